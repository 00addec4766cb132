package com.ralsadex.ff.component.telrovex.data;

/** One video stream a player can play: its size, bitrate, MIME type and flags. */
public class StreamInfo {
    public int width;
    public int height;
    public int bitrate;
    public int frameRate;
    public String mimeType;
    public int flag;
    /** Resolution class (see Resolution) and url, for streams built from a player's tracks. */
    public int resolution;
    public String url;

    public StreamInfo(int resolution, String url) {
        this.resolution = resolution;
        this.url = url;
    }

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
