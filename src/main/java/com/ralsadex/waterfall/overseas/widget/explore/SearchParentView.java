/*
 * Draws a focusable search button with the same layering as the filter button: a full-size
 * highlight view behind an inflated layout that holds an icon, a title and a search container.
 * Gaining focus shows the highlight, a black title, the focus icon and the white_rec_with_radius
 * background. Losing focus hides the highlight and picks the selected or normal look from
 * searchSelected, which setSelect only stores.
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.tv.launcher.core.config.Dimens;
import base.ui.core.app.util.BackgroundUtil;
import app.shared.res.ResColor;
import app.shared.res.ResDrawable;
import app.shared.res.ResId;
import app.shared.res.ResLayout;

public class SearchParentView extends FrameLayout {

    public ImageView iconView;
    public TextView titleView;
    public View searchView;
    public View highlightView;
    public boolean searchSelected = false;

    public SearchParentView(Context context) {
        super(context);
        setup(context);
    }

    public SearchParentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * The highlight is styled and hidden before it is added, and it is added before the inflated
     * layout, so it is drawn underneath.
     */
    private void setup(Context context) {
        setFocusable(true);
        highlightView = new View(context);
        highlightView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BackgroundUtil.applyBackground(highlightView, Dimens.cornerRadius, 0xccffffff, Dimens.FOCUS_STROKE_WIDTH, 0, 0);
        highlightView.setVisibility(View.INVISIBLE);
        addView(highlightView);
        View view = LayoutInflater.from(context).inflate(ResLayout.search_icon_parent_view, this, false);
        addView(view);
        iconView = view.findViewById(ResId.search_icon);
        titleView = view.findViewById(ResId.search_title);
        searchView = view.findViewById(ResId.search_view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            iconView.setImageDrawable(getContext().getDrawable(ResDrawable.filter_search_focus));
            titleView.setTextColor(Color.BLACK);
            highlightView.setVisibility(View.VISIBLE);
            searchView.setBackground(getContext().getDrawable(ResDrawable.white_rec_with_radius));
        } else {
            // A selected button keeps its search background and shows opaque white text with the
            // selected icon. Only the unselected branch clears that background and switches to the
            // normal icon and the dim text color.
            if (searchSelected) {

                titleView.setTextColor(0xffffffff);

                iconView.setImageDrawable(getContext().getDrawable(ResDrawable.filter_search_select));
            } else {
                titleView.setTextColor(getContext().getResources().getColor(ResColor.thirty_percent_alpha_white));
                iconView.setImageDrawable(getContext().getDrawable(ResDrawable.filter_search_normal));
                highlightView.setVisibility(View.INVISIBLE);
                searchView.setBackground(null);
            }
            // Hides the highlight on every focus loss, whichever branch ran.
            highlightView.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Only records the state; it takes effect on the next focus loss.
     */
    public void setSelect(boolean selected) {
        searchSelected = selected;
    }
}
