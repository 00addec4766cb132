/*
 * Mutable holder for one entry used with the grid's top indicator: an int type, an index, display
 * text and a flag telling whether a point is added. It has no logic beyond its accessors and a
 * toString that lists all four fields.
 */
package com.ralsadex.waterfall.overseas.bean;

/**
 * grid上方vp指示点
 */
public class GridTopEntity {
    private int type;
    private int index;
    private String content;
    private boolean needAddPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNeedAddPoint() {
        return needAddPoint;
    }

    public void setNeedAddPoint(boolean needAddPoint) {
        this.needAddPoint = needAddPoint;
    }

    /**
     * needAddPoint is not set here, so it stays false until setNeedAddPoint is called.
     */
    public GridTopEntity(int type, int index, String content) {
        this.type = type;
        this.index = index;
        this.content = content;
    }

    @Override
    public String toString() {
        return "GridTopEntity{" +
            "type=" + type +
            ", index=" + index +
            ", content='" + content + '\'' +
            ", needAddPoint=" + needAddPoint +
            '}';
    }
}
