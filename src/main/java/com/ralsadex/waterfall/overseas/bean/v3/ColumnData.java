/*
 * One published column of a tab: its id and name, whether it is the watch-history column (1), and
 * the block rows it is laid out in.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;
import java.util.List;

public class ColumnData implements Serializable {
    private static final long serialVersionUID = 1L;

    private int publishColumnId;
    private String name;
    private int isHistoryColumn;
    private List<RowItems> blockRows;

    public int getPublishColumnId() {
        return publishColumnId;
    }

    public String getName() {
        return name;
    }

    public int getIsHistoryColumn() {
        return isHistoryColumn;
    }

    public List<RowItems> getBlockRows() {
        return blockRows;
    }
}
