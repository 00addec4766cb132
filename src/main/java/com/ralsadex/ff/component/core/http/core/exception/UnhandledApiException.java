package com.ralsadex.ff.component.core.http.core.exception;

/** A failed API call (an error code no one handles), as ApiErrorConsumer's listener is told of it. */
public class UnhandledApiException extends Exception {
    public UnhandledApiException(String message) {
        super(message);
    }
}
