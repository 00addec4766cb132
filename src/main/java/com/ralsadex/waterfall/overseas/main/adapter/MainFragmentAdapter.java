/*
 * Supplies ViewPager pages from a caller-owned list of PageItem entries, casting each one to
 * Fragment when the pager asks for it. The list is held by reference, so entries added here or by
 * the caller change the count at the next getCount call. Saved pager state is ignored.
 */
package com.ralsadex.waterfall.overseas.main.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import device.FragmentEntry;

import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;

import java.util.List;

/**
 * Fragment PageAdapter
 */
public class MainFragmentAdapter extends FragmentStatePagerAdapter {

    public List<FragmentEntry> fragments;

    /**
     * Constructor
     *
     * @param fm          FragmentManager
     * @param frgaments   Fragment list
     */
    public MainFragmentAdapter(FragmentManager fm, List<FragmentEntry> frgaments) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = frgaments;
    }

    /**
     * A BaseFragment is added to the PageItem list. A null list makes this a silent no-op, and the
     * pager is not notified of the change.
     */
    public final void addFragment(BaseFragment fragment) {
        if (fragments != null) {
            fragments.add(fragment);
        }
    }

    /**
     * Left empty so the saved fragment states are never restored, and pages always come from the
     * list.
     */
    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        //do nothing
    }

    @Override
    public final int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Each PageItem must also be a Fragment, or the cast throws. A null list gives a count of
        // 0, so the pager never asks.
        return (Fragment) fragments.get(position);
    }
}
