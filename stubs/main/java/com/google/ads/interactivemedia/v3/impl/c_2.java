package com.google.ads.interactivemedia.v3.impl;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.impl.data.zzg;

import java.util.ArrayList;

import imasdk.AdErrorEvent;

/**
 * Base ads manager of the video ad SDK stand-in: rendering settings (m), event listeners (c),
 * error listener (k) and messages to the ad player (o).
 */
public class c_2 {
    public final ArrayList<AdEvent.AdEventListener> c = new ArrayList<>();
    public AdErrorEvent.AdErrorListener errorListener;
    public zzg renderingSettings;
    public JavaScriptMessage.MsgType lastMessage;

    public void m(zzg renderingSettings) {
        this.renderingSettings = renderingSettings;
    }

    public void k(AdErrorEvent.AdErrorListener listener) {
        this.errorListener = listener;
    }

    public void o(JavaScriptMessage.MsgType message) {
        lastMessage = message;
    }
}
