/*
 * ViewPager2 page callback that records each selected position on the activity and, for page 0
 * only, schedules an a_2 on the activity's main handler.
 */
package main;

import androidx.room.a_2;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsadex.waterfall.overseas.main.MainActivity;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final MainActivity activity;

    public PageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 0) {
            // The a_2 is built with this listener and 1, and it runs one second after page 0 is
            // selected.
            this.activity.mainHandler.postDelayed(new a_2(this, 1), 1000L);
        }
        this.activity.unusedCounter = position;
    }
}
