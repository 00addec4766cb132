/*
 * Side-bar entry for live content, configured like the other layer icons through getters for
 * label, icons, padding and size. Its container type is 1, so LeftLayerSettingContainView's
 * addView drops it. A click navigates the home view manager to 4 with no login check.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

public class LayerLiveView extends LayerBaseIconView {

    public LayerLiveView(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getTextName() {
        return getResources().getString(R.string.left_status_bar_live);
    }

    @Override
    public int getImagePaddingLeft() {
        return ((int) getResources().getDimension(R.dimen.layer_live_image_padding_left));
    }

    @Override
    public int getImageSize() {
        return (int) iconView.getResources().getDimension(R.dimen.left_status_bar_layer_margin_left);
    }

    @Override
    public int getPaddingLeft() {
        return (int) getResources().getDimension(R.dimen.left_status_bar_item_margin_end_live);
    }

    @Override
    public int getIconFocus() {
        return R.drawable.status_layer_icon_live_focus;
    }

    @Override
    public int getIconUnFocus() {
        return R.drawable.status_layer_icon_live_normal;
    }

    @Override
    public int getContainerType() {
        return 1;
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        // The navigation target 4 is the same value getChildType reports.
        LauncherApp.getInstance().homeViewManager.navigateTo(4);
    }

    @Override
    public int getChildType() {
        return 4;
    }

    @Override
    public String getChildName() {
        // Returns null instead of a MenuLabels entry, unlike the other entries, so code reading
        // the child name gets null for this item.
        return null;
    }

    @Override
    public String getSideBarName() {
        return "live";
    }
}
