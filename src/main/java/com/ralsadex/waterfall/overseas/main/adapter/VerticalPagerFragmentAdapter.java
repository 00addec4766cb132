/*
 * Feeds a ViewPager2 three fixed pages: the main page, the live EPG page and search. Each page is
 * built on demand by createFragment. Every fragment it builds is also kept in a list, so other
 * code can reach it through getFragment.
 */
package com.ralsadex.waterfall.overseas.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.ui.search.SearchFragment;

import java.util.ArrayList;

public class VerticalPagerFragmentAdapter extends FragmentStateAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public VerticalPagerFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public final Fragment getFragment(int position) {
        // Indexes follow creation order, not page position. If page 2 is created before page 1,
        // getFragment(1) returns the SearchFragment. A page that is created again is appended a
        // second time. Out-of-range indexes return null.
        if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public final Fragment createFragment(final int position) {
        Fragment fragment = null;
        // Only positions 0 to 2 are requested because getItemCount is 3. Any other position would
        // leave the fragment null.
        switch (position) {
            case 0:
                fragment = new MainFragment();
                break;
            case 1:
                fragment = new EPGLiveFragment2();
                break;
            case 2:
                fragment = new SearchFragment();
                break;
        }
        if (fragment != null) {
            fragments.add(fragment);
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return 3;
    }
}
