/*
 * Rewind button that works like the fast-forward button. Each click advances a millisecond offset
 * from 10000 to 20000 to 30000 and back to 10000, and hands it to the bar's onFastReverse. Losing
 * focus resets a non-zero offset to 0 and reports it, and the icon swaps between the back focus
 * and normal drawables.
 */
package com.ralsadex.waterfall.overseas.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.player.recommend.VideoBottomControllerBar;

public class FastReverseView extends BaseControllerBarItem {
    public interface FastReverseClickListener {

    }

    public FastReverseClickListener listener;
    /**
     * Pending rewind step in milliseconds, 0 when idle.
     */
    public int seekOffset;

    public FastReverseView(Context context) {
        this(context, null);
    }

    public FastReverseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFastReverseClickListener(FastReverseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFocusGained() {
        setImageResource(R.drawable.ic_video_back_focus);
    }

    @Override
    public final void onFocusLost() {
        setImageResource(R.drawable.ic_video_back_normal);
        // Only a non-zero offset triggers the reset call, so repeated focus loss without clicks
        // sends nothing.
        if (seekOffset != 0) {
            seekOffset = 0;
            // The cast requires the registered listener to be a VideoBottomControllerBar.
            if (listener != null) {
                ((VideoBottomControllerBar) listener).onFastReverse(seekOffset);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Example: the first click turns 0 into 10000, and after 30000 the cycle wraps to 10000,
        // never back to 0.
        if (seekOffset == 0) {
            seekOffset = 10_000;
        } else if (seekOffset == 10_000) {
            seekOffset = 20_000;
        } else if (seekOffset == 20_000) {
            seekOffset = 30_000;
        } else if (seekOffset == 30_000) {
            seekOffset = 10_000;
        }
        if (listener != null) {
            ((VideoBottomControllerBar) listener).onFastReverse(seekOffset);
        }
    }
}
