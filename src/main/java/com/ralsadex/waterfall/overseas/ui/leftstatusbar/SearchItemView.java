/*
 * The "search" entry of the left status bar: an icon row that shows its active state as
 * selected. MainActivity builds it with the other left bar entries.
 */
package com.ralsadex.waterfall.overseas.ui.leftstatusbar;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.widget.leftstatusbar.BaseIconView;

public class SearchItemView extends BaseIconView {

    public SearchItemView(@NonNull Context context) {
        super(context, null);
    }

    @Override
    public void setIconActive(boolean value) {
        setSelected(value);
    }

    @Override
    public void onClick(View v) {
    }
}
