package com.google.ads.interactivemedia.v3.impl.data;

/**
 * One network request: connect timeout (a), body (b), id (c), read timeout (d), method (e),
 * URL (f) and user agent (g).
 */
public final class zzbr {
    private final String id;
    private final String url;
    private final zzbq method;
    private final String body;
    private final String userAgent;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;

    public zzbr(String id, String url, zzbq method, String body, String userAgent, int connectTimeoutMs, int readTimeoutMs) {
        this.id = id;
        this.url = url;
        this.method = method;
        this.body = body;
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    public int a() {
        return connectTimeoutMs;
    }

    public String b() {
        return body;
    }

    public String c() {
        return id;
    }

    public int d() {
        return readTimeoutMs;
    }

    public zzbq e() {
        return method;
    }

    public String f() {
        return url;
    }

    public String g() {
        return userAgent;
    }
}
