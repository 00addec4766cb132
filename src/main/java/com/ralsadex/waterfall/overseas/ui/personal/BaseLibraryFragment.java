package com.ralsadex.waterfall.overseas.ui.personal;

import android.view.KeyEvent;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;

import mvp.BasePresenter;

/**
 * A page of the media library screen (history, favourites, rentals). The screen talks to its
 * pages through these hooks; each default answers as a page without tabs, header or grid would.
 */
public abstract class BaseLibraryFragment<T extends BasePresenter> extends BaseFragment<T> {

    /** The screen's listener that a page reports its tab and delete-mode changes to. */
    public interface TabListener {
    }

    public int getSelectedPosition2() {
        return 0;
    }

    /** Whether the page consumed the Back key. */
    public boolean handleBack() {
        return false;
    }

    /** Whether the page consumed the key. */
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    public void setOnGridChildViewSelectedListener(OnChildViewHolderSelectedListener listener) {
    }

    public void setOnListScrollChangeListener(RecyclerView.OnScrollListener listener) {
    }

    public void selectFirstItem() {
    }

    public boolean hasTabsInDeleteMode() {
        return false;
    }

    public boolean isTabsShown() {
        return false;
    }

    public boolean canEnterTabs() {
        return false;
    }

    public void setTabListener(TabListener listener) {
    }

    /** Text spoken before the first accessibility announcement of the page. */
    public void setFocusPrefix(String focusPrefix) {
    }

    public void focusTab() {
    }

    public boolean isHeaderFocusable() {
        return true;
    }

    public boolean isAutoScroll() {
        return true;
    }

    public boolean hasHeader() {
        return true;
    }

    public int getColumnCount() {
        return 1;
    }

    public void onHeaderShow() {
    }

    public void onHeaderHide() {
    }
}
