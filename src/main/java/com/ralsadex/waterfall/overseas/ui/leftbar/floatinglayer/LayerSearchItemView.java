/*
 * Left layer entry "search" (type 2). A click closes the layer and opens the search screen.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import android.content.Intent;

import com.ralsadex.waterfall.overseas.ui.searchV3.SearchActivity;

public class LayerSearchItemView extends LayerBaseIconView {

    public LayerSearchItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getTextName() {
        return getResources().getString(R.string.left_status_bar_search);
    }

    @Override
    public int getImagePaddingLeft() {
        return (int) getResources().getDimension(R.dimen.watch_now_padding_left_and_right);
    }

    @Override
    public int getImageSize() {
        return (int) iconView.getResources().getDimension(R.dimen.left_status_bar_layer_btn_image_size);
    }

    @Override
    public int getPaddingLeft() {
        return (int) getResources().getDimension(R.dimen.left_status_bar_item_margin_end);
    }

    @Override
    public int getIconFocus() {
        return R.drawable.status_layer_icon_search_focus;
    }

    @Override
    public int getIconUnFocus() {
        return R.drawable.status_layer_icon_search_normal;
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
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.navigateTo(getChildType());
        }
        getContext().startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @Override
    public int getChildType() {
        return 2;
    }

    @Override
    public String getChildName() {
        return "search";
    }

    @Override
    public String getSideBarName() {
        return "search";
    }
}
