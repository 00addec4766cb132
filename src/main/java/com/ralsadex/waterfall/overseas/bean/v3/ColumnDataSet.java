/*
 * The data part of a columns page: the columns, whether another page follows, and the signature
 * and total size that tell an unchanged first page from a new one.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;
import java.util.List;

public class ColumnDataSet implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ColumnData> columns;
    private boolean hasNext;
    private String signature;
    private int totalSize;

    public List<ColumnData> getColumns() {
        return columns;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public String getSignature() {
        return signature;
    }

    public int getTotalSize() {
        return totalSize;
    }

    /**
     * Stamps the tab and column of each block resource, so that a click or a report knows where
     * the card sits. The column index counts on from the page's first column.
     */
    public void setup(String tabName, String tabTitle, boolean fromSearch, int tabIndex, int tabId, int pageNum) {
        if (columns == null) return;
        for (int c = 0; c < columns.size(); c++) {
            ColumnData column = columns.get(c);
            if (column.getBlockRows() == null) continue;
            int columnIndex = (pageNum - 1) * 8 + c;
            for (RowItems row : column.getBlockRows()) {
                if (row.getItems() == null) continue;
                for (BlockInfo block : row.getItems()) {
                    if (block.getResources() == null) continue;
                    for (BlockResource resource : block.getResources()) {
                        resource.setTabId(tabId);
                        resource.setTabName(tabName);
                        resource.setTabTitle(tabTitle);
                        resource.setTabIndex(tabIndex);
                        resource.setColumnId(column.getPublishColumnId());
                        resource.setColumnName(column.getName());
                        resource.setColumnIndex(columnIndex);
                    }
                }
            }
        }
    }
}
