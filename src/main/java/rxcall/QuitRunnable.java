package rxcall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs a Retrofit call when subscribed: a successful response emits its body and completes, an
 * HTTP error status fails with HttpException, and an IOException of the call fails the stream.
 */
public final class QuitRunnable<T> implements ObservableOnSubscribe<T> {
    private final Call<T> call;

    public QuitRunnable(Call<T> call) {
        this.call = call;
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        Response<T> response = call.clone().execute();
        if (!response.isSuccessful()) {
            emitter.onError(new HttpException(response));
            return;
        }
        if (response.body() != null) {
            emitter.onNext(response.body());
        }
        emitter.onComplete();
    }
}
