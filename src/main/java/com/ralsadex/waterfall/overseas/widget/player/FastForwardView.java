/*
 * Fast-forward button whose repeated clicks step a seek offset in milliseconds through 10000,
 * 20000 and 30000 and back to 10000, passing each new value to the bar's onFastForward. Losing
 * focus restores the normal icon. If an offset was pending, it also resets the offset to 0 and
 * reports that value.
 */
package com.ralsadex.waterfall.overseas.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.player.recommend.VideoBottomControllerBar;

public class FastForwardView extends BaseControllerBarItem {
    /**
     * Current step in milliseconds; 0 means no fast-forward has been requested since focus was
     * last lost.
     */
    public int seekOffset;

    public interface FastForwardClickListener {

    }

    public FastForwardClickListener listener;

    public FastForwardView(Context context) {
        this(context, null);
    }

    public FastForwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFastForwardClickListener(FastForwardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFocusGained() {
        setImageResource(R.drawable.ic_video_forward_focus);
    }

    @Override
    public final void onFocusLost() {
        setImageResource(R.drawable.ic_video_forward_normal);
        if (seekOffset != 0) {
            seekOffset = 0;
            // The registered listener must be a VideoBottomControllerBar, since it is cast to one
            // before the call.
            if (listener != null) {
                ((VideoBottomControllerBar) listener).onFastForward(seekOffset);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Example: four clicks starting from 0 send 10000, 20000, 30000 and then 10000 again. Any
        // value other than these four is left unchanged and sent again.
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
            ((VideoBottomControllerBar) listener).onFastForward(seekOffset);
        }
    }

}
