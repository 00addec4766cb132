package handlers;

import androidx.lifecycle.Observer;

import com.ralsadex.waterfall.overseas.bean.PrivacyAndTerms;
import com.ralsadex.waterfall.overseas.ui.setting.CustomMoviearkWebFragment;

/**
 * Shows a settings page from the loaded legal pages (the page its key names), or the no-network
 * notice when they could not be loaded.
 */
public final class SettingObserver implements Observer<PrivacyAndTerms> {
    public final CustomMoviearkWebFragment fragment;

    public SettingObserver(CustomMoviearkWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(PrivacyAndTerms pages) {
        if (fragment.webView == null) {
            return;
        }
        String html = pages == null || pages.getData() == null ? null : pages.getData().get(fragment.url2);
        if (html == null) {
            fragment.noInternetTips.setVisibility(android.view.View.VISIBLE);
            return;
        }
        fragment.noInternetTips.setVisibility(android.view.View.GONE);
        fragment.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
