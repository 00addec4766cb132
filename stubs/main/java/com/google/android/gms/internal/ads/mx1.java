package com.google.android.gms.internal.ads;

/** An ad event renderer for one ad type: prepared (c), given a format (g) and a content id (K). */
public interface mx1 {
    void c();

    void g(int format);

    void K(String contentId);
}
