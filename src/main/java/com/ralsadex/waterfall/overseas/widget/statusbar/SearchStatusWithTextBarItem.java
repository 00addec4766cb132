/*
 * Draws a status bar search entry with an icon and a one-line hint, and opens SearchActivity when
 * clicked. Its look comes from two inputs. setItemSelected, called by a parent, marks the bar
 * active. Focus changes show the focus style and play a spring bounce on the icon container. When
 * focus leaves, the stored selected flag decides whether the selected or the normal style returns.
 */
package com.ralsadex.waterfall.overseas.widget.statusbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.ralsadex.waterfall.overseas.ui.searchV3.SearchActivity;

import app.shared.res.ResDrawable;
import app.shared.res.ResId;
import app.shared.res.ResLayout;
import app.shared.res.ResString;

public class SearchStatusWithTextBarItem extends BaseStatusBarItem implements View.OnClickListener{

    public FrameLayout iconView;
    public TextView searchText;

    public LinearLayout iconContainer;

    public SpringAnimation scaleXSpring;
    public SpringAnimation scaleYSpring;

    public boolean selected = false;

    public SearchStatusWithTextBarItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setOnClickListener(this);
        // The whole item is drawn at 90% scale around a pivot 200 px from its left edge.
        setScaleX(0.9f);
        setScaleY(0.9f);
        setPivotX(200);

        View view = LayoutInflater.from(context).inflate(ResLayout.status_item_search, this, false);

        addView(view);

        iconView = view.findViewById(ResId.search_item_icon);
        searchText = view.findViewById(ResId.search_bar_text);
        searchText.setText(ResString.search_status_item_hint);
        searchText.setTextColor(Color.GRAY);
        searchText.setSingleLine();

        iconContainer = view.findViewById(ResId.icon_parent);

        // Both springs rest at scale 1, so each start animates the icon container from its current
        // scale back to full size.
        scaleXSpring = new SpringAnimation(iconContainer, DynamicAnimation.SCALE_X,1f);
        // A damping ratio of 0.45 is below 1, so the spring overshoots 1 and oscillates briefly
        // before settling; stiffness 300 sets how quickly it moves.
        scaleXSpring.getSpring().setDampingRatio(0.45f); // 设置阻尼比
        scaleXSpring.getSpring().setStiffness(300); // 设置刚度

        scaleYSpring = new SpringAnimation(iconContainer, DynamicAnimation.SCALE_Y,1f);
        scaleYSpring.getSpring().setDampingRatio(0.45f); // 设置阻尼比
        scaleYSpring.getSpring().setStiffness(300); // 设置刚度
    }

    @Override
    public void setItemSelected(boolean selected) {
        // Stores the flag for onFocusChanged and swaps the icon and container backgrounds; the
        // hint text colour is left as it is.
        this.selected = selected;
        if(selected){
            iconContainer.setBackgroundResource(ResDrawable.status_bar_select_item_bg);
            iconView.setBackgroundResource(ResDrawable.status_item_search_select);
        }else {
            iconView.setBackgroundResource(ResDrawable.status_item_search_normal);
            iconContainer.setBackground(null);
        }
    }



    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(),SearchActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if(gainFocus){
            // Snapping to 80% just before starting the springs makes each focus gain pop from 0.8
            // back up to 1 with an overshoot.
            iconContainer.setScaleX(0.8f);
            iconContainer.setScaleY(0.8f);
            scaleXSpring.start();
            scaleYSpring.start();
            searchText.setTextColor(Color.BLACK);
            iconView.setBackgroundResource(ResDrawable.status_item_search_focus);
            iconContainer.setBackgroundResource(ResDrawable.status_bar_focus_bg);
        }else{
            // Both branches grey the hint and differ only in drawables, so a selected item keeps
            // its selected background after focus leaves.
            if(!selected){
                searchText.setTextColor(Color.GRAY);
                iconView.setBackgroundResource(ResDrawable.status_item_search_normal);
                iconContainer.setBackground(null);
            }else {
                searchText.setTextColor(Color.GRAY);
                iconView.setBackgroundResource(ResDrawable.status_item_search_select);
                iconContainer.setBackgroundResource(ResDrawable.status_bar_select_item_bg);
            }
        }
    }
}
