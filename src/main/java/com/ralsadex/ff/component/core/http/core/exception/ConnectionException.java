package com.ralsadex.ff.component.core.http.core.exception;

/** A failed API call (no connection), as ApiErrorConsumer's listener is told of it. */
public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
