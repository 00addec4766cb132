/*
 * Focusable side-bar row holding one single-line title that scrolls as a marquee while focused.
 * Gaining focus sets a border background, a bold typeface and a brighter colour, then selects the
 * title after a delay so the marquee starts. Losing focus cancels that pending start, restores the
 * thin style and stops the marquee. The pivot is kept at the left edge's midpoint, so any scaling
 * grows from there.
 */
package com.ralsadex.waterfall.overseas.widget.player;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;

import constants.AnimationConstants;

public class MediaSideBarItemView extends FrameLayout {
    /**
     * Posted on focus gain and removed on focus loss; a TextView marquee scrolls only while the
     * view is selected, so this is what starts it.
     */
    public final Runnable selectRunnable = new Runnable() {
        @Override
        public final void run() {
            titleView.setSelected(true);
        }
    };

    public MediaSideBarItemView(@NonNull Context context) {
        this(context, null);
    }

    public MediaSideBarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        // The row fills the parent's width, and its height wraps the title plus the vertical
        // padding.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        setFocusable(true);
        // Clipping is turned off so drawing outside the bounds, for example while the row is
        // scaled, is not cut off.
        setClipToPadding(false);
        setClipChildren(false);

        titleView = new TextView(context);
        titleView.setTextSize(18.0F);

        titleView.setHorizontalFadingEdgeEnabled(true);
        titleView.setSingleLine(true);
        // A single line with MARQUEE makes an overlong title scroll instead of wrapping.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setMarqueeRepeatLimit(3);
        titleView.setPadding(AnimationConstants.bookMarkLeftMargin, 0, AnimationConstants.bookMarkRightPadding, 0);

        addView(titleView);

        int paddingVer = AnimationConstants.bookMarkPaddingVer;
        setPadding(0, paddingVer, 0, paddingVer);
    }

    public TextView titleView;

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.media_side_bar_item_border_shape));
            // Typeface.create looks up a family by name and falls back to a default family when
            // that name is not available.
            titleView.setTypeface(Typeface.create("NotoSansCJKsc-Light-Bold", Typeface.NORMAL));//加粗
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.ninty_percent_alpha_white));
            // start the marquee after a short delay
            postDelayed(selectRunnable, 800L);
        } else {
            //去除焦点样式
            setBackground(null);
            // Cancelling here stops a delayed select from restarting the marquee after focus has
            // already gone.
            removeCallbacks(selectRunnable);
            titleView.setTypeface(Typeface.create("NotoSansCJKsc-Thin", Typeface.NORMAL));//细体
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.sixty_percent_alpha_white));
            titleView.setSelected(false);
        }
        // A repeat limit of 0 while unfocused keeps the title still, and 3 while focused limits
        // how often it scrolls.
        titleView.setMarqueeRepeatLimit(gainFocus ? 3 : 0);
        // Passing the focus state on lets the TextView start or stop its marquee, which it ties to
        // window focus.
        titleView.onWindowFocusChanged(gainFocus);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The pivot sits at x 0 and y equal to half the measured height; for a 60 px row that is y
        // 30.
        setPivotX(0);
        setPivotY(getMeasuredHeight() >> 1);
    }
}
