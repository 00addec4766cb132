/*
 * Privacy tab that loads a web page built from the device language and video provider into the
 * inherited web view. The page loads only when the tab becomes visible, and key presses and JS
 * messages are passed to helper classes.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import device.AppConfig;

import android.text.TextUtils;
import android.view.View;

import config.UrlConfig;

import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

import params.QueryBuilder;

import util.ConsentHolder;

import tasks.JsMessageTask;

import privacy.listeners.ResultCallback;
import privacy.listeners.PrivacyKeyListener;

import mvp.BasePresenter;

import te.ResultBase;

/**
 * Privacy Tab fragment
 */
public class PrivacyFragment extends WebFragment {

    public static final int DEFAULT_TYPE = 0;
    public boolean hasLoaded = false;

    @Override
    public final ResultBase createClient() {
        return new ResultCallback();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ResultCallback();
    }

    /**
     * Loads only when all three hold: the tab is visible, nothing has loaded yet or loadedUrl is
     * empty, and the presenter has recorded no load error. The status view is hidden as the load
     * starts.
     */
    @Override
    public final void loadWhenVisible(boolean visible) {
        super.loadWhenVisible(visible);
        if (visible
                && (!hasLoaded || TextUtils.isEmpty(loadedUrl))
                && !((ResultCallback) presenter).loadError) {
            ((ResultCallback) presenter).loadUrl(buildUrl());
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public final View.OnKeyListener createKeyListener() {
        return new PrivacyKeyListener(this);
    }

    /**
     * Returns true whenever accessibility is not enabled.
     */
    @Override
    public final boolean isPrivacyHidden() {
        return !ConsentHolder.Holder.INSTANCE.isOpenTalkBack();
    }

    /**
     * The query built from "zone" and "videoProvider" is appended directly to the privacy base
     * URL.
     */
    @Override
    public final String buildUrl() {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.put("zone", AppConfig.getInstance().language);
        queryBuilder.put("videoProvider", AppConfig.getInstance().videoProvider);
        return UrlConfig.privacyUrl + queryBuilder.build();
    }

    /**
     * The message is posted to the handler rather than handled inline. It is dropped when no
     * handler exists.
     */
    @Override
    public final void onJsMessage(Object object) {
        if (handler != null) {
            handler.post(new JsMessageTask(this, object, 1));
        }
    }
}
