/*
 * Loads the payment privacy page in a web fragment. The address is UrlConfig.payPrivacyUrl
 * followed by zone, video provider, language and client type from AppConfig. The background is
 * painted black, and the mask is requested only while isOpenTalkBack is false.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import device.AppConfig;

import android.graphics.Color;
import android.view.View;

import config.UrlConfig;

import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

import params.QueryBuilder;

import util.ConsentHolder;

public class PayNoticeFragment extends WebFragment {

    @Override
    public void applyBackground() {
        // When there is no background view, nothing is painted.
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(Color.BLACK);
            backgroundView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The four parameters are added in a fixed order; builder.build() is appended directly to
        // payPrivacyUrl, with no separator added here.
        QueryBuilder builder = new QueryBuilder();
        builder.put("zone", AppConfig.get().zone);
        builder.put("videoProvider", AppConfig.get().videoProvider);
        builder.put("language", AppConfig.get().language);
        builder.put("clientType", AppConfig.get().clientType);
        loadUrl(UrlConfig.payPrivacyUrl + builder.build());
    }

    @Override
    public boolean shouldShowMask() {
        return !ConsentHolder.Holder.INSTANCE.isOpenTalkBack();
    }

}
