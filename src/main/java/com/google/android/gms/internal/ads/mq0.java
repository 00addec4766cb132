package com.google.android.gms.internal.ads;

/** An item a config callback acts on: i() applies it. */
public interface mq0 {
    void i();
}
