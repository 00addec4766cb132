package com.ralsadex.ff.component.telrovex.data;

/**
 * How the player fits the video into its view: FILL stretches it, KEEP keeps its ratio.
 */
public enum AspectRatio {
    FILL,
    KEEP
}
