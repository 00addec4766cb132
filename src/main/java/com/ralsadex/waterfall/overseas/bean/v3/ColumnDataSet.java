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
}
