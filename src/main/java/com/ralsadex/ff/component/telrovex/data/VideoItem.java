package com.ralsadex.ff.component.telrovex.data;

/** One stream of a media offered in several qualities (multi-video mode of the player). */
public class VideoItem {
    public StreamInfo streamInfo;
}
