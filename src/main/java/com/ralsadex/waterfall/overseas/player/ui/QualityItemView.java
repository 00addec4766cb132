package com.ralsadex.waterfall.overseas.player.ui;

import android.content.Context;

/** One quality of the quality panel, checked when it is the one playing. */
public class QualityItemView extends BaseSelectableItemView {
    public QualityItemView(Context context) {
        super(context);
    }
}
