package com.ralsadex.waterfall.overseas.ui.privacy;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.waterfall.overseas.bean.PrivacyAndTerms;
import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

import mvp.MvpPresenter;
import app.core.module.main.api.SuggestRequestParams;
import ed.AppConstants;
import device.AppConfig;
import data.DataSource2;
import xf.TermsController;

public class CopyRightFragment extends WebFragment {
    /**
     * Set to true only when a PrivacyAndTerms result arrives; while it is false, each time the
     * fragment becomes visible a load is tried again.
     */
    public boolean termsLoaded = false;

    @Override
    public String buildUrl() {
        final SuggestRequestParams params = new SuggestRequestParams();
        params.put("zone", AppConfig.getInstance().zone);
        params.put("videoProvider", AppConfig.getInstance().videoProvider);
        params.put("language", AppConfig.getInstance().language);
        // The params object is joined to the base URL by string concatenation, so the query text
        // is whatever SuggestRequestParams' toString produces.
        return AppConstants.termsUrl + params;
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // A load is started only when visible and either no terms have arrived or url is empty.
        if(visible && (!termsLoaded || TextUtils.isEmpty(url))){
            // The requesting check stops a second load from starting while one is in flight; the
            // cast needs the presenter to be a DataSource2.
            if(!((DataSource2) presenter).requesting){
                ((DataSource2) presenter).load(buildUrl());
                noInternetTips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return new TermsController();
    }

    @Override
    public DataSource2 createPresenter3() {
        return new TermsController();
    }

    public boolean isCacheable() {
        return true;
    }

    @Override
    public void onDataChanged(Object data) {
        // With no handler the result is dropped and neither view changes.
        if(handler != null){
            handler.post(() -> {
                if(data instanceof PrivacyAndTerms){
                    termsLoaded = true;
                    PrivacyAndTerms terms = (PrivacyAndTerms) data;
                    // If the entry is absent, the page is left as it was but termsLoaded is still
                    // true, so later visibility changes skip the reload unless url is empty.
                    if(terms.getData().get("Policy of Copyright Complaint") != null){
                        webView.loadDataWithBaseURL(null, terms.getData().get("Policy of Copyright Complaint"), "text/html", "utf-8", null);
                    }
                    if(noInternetTips == null){
                        return;
                    }
                    noInternetTips.setVisibility(View.GONE);
                }else if(data == null){
                    if(noInternetTips == null){
                        return;
                    }
                    noInternetTips.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
