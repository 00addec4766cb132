package com.ralsadex.ff.component.telrovex.data;

/** One video stream a player can play: its size, bitrate, MIME type and flags. */
public class StreamInfo {
    private final int width;
    private final int height;
    private final int bitrate;
    private final String mimeType;
    private final int flag;

    public StreamInfo(int width, int height, int bitrate, String mimeType, int flag) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.mimeType = mimeType;
        this.flag = flag;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getFlag() {
        return flag;
    }
}
