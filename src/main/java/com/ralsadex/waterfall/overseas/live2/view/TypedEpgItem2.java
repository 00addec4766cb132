package com.ralsadex.waterfall.overseas.live2.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import exposure.Selectable;
import jc.ChannelGroups;

/**
 * One entry of the live tab's group list: the group's name, or a thin line for a divider group.
 * The selected look marks the group of the focused channel while the focus is in the channels.
 */
public class TypedEpgItem2 extends FrameLayout implements Selectable {
    public final TextView nameView;
    public ChannelGroups.ChannelGroup group;
    public boolean viewSelected;

    public TypedEpgItem2(Context context) {
        super(context);
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setTextColor(0x99FFFFFF);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bind(ChannelGroups.ChannelGroup group) {
        this.group = group;
        boolean divider = group.type == 1;
        setFocusable(!divider);
        nameView.setText(divider ? "" : group.name);
        setBackgroundColor(divider ? 0x33FFFFFF : 0);
    }

    @Override
    public void setViewSelected(boolean selected) {
        viewSelected = selected;
        updateLook();
    }

    @Override
    public void clearSelection() {
        setViewSelected(false);
    }

    @Override
    public void onDeselect() {
        updateLook();
    }

    @Override
    public void animateSelected() {
        updateLook();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            viewSelected = false;
        }
        updateLook();
    }

    private void updateLook() {
        nameView.setTextColor(isFocused() ? 0xFFFFFFFF : viewSelected ? 0xFF1E88E5 : 0x99FFFFFF);
    }
}
