/*
 * A background image with a foreground image over it, each placed at an anchor of a 3 x 3 grid
 * (0 top left, 1 top centre, 2 top right, 3 centre left, ... 7 bottom centre, 8 bottom right).
 * The background sits in a focus frame; on focus the frame shows its focus state and the
 * foreground grows out of its anchor, and both return when focus leaves.
 */
package com.ralsadex.waterfall.overseas.widget.v3.resetless;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

public class FgAndBgContainer extends FrameLayout {

    private static final float FOREGROUND_FOCUS_SCALE = 1.1f;
    private static final int[] ANCHOR_GRAVITY = {
            Gravity.TOP | Gravity.START, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.END,
            Gravity.CENTER_VERTICAL | Gravity.START, Gravity.CENTER, Gravity.CENTER_VERTICAL | Gravity.END,
            Gravity.BOTTOM | Gravity.START, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.END};

    private final FocusContainer backgroundFrame;
    private final ImageView background;
    private final ImageView foreground;
    private int foregroundAnchor = 4;

    public FgAndBgContainer(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
        backgroundFrame = new FocusContainer(context);
        backgroundFrame.initialize(context);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundFrame.addView(background, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(backgroundFrame, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        foreground = new ImageView(context);
        foreground.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(foreground, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setBackgroundAnchor(int anchor) {
        ((FrameLayout.LayoutParams) backgroundFrame.getLayoutParams()).gravity = ANCHOR_GRAVITY[anchor];
    }

    public void setForegroundAnchor(int anchor) {
        ((FrameLayout.LayoutParams) foreground.getLayoutParams()).gravity = ANCHOR_GRAVITY[anchor];
        foregroundAnchor = anchor;
    }

    public void setBackgroundUrl(String url) {
        Glide.with(getContext()).load(url).placeholder(R.drawable.poster_default).into(background);
    }

    public void setForegroundUrl(String url) {
        Glide.with(getContext()).load(url).into(foreground);
    }

    public void handleFocus(boolean hasFocus) {
        backgroundFrame.setFocusState(hasFocus);
        float scale = hasFocus ? FOREGROUND_FOCUS_SCALE : 1f;
        // The foreground grows away from its anchor: the pivot is the anchor point itself.
        foreground.setPivotX(foreground.getWidth() * (foregroundAnchor % 3) / 2f);
        foreground.setPivotY(foreground.getHeight() * (foregroundAnchor / 3) / 2f);
        foreground.setScaleX(scale);
        foreground.setScaleY(scale);
    }
}
