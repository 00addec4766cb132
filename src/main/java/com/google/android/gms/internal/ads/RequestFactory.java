package com.google.android.gms.internal.ads;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

/**
 * Builds the plain request body that carries only the shared device and app fields.
 */
public final class RequestFactory {
    public static BaseRequest create() {
        return new BaseRequest();
    }
}
