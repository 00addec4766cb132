/*
 * Play/pause button whose icon shows the action that is available: the play drawable while paused
 * and the pause drawable while playing, each in a focused or normal form. setPause stores the
 * state and redraws at once, while the focus hooks redraw from the stored state.
 */
package com.ralsadex.waterfall.overseas.widget.player;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.waterfall.overseas.R;

public class PlayPauseView extends BaseControllerBarItem {

    /**
     * Starts as true, so a new button offers play and its content description says play.
     */
    public boolean paused = true;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setContentDescription(context.getString(R.string.play));
    }

    public void setPause(boolean pause) {
        paused = pause;
        // The content description is updated in both branches, so the spoken text always matches
        // the stored state.
        if (hasFocus()) {
            // 有焦点
            if (paused) {
                setImageResource(R.drawable.ic_video_play_focus);
                setContentDescription(getContext().getString(R.string.play));
            } else {
                setImageResource(R.drawable.ic_video_pause_focus);
                setContentDescription(getContext().getString(R.string.pause));
            }
        } else {
            if (paused) {
                setImageResource(R.drawable.ic_video_play_normal);
                setContentDescription(getContext().getString(R.string.play));
            } else {
                setImageResource(R.drawable.ic_video_pause_normal);
                setContentDescription(getContext().getString(R.string.pause));
            }
        }
    }

    @Override
    public final void onFocusGained() {
        if (paused) {
            setImageResource(R.drawable.ic_video_play_focus);
        } else {
            setImageResource(R.drawable.ic_video_pause_focus);
        }
    }

    @Override
    public final void onFocusLost() {
        if (paused) {
            setImageResource(R.drawable.ic_video_play_normal);
        } else {
            setImageResource(R.drawable.ic_video_pause_normal);
        }
    }

}
