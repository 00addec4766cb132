/*
 * Base for horizontal, vertically centered, focusable rows; subclasses supply the icon and title
 * views and define what the active state changes.
 */
package com.ralsadex.waterfall.overseas.widget.leftstatusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Declares OnClickListener but leaves onClick to concrete subclasses.
 */
public abstract class BaseIconView extends LinearLayout implements View.OnClickListener {

    public ImageView iconView;
    public TextView titleView;

    public BaseIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * Runs from the constructor, so an override executes before the subclass's own field
     * initializers.
     */
    public void initLayout(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipToPadding(false);
        setClipChildren(false);
        setFocusable(true);
    }


    public abstract void setIconActive(boolean value);

}
