package com.ralsadex.ff.component.core.http.core.exception;

/** A failed API call (the server answered with an error code), as ApiErrorConsumer's listener is told of it. */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
