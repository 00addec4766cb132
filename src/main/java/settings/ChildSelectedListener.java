package settings;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.ui.setting.SettingActivity;

/**
 * Shows the page of the tab that gets selected; with the settings header on top, tab n shows page
 * n - 1.
 */
public final class ChildSelectedListener extends OnChildViewHolderSelectedListener {
    public final SettingActivity activity;
    public final boolean hasHeader;

    public ChildSelectedListener(SettingActivity activity, boolean hasHeader) {
        this.activity = activity;
        this.hasHeader = hasHeader;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        int page = hasHeader ? position - 1 : position;
        if (page >= 0 && activity.pager != null && activity.adapter != null && page < activity.adapter.getCount()) {
            activity.pager.setCurrentItem(page);
        }
    }
}
