package widget;

import androidx.leanback.widget.ArrayObjectAdapter;

/** A row view of the detail page registered by row type; it gets the adapter its row is bound to. */
public class RowView {
    public ArrayObjectAdapter rowAdapter;
}
