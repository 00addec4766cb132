/*
 * Favorite button that picks among like and dislike drawables, each in a focused and a normal
 * form, based on the favorite flag and the current focus. setFavorite only stores the flag, and
 * the icon changes at the next focus change.
 */
package com.ralsadex.waterfall.overseas.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;

public class FavoriteView extends BaseControllerBarItem {
    /**
     * Defaults to false, so the constructor always chooses one of the dislike drawables.
     */
    public boolean favorite;

    public FavoriteView(Context context) {
        this(context, null);
    }

    public FavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs during construction, before setFavorite can be called, so favorite is still
        // false here.
        if (hasFocus()) {
            if (favorite) {
                setImageResource(R.drawable.ic_video_like_focus);
            } else {
                setImageResource(R.drawable.ic_video_dislike_focus);
            }
        } else {
            if (favorite) {
                setImageResource(R.drawable.ic_video_like_normal);
            } else {
                setImageResource(R.drawable.ic_video_dislike_normal);
            }
        }
    }

    /**
     * Does not redraw the icon; the new state appears on the next focus gain or loss.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public final void onFocusGained() {
        if (favorite) {
            setImageResource(R.drawable.ic_video_like_focus);
        } else {
            setImageResource(R.drawable.ic_video_dislike_focus);
        }
    }

    @Override
    public final void onFocusLost() {
        if (favorite) {
            setImageResource(R.drawable.ic_video_like_normal);
        } else {
            setImageResource(R.drawable.ic_video_dislike_normal);
        }
    }

    /**
     * Clicks change nothing here; the flag changes only through setFavorite.
     */
    @Override
    public final void onClick(View v) {
    }
}
