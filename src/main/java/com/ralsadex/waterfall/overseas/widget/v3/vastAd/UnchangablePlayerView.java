/*
 * A FrameLayout that hosts a video player's display view as its first child. setPlayer always
 * stores the player. For a non-null player it adds the display view at index 0, but only while the
 * layout has no children, so a later player is stored without its view. Passing null removes the
 * child at index 0.
 */
package com.ralsadex.waterfall.overseas.widget.v3.vastAd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.player.Player;

import oe.AdPlayer;

public class UnchangablePlayerView extends FrameLayout {

    private View playerDisplayView = null;
    private Player videoPlayer = null;

    public UnchangablePlayerView(Context context) {
        super(context);
    }

    public UnchangablePlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnchangablePlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUseController(boolean useController) {
        // no op.
    }

    public Player getPlayer() {
        return videoPlayer;
    }

    public void setPlayer(Player player) {
        videoPlayer = player;
        if (player != null) {
            if (getChildCount() == 0) {
                ((AdPlayer) player).setDisplayMode(1);
                playerDisplayView = player.getSurfaceView();
                if (playerDisplayView != null) {
                    addView(playerDisplayView, 0);
                }
            }
        }

        if (player == null) {
            if (getChildCount() > 0) {
                removeViewAt(0);
            }
        }
    }

    public View getVideoSurfaceView() {
        // The layout itself serves as the surface view, whichever player is set.
        return this;
    }
}
