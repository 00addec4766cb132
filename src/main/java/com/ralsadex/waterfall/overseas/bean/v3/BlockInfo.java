/*
 * One block of a home row as the column data gives it: its display type (which block view
 * DisplayViewCreator builds), its place and size in the row (x, y, width, height in pixels), its
 * resources, and the tab and column it belongs to. initSpan works out the row edges it touches,
 * and initResource pushes the placement down into each resource.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlockInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int blockId;
    private int displayType;
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean alignLeft;
    private boolean alignRight;
    private int isSupportFocus;
    private String contentSource;
    private AdInfo advertise;
    private List<BlockResource> resources = new ArrayList<>();

    private int index;
    private int tabId;
    private int tabIndex;
    private String tabName;
    private String tabTitle;
    private int columnId;
    private int columnIndex;
    private String columnName;
    private String columnTitle;
    private boolean launchFullScreen;

    public int getBlockId() {
        return blockId;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public List<BlockResource> getResources() {
        return resources;
    }

    public void setResources(List<BlockResource> resources) {
        this.resources = resources;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int imageWidth() {
        return width;
    }

    public int imageHeight() {
        return height;
    }

    public boolean isAlignLeft() {
        return alignLeft;
    }

    public boolean isAlignRight() {
        return alignRight;
    }

    public int getIsSupportFocus() {
        return isSupportFocus;
    }

    public String getContentSource() {
        return contentSource;
    }

    /**
     * The ad an ad block plays (a live ad stream for display type 75).
     */
    public AdInfo getAdvertise() {
        return advertise;
    }

    /**
     * A block that starts at the row's left edge is aligned left; the data marks right alignment.
     */
    public void initSpan() {
        if (x <= 0) {
            alignLeft = true;
        }
    }

    public void initResource(int parentColumnType) {
        if (resources == null) {
            return;
        }
        for (int i = 0; i < resources.size(); i++) {
            BlockResource resource = resources.get(i);
            resource.setColumnName(columnName);
            resource.setColumnTitle(columnTitle);
            resource.setColumnId(columnId);
            resource.setColumnIndex(columnIndex);
            resource.setColumnBlockId(blockId);
            resource.setParentColumnType(parentColumnType);
            resource.setTabId(tabId);
            resource.setTabIndex(tabIndex);
            resource.setTabName(tabName);
            resource.setTabTitle(tabTitle);
            resource.setLaunchFullScreen(launchFullScreen);
            resource.setIndex(i);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public boolean isLaunchFullScreen() {
        return launchFullScreen;
    }

    public void setLaunchFullScreen(boolean launchFullScreen) {
        this.launchFullScreen = launchFullScreen;
    }
}
