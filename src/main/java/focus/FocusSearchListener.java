package focus;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralsadex.waterfall.overseas.ui.setting.SettingActivity;
import com.ralsadex.waterfall.overseas.widget.tab.vertical.TabVerticalGridView;

/**
 * Moving right from the settings tabs enters the page that is shown.
 */
public final class FocusSearchListener implements TabVerticalGridView.OnFocusSearchInterface {
    public final SettingActivity activity;

    public FocusSearchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onFocusSearch(View focused, int direction) {
        if (direction != View.FOCUS_RIGHT || activity.pager == null || activity.adapter == null || activity.adapter.getCount() == 0) {
            return null;
        }
        Fragment page = activity.adapter.getItem(activity.pager.getCurrentItem());
        View view = page.getView();
        if (view == null) {
            return null;
        }
        View target = view.focusSearch(View.FOCUS_RIGHT);
        return target != null ? target : view;
    }
}
