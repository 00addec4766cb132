package com.ralsadex.waterfall.overseas.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.VerticalGridView;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.personal.data.MediaLibraryTab;

/**
 * The media library screen (action com.ralsadex.waterfall.overseas.personal): a row of tabs
 * (history, favourites, rentals) over the page of the selected tab, first the one at the
 * "extra_init_index" extra (0 by default), and that page's tab listener. mediaGrid is the grid whose
 * selection the screen restores, selectedPosition the position to restore, and lastPageSize the
 * size of the last page of items the grid received (a full page of 20 means more may follow).
 */
public class MediaLibraryActivity extends AppCompatActivity {
    public VerticalGridView mediaGrid;
    public int selectedPosition;
    public int lastPageSize;
    public boolean deleteMode;
    public BaseLibraryFragment<?> page;

    public LinearLayout tabRow;
    public int containerId = View.generateViewId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabRow = new LinearLayout(this);
        root.addView(tabRow);
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        int[] titles = {R.string.library_history, R.string.library_favorite, R.string.rent_library};
        for (int i = 0; i < titles.length; i++) {
            HistoryTabView tab = new HistoryTabView(this);
            tab.setTitle(getString(titles[i]));
            int index = i;
            tab.setOnClickListener(v -> showPage(index));
            tabRow.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        showPage(getIntent().getIntExtra("extra_init_index", 0));
    }

    /** Marks the tab at index (its MediaLibraryTab.TabFlag) and shows its page. */
    public void showPage(int index) {
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            ((HistoryTabView) tabRow.getChildAt(i)).setViewSelected(i == index);
        }
        page = MediaLibraryTab.TabFlag.values()[index].createFragment(getString(R.string.left_status_bar_media), index);
        page.setTabListener(new MediaLibraryTabListener(this));
        getSupportFragmentManager().beginTransaction().replace(containerId, page).commit();
    }

    @Override
    public void onBackPressed() {
        if (page != null && page.handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    public static void enterDeleteMode(MediaLibraryActivity activity) {
        activity.deleteMode = true;
    }

    /**
     * The library pages get their lists whole from their loaders, so no further page follows:
     * the last page size drops to 0, which ends the requests for more.
     */
    public static void loadNextPage(MediaLibraryActivity activity) {
        activity.lastPageSize = 0;
    }
}
