/*
 * What a browse page hands its row grid as the child-selected listener: the page and its bridge
 * adapter, so the grid can tell the page which row became selected. The page removes it from the
 * grid's view-holder listeners when it is torn down.
 */
package core;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;

import com.ralsadex.waterfall.overseas.main.fragment.BaseBrowseFragment;
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;

public final class RowSelectedCallback extends OnChildViewHolderSelectedListener implements CustomVerticalGridView.ChildSelectedListener {

    public final BaseBrowseFragment fragment;
    public final ItemBridgeAdapter adapter;

    public RowSelectedCallback(BaseBrowseFragment fragment, ItemBridgeAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onChildViewHolderSelected(androidx.recyclerview.widget.RecyclerView parent,
                                          androidx.recyclerview.widget.RecyclerView.ViewHolder child, int position, int subposition) {
        fragment.onRowViewHolderSelected(parent, child, position, subposition);
    }
}
