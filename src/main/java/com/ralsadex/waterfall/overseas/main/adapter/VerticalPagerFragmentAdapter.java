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
        // Indexes follow page position. A page that is created again replaces its earlier
        // fragment. Pages not created yet and out-of-range indexes return null.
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
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return 3;
    }
}
