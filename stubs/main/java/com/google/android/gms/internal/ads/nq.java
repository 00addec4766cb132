package com.google.android.gms.internal.ads;

/** The ad renderer flags, one per group of ad types; all off. */
public final class nq {
    public static final Flag b = new Flag();
    public static final Flag c = new Flag();
    public static final Flag d = new Flag();
    public static final Flag e = new Flag();

    private nq() {
    }

    /** One flag; e() gives its value. */
    public static final class Flag {
        public Object e() {
            return Boolean.FALSE;
        }
    }
}
