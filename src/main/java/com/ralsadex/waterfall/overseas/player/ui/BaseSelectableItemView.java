package com.ralsadex.waterfall.overseas.player.ui;

import android.content.Context;
import android.widget.CheckedTextView;

/** A focusable row of a player side panel that can be checked; a click hands its item on. */
public class BaseSelectableItemView extends CheckedTextView {
    public BaseSelectableItemView(Context context) {
        super(context);
        setFocusable(true);
    }

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }
}
