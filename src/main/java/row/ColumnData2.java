/*
 * One home row as the rows list holds it: the block row it shows, its title, column id, lane
 * (display) type, padding, item spacing and the adapter of its cards. The browse presenter builds
 * it from a column's block rows; the row presenters read it.
 */
package row;

import android.graphics.Rect;

import androidx.leanback.widget.ObjectAdapter;

import com.ralsadex.waterfall.overseas.bean.v3.RowItems;

public class ColumnData2 {
    public RowItems rowItems;
    public ColumnInfo2 header;
    public int columnId;
    public int laneType;
    public Rect padding;
    public int horizontalSpacing;
    public ObjectAdapter itemAdapter;

    public ColumnData2(RowItems rowItems, ColumnInfo2 header) {
        this.rowItems = rowItems;
        this.header = header;
    }
}
