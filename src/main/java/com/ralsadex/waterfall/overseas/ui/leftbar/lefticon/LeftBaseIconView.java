/*
 * One icon of the collapsed left bar. It shows the selected icon while its page is the current
 * one; taking focus opens the left layer, where the entries carry their labels.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.lefticon;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

public abstract class LeftBaseIconView extends AppCompatImageView {

    public LeftBaseIconView(@NonNull Context context) {
        super(context);
        setFocusable(true);
        int size = (int) getResources().getDimension(R.dimen.left_status_bar_layer_btn_image_size);
        setLayoutParams(new android.widget.LinearLayout.LayoutParams(size, size));
        setImageResource(getIconNormal());
    }

    /** Same numbers as the layer entries' child types: 1 home, 2 search, 3 kids, 4 live ... */
    public abstract int getIconType();

    public abstract String getChildName();

    public abstract int getIconNormal();

    public abstract int getIconSelected();

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setImageResource(selected ? getIconSelected() : getIconNormal());
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.spreadLeftBar();
        }
    }
}
