/*
 * One row of blocks inside a column: its display and row type, title, height and image scale
 * type, and the blocks it holds. Display type 0 is a plain title row; 207 marks the local
 * watch-history row that the loader puts in place of the history column.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;
import java.util.List;

public class RowItems implements Serializable {
    private static final long serialVersionUID = 1L;

    private int rowType;
    private int columnId;
    private int displayType;
    private String title;
    private int maxHeight;
    private int scaleType;
    private boolean categoryColumn;
    private List<BlockInfo> items;

    public RowItems(int rowType) {
        this.rowType = rowType;
    }

    public int getRowType() {
        return rowType;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getScaleType() {
        return scaleType;
    }

    public boolean isCategoryColumn() {
        return categoryColumn;
    }

    public List<BlockInfo> getItems() {
        return items;
    }

    public void setItems(List<BlockInfo> items) {
        this.items = items;
    }
}
