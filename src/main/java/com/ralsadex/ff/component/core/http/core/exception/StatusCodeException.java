package com.ralsadex.ff.component.core.http.core.exception;

/** A failed API call (HTTP status not OK), as ApiErrorConsumer's listener is told of it. */
public class StatusCodeException extends Exception {
    public StatusCodeException(String message) {
        super(message);
    }
}
