package d9;

import com.ralsadex.ff.component.core.http.api.ApiErrorConsumer;
import com.ralsadex.ff.component.core.http.core.exception.ApiException;
import com.ralsadex.ff.component.core.http.core.exception.ConnectionException;
import com.ralsadex.ff.component.core.http.core.exception.StatusCodeException;
import com.ralsadex.ff.component.core.http.core.exception.UnhandledApiException;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;

/** The shared error policy of the API calls: each failure goes to the registered listener by its kind. */
public final class QuitRunnable {
    public static final Consumer<Throwable> DEFAULT_ERROR_CONSUMER = throwable -> {
        ApiErrorConsumer.OnErrorListener listener = ApiErrorConsumer.errorListener;
        if (listener == null) {
            return;
        }
        if (throwable instanceof SocketTimeoutException) {
            listener.onSocketTimeoutException((SocketTimeoutException) throwable);
        } else if (throwable instanceof IOException) {
            listener.onIOException((IOException) throwable);
        } else if (throwable instanceof ConnectionException) {
            listener.onConnectionException((ConnectionException) throwable);
        } else if (throwable instanceof StatusCodeException) {
            listener.onStatusCodeException((StatusCodeException) throwable);
        } else if (throwable instanceof UnhandledApiException) {
            listener.onUnhandledApiException((UnhandledApiException) throwable);
        } else if (throwable instanceof ApiException) {
            listener.onApiException((ApiException) throwable);
        }
    };

    private QuitRunnable() {
    }
}
