package b3;

import android.view.View;

import com.ralsadex.waterfall.overseas.bean.PrivacyAndTerms;
import com.ralsadex.waterfall.overseas.ui.privacy.TermsFragment;

import xf.TermsController;

/**
 * Shows the terms page from the loaded legal pages, or the no-network notice when they could not
 * be loaded.
 */
public final class PostedTask implements Runnable {
    public final TermsFragment fragment;
    public final Object data;
    public final int kind;

    public PostedTask(TermsFragment fragment, Object data, int kind) {
        this.fragment = fragment;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (fragment.webView == null) {
            return;
        }
        PrivacyAndTerms pages = (PrivacyAndTerms) data;
        String html = pages == null || pages.getData() == null ? null : pages.getData().get("termsConditions");
        if (html == null) {
            fragment.noInternetTips.setVisibility(View.VISIBLE);
            return;
        }
        ((TermsController) fragment.presenter).loaded = true;
        fragment.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
