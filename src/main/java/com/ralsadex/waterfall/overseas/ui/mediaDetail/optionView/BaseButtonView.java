/*
 * Focusable, clickable frame that switches between a focused and an unfocused background as focus
 * moves. The final onFocusChanged records the state in focused and then calls onFocusGained or
 * onFocusLost, which subclasses override to replace the background swap with their own effects.
 * onClick is an empty hook for subclasses.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.R;

public abstract class BaseButtonView extends FrameLayout implements View.OnClickListener {
    /**
     * Mirrors the last focus change seen by onFocusChanged; nothing else here updates it.
     */
    public boolean focused;

    public BaseButtonView(Context context) {
        this(context, null);
    }

    public BaseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        // The view is its own click listener, so overriding onClick is enough to handle clicks.
        setOnClickListener(this);
        setBackgroundResource(R.drawable.media_option_unfocus_bg);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        this.focused = gainFocus;
        if (gainFocus) {
            onFocusGained(direction, previouslyFocusedRect);
        } else {
            onFocusLost(direction, previouslyFocusedRect);
        }
    }

    public void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        setBackgroundResource(R.drawable.media_option_focus_bg);
    }

    public void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        setBackgroundResource(R.drawable.media_option_unfocus_bg);
    }
}
