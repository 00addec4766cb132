package com.ralsadex.ff.component.telrovex.data;

/** One subtitle track a player offers: its language, code, MIME type and the player's flag for it. */
public class VideoSubtitleInfo {
    public String language;
    public String code;
    public String mimeType;
    private int flag;
    public boolean external;
    public boolean autoSelect;
    public boolean forced;
    public String externalPath;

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

    public void setExternal(boolean external) {
        this.external = external;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setExternalPath(String externalPath) {
        this.externalPath = externalPath;
    }
}
