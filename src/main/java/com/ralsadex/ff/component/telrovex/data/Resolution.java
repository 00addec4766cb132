package com.ralsadex.ff.component.telrovex.data;

/** Resolution classes of a video stream, by height band. */
public final class Resolution {
    public static final int UNDEFINE = -1;
    public static final int AUTO = 0;
    public static final int P270 = 1;
    public static final int P360 = 2;
    public static final int P480 = 3;
    public static final int P540 = 4;
    public static final int P720 = 5;
    public static final int P1080 = 6;
    public static final int K4 = 7;
    public static final int K8 = 8;

    private Resolution() {
    }
}
