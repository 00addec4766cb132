/*
 * Draws a focusable filter button: a full-size highlight layer sits behind an inflated layout that
 * holds a title and an icon. Gaining focus shows the highlight and switches to black text on the
 * white_rec_with_radius background. Losing focus hides the highlight and picks the selected or
 * normal look from filterSelected, which setViewSelect only stores, so a new value appears on the
 * next focus loss.
 */
package com.ralsadex.waterfall.overseas.widget.explore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tv.launcher.core.config.Dimens;
import base.ui.core.app.util.BackgroundUtil;
import app.shared.res.ResColor;
import app.shared.res.ResDrawable;
import app.shared.res.ResId;
import app.shared.res.ResLayout;

public class FilterParentView extends FrameLayout {

    public View highlightView;
    public LinearLayout filterView;
    public TextView titleView;
    public ImageView iconView;
    /**
     * Chooses the unfocused appearance; it is read only in onFocusChanged.
     */
    public boolean filterSelected = false;

    public FilterParentView(Context context) {
        super(context);
        setup(context);
    }

    public FilterParentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public FilterParentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context);
    }

    /**
     * The highlight view is added first so that FrameLayout draws it beneath the inflated content.
     * It starts invisible and gets its background from BackgroundUtil, using the shared corner
     * radius and focus stroke width.
     */
    private void setup(Context context) {
        setFocusable(true);
        highlightView = new View(context);
        highlightView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(highlightView);
        // Inflated without attaching so it can be added after the highlight, which keeps the child
        // order.
        View inflate = LayoutInflater.from(context).inflate(ResLayout.filter_icon_view, this, false);
        addView(inflate);
        filterView = inflate.findViewById(ResId.filter_view);
        titleView = filterView.findViewById(ResId.filter_title);
        iconView = filterView.findViewById(ResId.filter_icon);
        highlightView.setVisibility(View.INVISIBLE);
        BackgroundUtil.applyBackground(highlightView, Dimens.cornerRadius, 0xccffffff, Dimens.FOCUS_STROKE_WIDTH, 0, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            iconView.setImageDrawable(getContext().getDrawable(ResDrawable.filter_focus));
            titleView.setTextColor(Color.BLACK);
            filterView.setBackground(getContext().getDrawable(ResDrawable.white_rec_with_radius));
            highlightView.setVisibility(View.VISIBLE);
        } else {

            // A selected button shows opaque white text and the selected icon; otherwise it uses
            // the thirty_percent_alpha_white color and the normal icon.
            if (filterSelected) {
                titleView.setTextColor(0xffffffff);
                iconView.setImageDrawable(getContext().getDrawable(ResDrawable.filter_state_select));
            } else {
                titleView.setTextColor(getContext().getResources().getColor(ResColor.thirty_percent_alpha_white));
                iconView.setImageDrawable(getContext().getDrawable(ResDrawable.filter_state_normal));
            }
            filterView.setBackground(null);
            highlightView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the flag without redrawing, so it must be set before focus leaves for the change to
     * appear.
     */
    public void setViewSelect(boolean selected) {
        filterSelected = selected;
    }
}
