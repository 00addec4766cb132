/*
 * A MutableLiveData that keeps an observer from receiving a value that was already set before it
 * subscribed. Each caller's observer is wrapped in a PictorialObserver, and LiveData only ever
 * holds the wrappers. observerMap links each caller observer to its wrapper, so removeObserver
 * accepts either the original observer or the wrapper and unregisters what LiveData actually
 * holds.
 */
package androidx.lifecycle;


import java.util.HashMap;

import markers.ConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SafeLiveData<T> extends MutableLiveData<T> {
    private final HashMap<Observer<? super T>, PictorialObserver<T>> observerMap = new HashMap<>();

    @Override
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // getVersion() is above -1 only once a value has been set, so only then does the wrapper
        // swallow the first onChanged it receives; LiveData delivers its held value to a newly
        // active observer.
        PictorialObserver pictorialObserver = new PictorialObserver(observer, getVersion() > -1);
        // Registering the same observer again replaces its map entry and removes the earlier
        // wrapper from LiveData.
        PictorialObserver<T> previous = this.observerMap.put(observer, pictorialObserver);
        if (previous != null) {
            super.removeObserver(previous);
        }
        super.observe(lifecycleOwner, pictorialObserver);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // A wrapper passed in directly is removed from LiveData, and its entry is found by value
        // because the map is keyed by the caller's observer.
        if (observer instanceof PictorialObserver) {
            super.removeObserver(observer);
            this.observerMap.values().remove(observer);
            return;
        }
        // For a caller observer, the wrapper stored at observe time is what LiveData holds; an
        // observer that was never registered finds no wrapper, and only the map removal runs.
        PictorialObserver<T> remove = this.observerMap.get(observer);
        if (remove != null) {
            super.removeObserver(remove);
        }
        this.observerMap.remove(observer);
    }

    public static final class PictorialObserver<T> implements Observer<T> {
        private final Observer<? super T> realObserver;
        private boolean preventDispatch;

        /**
         * When bit 2 of mask is set, preventDispatch is forced to false whatever was passed;
         * marker is not read.
         */
        public PictorialObserver(Observer observer, boolean preventDispatch, int mask, ConstructorMarker marker) {
            this(observer, (mask & 2) != 0 ? false : preventDispatch);
        }

        public PictorialObserver(Observer<? super T> observer, boolean preventDispatch) {
            Intrinsics.checkNotNullParameter(observer, "realObserver");
            this.realObserver = observer;
            this.preventDispatch = preventDispatch;
        }

        @Override
        public void onChanged(T value) {
            // The flag is cleared on the first call, so at most one value is swallowed and every
            // later value reaches realObserver.
            if (this.preventDispatch) {
                this.preventDispatch = false;
            } else {
                this.realObserver.onChanged(value);
            }
        }
    }
}
