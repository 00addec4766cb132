/*
 * Static, process-wide error hooks for API calls. It holds a Consumer that ApiExecutor attaches to
 * every chain it builds, an optional OnErrorListener with one callback per exception kind, and a
 * list of registered error codes. Every field is static, so the instance from getInstance only
 * gives access to that shared state.
 */
package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.exception.ApiException;
import com.ralsadex.ff.component.core.http.core.exception.ConnectionException;
import com.ralsadex.ff.component.core.http.core.exception.StatusCodeException;
import com.ralsadex.ff.component.core.http.core.exception.UnhandledApiException;

import d9.QuitRunnable;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * <p>Api 执行失败，通用异常处理</p>
 * <p>通过 {@link #containsCode(int)} 判断错误码是否已注册，错误通过 {@link OnErrorListener} 回调处理。</p>
 */
public class ApiErrorConsumer {

    /**
     * 注册过的错误码
     */
    public static final ArrayList<Integer> apiErrorCodes = new ArrayList<>();

    /** 通用错误处理 */
    public static Consumer<Throwable> sErrorConsumer = QuitRunnable.DEFAULT_ERROR_CONSUMER;

    /** 错误回调监听 */
    public static OnErrorListener errorListener;

    /**
     * Created lazily by getInstance on the first call.
     */
    public static ApiErrorConsumer INSTANCE;

    /** 单例 */
    public static ApiErrorConsumer getInstance() {
        // Checks and assigns without any locking.
        if (INSTANCE == null)
            INSTANCE = new ApiErrorConsumer();
        return INSTANCE;
    }

    public interface OnErrorListener {

        void onIOException(IOException e);

        void onConnectionException(ConnectionException ce);

        void onStatusCodeException(StatusCodeException sce);

        void onUnhandledApiException(UnhandledApiException uce);

        void onSocketTimeoutException(SocketTimeoutException e);

        void onApiException(ApiException e);

    }

    /**
     * 注册错误监听器
     */
    public void setListener(OnErrorListener listener) {
        // Replaces any earlier listener; only one is held at a time.
        errorListener = listener;
    }

    /** 注册错误码 */
    public void registerApiErrorCode(int code) {
        // Duplicates are kept, since this is a plain list.
        apiErrorCodes.add(code);
    }

    /**
     * 错误码是否已注册 {@link ApiErrorConsumer#apiErrorCodes}
     */
    public boolean containsCode(int code) {
        // The int is boxed, so the match is by Integer value, e.g. a registered 401 matches
        // containsCode(401).
        return apiErrorCodes.contains(code);
    }

}
