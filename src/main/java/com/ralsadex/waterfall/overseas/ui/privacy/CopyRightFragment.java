package com.ralsadex.waterfall.overseas.ui.privacy;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.waterfall.overseas.bean.PrivacyAndTerms;
import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

import mvp.MvpPresenter;
import app.common.lib.core.api.ApiUrls;
import app.common.lib.core.api.SuggestRequestParams;
import device.AppConfig;
import app.common.lib.core.ui.privacy.PrivacyPresenter;
import app.common.lib.core.ui.privacy.view.PrivacyView;

public class CopyRightFragment extends WebFragment {
    public boolean termsLoaded = false;

    @Override
    public String buildUrl() {
        final SuggestRequestParams params = new SuggestRequestParams();
        params.put("zone", AppConfig.getInstance().zone);
        params.put("videoProvider", AppConfig.getInstance().videoProvider);
        params.put("language", AppConfig.getInstance().language);
        return ApiUrls.PRIVACY_TERMS_URL + params;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Loads again when first shown, or when the view has no url yet, even if terms were loaded
        // before.
        if(visible && (!termsLoaded || TextUtils.isEmpty(url))){
            // Skips the request while one is in flight, so repeated visibility changes do not
            // start duplicate loads.
            if(!((PrivacyPresenter) presenter).loading){
                ((PrivacyPresenter) presenter).load(buildUrl());
                // Hides the error notice while the new request runs; onDataLoaded shows it again
                // if the data comes back null.
                noticeLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return new PrivacyPresenter();
    }

    @Override
    public PrivacyView createView() {
        return new PrivacyPresenter();
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public void onDataLoaded(Object data) {
        if(handler != null){
            // Posts to the handler so the views are touched on the handler's thread; with no
            // handler the result is dropped.
            handler.post(() -> {
                if(data instanceof PrivacyAndTerms){
                    termsLoaded = true;
                    PrivacyAndTerms terms = (PrivacyAndTerms) data;
                    // A response without this key still counts as loaded but leaves the page
                    // content unchanged.
                    if(terms.getData().get("Policy of Copyright Complaint") != null){
                        loadData(terms.getData().get("Policy of Copyright Complaint"));
                    }
                    if(noticeLayout == null){
                        return;
                    }
                    noticeLayout.setVisibility(View.GONE);
                }else if(data == null){
                    if(noticeLayout == null){
                        return;
                    }
                    noticeLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
