package paging;

import androidx.leanback.widget.ArrayObjectAdapter;

/**
 * Paging state of one row of works on the actor page: the row's code, the adapter on screen,
 * how many items it holds (the offset of the next page), the page size and the row's show type.
 */
public class RowPagingInfo {
    public ArrayObjectAdapter adapter;
    public String code;
    public int itemCount;
    public int pageSize;
    public int showType;
}
