/*
 * A plain list row: a title, the items shown in it and a tag that names the row.
 */
package row;

import java.util.List;

public class DataRow {
    public ColumnInfo2 columnInfo;
    public List items;
    public String rowTag;

    public DataRow() {
    }

    public DataRow(List items, String rowTag) {
        this.items = items;
        this.rowTag = rowTag;
    }
}
