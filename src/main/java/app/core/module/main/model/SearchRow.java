package app.core.module.main.model;

import java.util.List;

import row.ColumnInfo2;
import row.DataRow;

/**
 * One row of the text search result grid: its items under an optional header, tagged with the
 * code of the result block it belongs to; expanded marks a block split over several rows.
 */
public class SearchRow extends DataRow {
    public boolean expanded;

    public SearchRow(List items, ColumnInfo2 header) {
        super(items, null);
        this.columnInfo = header;
    }
}
