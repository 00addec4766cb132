package com.google.ads.interactivemedia.v3.impl.data;

/**
 * The HTTP method of a request.
 */
public enum zzbq {
    GET,
    POST
}
