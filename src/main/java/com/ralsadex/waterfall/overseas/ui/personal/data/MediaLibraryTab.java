/*
 * Describes one tab of the personal media library: a flag for the kind of list it shows, its label
 * text and whether it has focus. The nested flag enum also acts as a factory that turns a flag, a
 * title and a position into the fragment that renders the tab.
 */
package com.ralsadex.waterfall.overseas.ui.personal.data;

import com.ralsadex.waterfall.overseas.main.data.BaseTabInfo;
import com.ralsadex.waterfall.overseas.ui.personal.BaseLibraryFragment;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;
import com.ralsadex.waterfall.overseas.ui.personal.rental.RentalFragment;

public class MediaLibraryTab extends BaseTabInfo {

    private TabFlag tabFlag;
    private String tabText;
    private boolean isFocus;

    public MediaLibraryTab(TabFlag tabFlag, String tabText) {
        this.tabFlag = tabFlag;
        this.tabText = tabText;
    }

    public TabFlag getTabFlag() {
        return tabFlag;
    }

    public String getTabText() {
        return tabText;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setTabFlag(TabFlag tabFlag) {
        this.tabFlag = tabFlag;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    /**
     * There are six kinds of tab, but createFragment builds a fragment only for HISTORY, FAVORITE
     * and RENTAL.
     */
    public enum TabFlag {
        // 观看历史
        HISTORY,

        // 我的收藏
        FAVORITE,

        // 我的租期
        RENTAL,

        ALL,

        LIVE,

        FILM;

        /**
         * HISTORY and FAVORITE share one fragment class and differ only in isHistory. For example,
         * FAVORITE with index 1 yields a fragment with isHistory false and tabIndex 1.
         */
        public BaseLibraryFragment<?> createFragment(String title, int index) {
            switch (this) {
                case HISTORY: {
                    HistoryOrFavFragment fragment = new HistoryOrFavFragment();
                    fragment.isHistory = true;
                    fragment.tabIndex = index;
                    fragment.tabTitle = title;
                    return fragment;
                }

                case FAVORITE: {
                    HistoryOrFavFragment fragment = new HistoryOrFavFragment();
                    fragment.isHistory = false;
                    fragment.tabIndex = index;
                    fragment.tabTitle = title;
                    return fragment;
                }

                // The rental fragment is created without the title or index.
                case RENTAL: {
                    return new RentalFragment();
                }

            }

            // ALL, LIVE and FILM fall through to here, so callers get null for those flags.
            return null;
        }
    }
}
