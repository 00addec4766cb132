package com.google.android.gms.internal.ads;

import android.content.Context;

/** The renderer of an enabled ad type: keeps its settings. */
public final class nx1 implements mx1 {
    public final Context context;
    public final int type;
    public boolean prepared;
    public int format;
    public String contentId;

    public nx1(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void c() {
        prepared = true;
    }

    @Override
    public void g(int format) {
        this.format = format;
    }

    @Override
    public void K(String contentId) {
        this.contentId = contentId;
    }
}
