/*
 * Shows the terms page as a web page whose address is built from the current app configuration,
 * using a TermsController as its presenter. The page is loaded only when the fragment becomes
 * visible and the controller has not loaded it yet. A back-key listener is supplied for the mask,
 * and the mask is enabled only while consent has not been given. Data changes are posted through
 * the fragment's handler as a PostedTask rather than handled on the spot.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import b3.PostedTask;

import device.AppConfig;

import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

import ed.AppConstants;

import params.QueryBuilder;

import util.ConsentHolder;

import xf.BackKeyListener;
import xf.TermsController;

import mvp.Presenter2;

import data.DataSource2;

public class TermsFragment extends WebFragment {

    public static final int DEFAULT_CODE = 0;
    public boolean useFallbackUrl = false;

    @Override
    public final Presenter2 createPresenter() {
        return new TermsController();
    }

    @Override
    public final String getUrl() {
        // Appends zone, videoProvider and language as query parameters, so the terms page matches
        // the device's configured region, provider and language.
        QueryBuilder query = new QueryBuilder(3);
        query.add("zone", AppConfig.get().zone);
        query.add("videoProvider", AppConfig.get().videoProvider);
        query.add("language", AppConfig.get().language);
        return AppConstants.termsUrl + query.build();
    }

    @Override
    public final boolean isPrivacy() {
        return true;
    }

    @Override
    public final boolean isMaskEnabled() {
        // Returns true exactly while TalkBack is off.
        return !ConsentHolder.Holder.INSTANCE.isOpenTalkBack();
    }

    @Override
    public final View.OnKeyListener createKeyListener() {
        return new BackKeyListener(this);
    }

    @Override
    public final void onDataChanged(Object data) {
        Handler handler = this.handler3;
        // With no handler, such as when none has been set up, the data change is dropped silently.
        if (handler == null) {
            return;
        }
        handler.post(new PostedTask(this, data, 2));
    }

    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Loads only on becoming visible, only when the fallback URL is not in use or no url is
        // set, and only if the controller is not already loaded, so revisiting the tab does not
        // reload it.
        if (isVisibleToUser && ((!this.useFallbackUrl || TextUtils.isEmpty(this.url)) && !((TermsController) this.presenter).loaded)) {
            ((TermsController) this.presenter).load(getUrl());
            // Visibility 8 is View.GONE, which hides any no-internet message once a load starts.
            this.noInternetTips.setVisibility(View.GONE);
        }
    }

    @Override
    public final DataSource2 createPresenter3() {
        return new TermsController();
    }
}
