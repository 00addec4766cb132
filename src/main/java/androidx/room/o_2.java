/*
 * Deferred action chosen by f on the object in j. Kind 0 hands j to a QueryInterceptorDatabase
 * lambda, kind 1 rebuilds the EPG fragment's adapters, kind 2 sizes the main fragment's tab strip
 * to its content, and any other kind hides an episode screen's loading state.
 */
package androidx.room;

import device.ConfigValues;

import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectActivity;
import com.ralsadex.waterfall.overseas.widget.tab.TabImageItemView;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class o_2 implements Runnable {
    public final int f;
    public final Object j;

    public o_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        MainFragment mainFragment;
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(QueryInterceptorDatabase.class, "beginTransaction$lambda$0", this.j);
        } else if (kind != 1) {
            if (kind != 2) {
                ((EpisodeSelectActivity) this.j).hideLoading();
                return;
            }
            mainFragment = (MainFragment) this.j;
            // Sums the child widths, with narrow image tabs replaced as noted below; e.g. text
            // tabs of 120 and 80 plus one narrow image tab give 200 + imageTabWidth + tabGap.
            int totalWidth = 0;
            for (int index = 0; index < mainFragment.tabList.getChildCount(); index++) {
                View childAt = mainFragment.tabList.getChildAt(index);
                // Narrow image tabs count with the fixed image tab width plus the gap
                totalWidth += (childAt.getWidth() <= ConfigValues.imageTabMaxWidth && (childAt instanceof TabImageItemView)) ? ConfigValues.imageTabWidth + ConfigValues.tabGap : childAt.getWidth();
            }
            ViewGroup.LayoutParams layoutParams = mainFragment.tabList.getLayoutParams();
            int maxWidth = mainFragment.defaultOffset;
            // The sum is capped at defaultOffset, and a strip with no width falls back to -1,
            // which is LayoutParams.MATCH_PARENT; e.g. a total of 900 with defaultOffset 600
            // becomes 600.
            if (totalWidth > maxWidth) {
                totalWidth = maxWidth;
            } else if (totalWidth == 0) {
                totalWidth = -1;
            }
            android.support.v4.media.d_2.b("tab width: ", totalWidth, "tag_tab");
            layoutParams.width = totalWidth;
            mainFragment.tabList.setLayoutParams(layoutParams);
            // Tab exposure is reported only after the new width has been applied.
            mainFragment.reportTabExposure();
        } else {
            EPGLiveFragmentHome ePGLiveFragmentHome = (EPGLiveFragmentHome) this.j;
            ePGLiveFragmentHome.refreshAdapters(ePGLiveFragmentHome.getChannelGroups());
            return;
        }
    }
}
