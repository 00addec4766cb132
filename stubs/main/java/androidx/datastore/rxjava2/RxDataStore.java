/*
 * Stand-in for androidx.datastore:datastore-rxjava2 (RxDataStore), which the registry does not
 * serve: a single-value store in one file under files/datastore/, read and written through the
 * app's datastore-core Serializer. data() emits the stored value and every later one;
 * updateDataAsync starts at once (as the library's does), runs one update at a time, writes the
 * file and then emits the new value.
 */
package androidx.datastore.rxjava2;

import androidx.datastore.core.Serializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RxDataStore<T> {
    /** The app's serializers never suspend, so they get a continuation that is never resumed. */
    private static final Continuation<Object> NO_SUSPEND = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    private final File file;
    private final Serializer<T> serializer;
    private final BehaviorProcessor<T> values = BehaviorProcessor.create();

    RxDataStore(File file, Serializer<T> serializer) {
        this.file = file;
        this.serializer = serializer;
    }

    public Flowable<T> data() {
        return Flowable.defer(() -> {
            current();
            return values;
        });
    }

    public Single<T> updateDataAsync(Function<T, Single<T>> transform) {
        Single<T> result = Single.fromCallable(() -> {
            synchronized (this) {
                T updated = transform.apply(current()).blockingGet();
                write(updated);
                values.onNext(updated);
                return updated;
            }
        }).subscribeOn(Schedulers.io()).cache();
        result.subscribe(value -> { }, Throwable::printStackTrace);
        return result;
    }

    @SuppressWarnings("unchecked")
    private synchronized T current() throws IOException {
        if (!values.hasValue()) {
            T value = null;
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    value = (T) serializer.readFrom(in, NO_SUSPEND);
                }
            }
            values.onNext(value != null ? value : serializer.getDefaultValue());
        }
        return values.getValue();
    }

    @SuppressWarnings("unchecked")
    private void write(T value) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File scratch = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(scratch)) {
            serializer.writeTo(value, out, NO_SUSPEND);
        }
        if (!scratch.renameTo(file)) {
            throw new IOException("cannot replace " + file);
        }
    }
}
