package com.ralsadex.waterfall.overseas.live2.adapter;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The bridge adapter of a programme row. The rows share one view pool, so they share the presenter
 * list (setPresenterMapper) that numbers the view types; each programme presenter also names its
 * own type.
 */
public class RecyclerItemBridgeAdapter extends ItemBridgeAdapter {
    public final RecyclerView.RecycledViewPool viewPool;

    public interface PresenterTypeProvider {
        int getPresenterType();
    }

    public RecyclerItemBridgeAdapter(RecyclerView.RecycledViewPool viewPool, ObjectAdapter adapter) {
        super(adapter);
        this.viewPool = viewPool;
    }
}
