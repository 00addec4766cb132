package com.ralsadex.waterfall.overseas.bean.search_v2;

import java.io.Serializable;

/**
 * One title or person in a search or actor-works row, with its picture and where the row puts it.
 */
public class SearchItemInfo implements Serializable {
    private String id;
    private String videoId;
    private String title;
    private String level;
    private int playType;
    private String licenseId;
    private String licenseName;
    private PictureInfo pic;
    private int width;
    private int height;
    private int itemViewType;
    private int mediaType;
    private int rowIndex;
    private int columnIndex;
    private int[] location;

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getLevel() {
        return level;
    }

    public int getPlayType() {
        return playType;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public PictureInfo getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    /** Row of the item, counted from 1. */
    public int getPositionRow() {
        return rowIndex;
    }

    /** Column of the item, counted from 1. */
    public int getPositionCol() {
        return columnIndex;
    }

    /** Row and column of the item, counted from 1. */
    public int[] getLocation() {
        if (location == null) {
            location = new int[2];
        }
        location[0] = rowIndex;
        location[1] = columnIndex;
        return location;
    }

    public static class PictureInfo implements Serializable {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
