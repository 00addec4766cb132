/*
 * Delivers each set or posted value to an observer at most once. Setting a value raises a shared
 * pending flag, and the wrapping observer clears that flag atomically before passing the value on.
 * A later subscription that LiveData replays the last value to finds the flag already cleared and
 * gets nothing.
 */
package com.ralsadex.browser.model.data.common;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单一有效的MutableLiveData，每次设置的值只通知观察者一次
 */
public class SingleMutableLiveData<T>  extends MutableLiveData<T>{
    /**
     * One flag serves all observers: when several are registered, only the first to win
     * compareAndSet receives the value.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

        @MainThread
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
            if (hasActiveObservers()) {
                Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
            }

            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(@Nullable T t) {
                    if (pending.compareAndSet(true,false)) {
                        observer.onChanged(t);
                    }

                }
            });
        }

        @WorkerThread
        public void postValue(T value) {
            pending.set(true);
            super.postValue(value);
        }

        @MainThread
        public void setValue(@Nullable T t) {
            pending.set(true);
            super.setValue(t);
        }
}
