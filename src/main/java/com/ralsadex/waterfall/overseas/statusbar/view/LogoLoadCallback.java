/*
 * Loads the status bar logo bitmap away from the UI path through ConfigLoader, then shows it or
 * removes the logo from the layout. loadInBackground reads the bitmap from the shared
 * LauncherConfigHolder store while holding that holder's lock. onSuccess expects that same Bitmap
 * (or null) back. On null it hides the logo and re-anchors the bar's time item to where the logo
 * was.
 */
package com.ralsadex.waterfall.overseas.statusbar.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralsadex.ff.component.utils.common.ConfigLoader;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfigKey;
import com.ralsadex.waterfall.statusbar.R;

import launcher.LauncherConfigHolder;

import id.Logger;

/**
 * @Description: 异步加载logo
 */
public final class LogoLoadCallback extends ConfigLoader.LoadCallback {

    private final ImageView logoView;
    private final TopStatusBar topStatusBar;

    public LogoLoadCallback(ImageView logoView, TopStatusBar topStatusBar) {
        this.logoView = logoView;
        this.topStatusBar = topStatusBar;
    }

    @Nullable
    @Override
    public final Object loadInBackground() {
        //读取statusBar的logo
        LauncherConfigHolder holder = LauncherConfigHolder.getInstance();
        LauncherConfigKey key = LauncherConfigKey.STATUS_BAR_LOGO;
        Bitmap bitmap;
        // Locking on the holder instance keeps this read in step with any other code that
        // synchronizes on the same holder.
        synchronized (holder) {
            bitmap = holder.store.getBitmap(key);
        }
        // Null when no logo is stored; onSuccess treats null as "no logo".
        return bitmap;
    }

    @Override
    public final void onSuccess(@Nullable Object result) {
        Bitmap bitmap = (Bitmap) result;
        Logger.debug("TopStatusBar", "onSuccess result=" + bitmap);
        if (bitmap != null) {
            logoView.setImageBitmap(bitmap);
        } else {
            // TopStatusBar chains the time item's end to the logo's start, so hiding the logo
            // alone would leave that link in place; the set below moves it.
            logoView.setVisibility(View.GONE);
            // without a logo, anchor the time item to the parent's end
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning takes the current constraints of every child, so applyTo changes only the
            // time item, and the other items stay chained to it.
            constraintSet.clone(topStatusBar);
            constraintSet.connect(topStatusBar.timeItem.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(topStatusBar.timeItem.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(topStatusBar.timeItem.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            // The value_64 end margin is the one the logo itself had from the parent's end, so the
            // time item takes the logo's place.
            constraintSet.setMargin(
                    topStatusBar.timeItem.getId(),
                    ConstraintSet.END,
                    (int) topStatusBar.getContext().getResources().getDimension(R.dimen.value_64)
            );
            constraintSet.applyTo(topStatusBar);
        }
    }
}
