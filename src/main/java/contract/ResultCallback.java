package contract;

/**
 * Answer of one asynchronous request: the result on success, nothing on failure.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure();
}
