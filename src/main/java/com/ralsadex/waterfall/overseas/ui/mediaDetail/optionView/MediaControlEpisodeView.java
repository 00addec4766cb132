/*
 * A fixed "browse episodes" button for the media control bar. Only its list icon changes, swapping
 * between focused and normal drawables as focus moves. Whenever the button gains focus, an
 * optional NestedScrollView supplied through setScrollView is scrolled back to the top. The label
 * is set once in initViews and is kept visible by calling setNeedGoneText(false) on every focus
 * change.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ralsadex.waterfall.overseas.R;

public class MediaControlEpisodeView extends BaseMediaControlView {

    public NestedScrollView scrollView;

    public MediaControlEpisodeView(Context context) {
        this(context, null);
    }

    public MediaControlEpisodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusGained(direction, previouslyFocusedRect);
        // The text is re-forced visible on both focus gain and focus loss so the label never
        // hides.
        setNeedGoneText(false);
        setImageResource(R.drawable.ic_list_focus);
    }

    @Override
    public final void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusLost(direction, previouslyFocusedRect);
        setNeedGoneText(false);
        setImageResource(R.drawable.ic_list_normal);
    }

    @Override
    public final void initViews() {
        super.initViews();
        setNeedGoneText(false);
        setOptionText(R.string.portal_browse_episode);
        setImageResource(R.drawable.ic_list_normal);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The scroll reset only happens when a scroll view was supplied; otherwise focus changes
        // leave scrolling untouched.
        if (gainFocus && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

}
