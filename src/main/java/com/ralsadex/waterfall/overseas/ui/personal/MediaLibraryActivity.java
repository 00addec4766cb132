package com.ralsadex.waterfall.overseas.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.VerticalGridView;

import com.ralsadex.waterfall.overseas.ui.personal.data.MediaLibraryTab;

/**
 * The media library screen: shows one library page (history by default, or the tab flag named
 * by the "tab_flag" extra) and is that page's tab listener. mediaGrid is the grid whose
 * selection the screen restores, selectedPosition the position to restore, and lastPageSize the
 * size of the last page of items the grid received (a full page of 20 means more may follow).
 */
public class MediaLibraryActivity extends AppCompatActivity {
    public VerticalGridView mediaGrid;
    public int selectedPosition;
    public int lastPageSize;
    public boolean deleteMode;
    public BaseLibraryFragment<?> page;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        MediaLibraryTab.TabFlag flag = MediaLibraryTab.TabFlag.HISTORY;
        String name = getIntent().getStringExtra("tab_flag");
        if (name != null) {
            flag = MediaLibraryTab.TabFlag.valueOf(name);
        }
        page = flag.createFragment(getTitle() == null ? "" : getTitle().toString(), 0);
        if (page != null) {
            page.setTabListener(new MediaLibraryTabListener(this));
            getSupportFragmentManager().beginTransaction().replace(container.getId(), page).commit();
        }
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
