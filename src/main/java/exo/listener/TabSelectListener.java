/*
 * The home tab row's selection listener: the page of the selected tab is shown, becomes the
 * current page and is reported.
 */
package exo.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildSelectedListener;

import com.ralsadex.waterfall.overseas.main.adapter.MainFragmentAdapter;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

public final class TabSelectListener implements OnChildSelectedListener {

    public final MainFragment fragment;

    public TabSelectListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        if (position < 0 || fragment.viewPager == null || !(fragment.viewPager.getAdapter() instanceof MainFragmentAdapter)) {
            return;
        }
        MainFragmentAdapter adapter = (MainFragmentAdapter) fragment.viewPager.getAdapter();
        if (position >= adapter.getCount()) {
            return;
        }
        if (fragment.viewPager.getCurrentItem() != position) {
            fragment.viewPager.setCurrentItem(position, true);
        }
        fragment.currentFragment = adapter.getItem(position);
        fragment.reportTabPage(position);
    }
}
