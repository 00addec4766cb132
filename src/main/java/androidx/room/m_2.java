/*
 * Deferred action chosen by f on the object in j. Kind 0 hands j to a QueryInterceptorDatabase
 * lambda, and kind 1 quits a HandlerThread. Any other kind finishes a page load in a
 * BrowsePageActivity: it sets the back and forward buttons from the WebView's history, empties the
 * suggestion list and hides the loading image.
 */
package androidx.room;

import android.os.HandlerThread;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.ralsadex.browser.portal.browse.navigator.BrowseHereNavigationView;
import com.ralsadex.waterfall.overseas.ui.browse.BrowsePageActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class m_2 implements Runnable {
    public final int f;
    public final Object j;

    public m_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(QueryInterceptorDatabase.class, "beginTransactionWithListenerNonExclusive$lambda$3", this.j);
        } else if (kind != 1) {
            final BrowsePageActivity browsePageActivity = (BrowsePageActivity) this.j;
            Intrinsics.checkNotNullParameter(browsePageActivity, "this$0");
            browsePageActivity.onPageLoaded();
            BrowseHereNavigationView browseHereNavigationView = browsePageActivity.navigationView;
            if (browseHereNavigationView != null) {
                WebView webView = browsePageActivity.webView;
                // A missing WebView counts as no history, so the button is set to false instead of
                // being left unchanged.
                browseHereNavigationView.updateCanGoBack(webView != null && webView.canGoBack());
            }
            BrowseHereNavigationView browseHereNavigationView2 = browsePageActivity.navigationView;
            if (browseHereNavigationView2 != null) {
                WebView webView2 = browsePageActivity.webView;
                browseHereNavigationView2.updateCanGoForward(webView2 != null && webView2.canGoForward());
            }
            ArrayObjectAdapter arrayObjectAdapter = browsePageActivity.suggestionAdapter;
            if (arrayObjectAdapter != null) {
                arrayObjectAdapter.clear();
            }
            ImageView imageView = browsePageActivity.loadingView;
            if (imageView != null) {
                // 8 is View.GONE, so the loading image also stops taking layout space.
                imageView.setVisibility(8);
            }
        } else {
            ((HandlerThread) this.j).quit();
        }
    }
}
