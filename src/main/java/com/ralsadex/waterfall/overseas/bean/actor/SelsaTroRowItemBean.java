package com.ralsadex.waterfall.overseas.bean.actor;

/** One work in a row of an actor's works: id, level, poster and its size, licence. */
public class SelsaTroRowItemBean {
    private String id;
    private int level;
    private String poster;
    private int width;
    private int height;
    private String licenseId;
    private String licenseName;

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getPoster() {
        return poster;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public String getLicenseName() {
        return licenseName;
    }
}
