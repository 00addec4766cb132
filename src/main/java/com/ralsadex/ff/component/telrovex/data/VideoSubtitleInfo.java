package com.ralsadex.ff.component.telrovex.data;

/** One subtitle track a player offers: its language, code, MIME type and the player's flag for it. */
public class VideoSubtitleInfo {
    public String language;
    public String code;
    public String mimeType;
    private int flag;

    public VideoSubtitleInfo(String language, String code) {
        this.language = language;
        this.code = code;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
