package com.google.android.gms.internal.ads;

import android.support.v4.media.e_2;

import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.waterfall.overseas.bean.advertise.VastTagRequest;

import java.util.HashMap;

import videoad.AdInfoProvider;

/**
 * Ad info for a stream played by url (home wallpaper preview, live play): every parameter map is
 * the given request's live-media map, which carries its playUrl.
 */
public final class UrlAdInfoProvider implements AdInfoProvider {
    public final VastTagRequest tagRequest;

    public UrlAdInfoProvider(VastTagRequest tagRequest) {
        this.tagRequest = tagRequest;
    }

    @Override
    public HashMap<String, Object> getCustomParams() {
        return tagRequest.toLiveMediaUrl();
    }

    @Override
    public HashMap<String, Object> getTrackingParams() {
        return tagRequest.toLiveMediaUrl();
    }

    @Override
    public HashMap<String, Object> getAdExtras() {
        return tagRequest.toLiveMediaUrl();
    }

    @Override
    public String getSetting(String s) {
        return e_2.a("001").append(AdUtil.parseAndConvertTypeSignal(s)).toString();
    }

    @Override
    public String getAdTag() {
        return tagRequest.getCb();
    }
}
