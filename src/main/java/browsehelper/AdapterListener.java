/*
 * Tells a browse page when one of its rows is attached to or detached from the grid.
 */
package browsehelper;

import androidx.leanback.widget.ItemBridgeAdapter;

import com.ralsadex.waterfall.overseas.main.fragment.BaseBrowseFragment;

public final class AdapterListener extends ItemBridgeAdapter.AdapterListener {

    public final BaseBrowseFragment fragment;

    public AdapterListener(BaseBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
        fragment.onRowViewAttached(viewHolder);
    }

    @Override
    public void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
        fragment.onRowViewDetached(viewHolder);
    }
}
