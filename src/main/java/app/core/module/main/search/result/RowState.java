package app.core.module.main.search.result;

import androidx.leanback.widget.ArrayObjectAdapter;

/**
 * Paging state of one search result row: its code and show type, how many items it holds and
 * has loaded, and the adapter of its bound row (null until bound).
 */
public final class RowState {
    public ArrayObjectAdapter adapter;
    public String code;
    public int loadedCount;
    public int showType;
    public int totalCount;
}
