package com.ralsadex.waterfall.overseas.ui.privacy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** Job: the legal tab screen shows the legal text and the privacy and terms pages from the server; the single-fragment screen shows the ad partners' list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class PrivacyTabActivityTest {

    @Test
    public void legalTabsAndSingleFragmentPagesShow() {
        MainActivity main = AppStart.startHome().get();
        PrivacyTabActivity tabs = Robolectric.buildActivity(PrivacyTabActivity.class, new Intent(main, PrivacyTabActivity.class)).setup().visible().get();
        AppStart.settle();
        assertEquals(main.getString(R.string.legal_page_title_gala_view), tabs.legalTab.titleView.getText().toString());
        LegalFragment legal = (LegalFragment) tabs.adapter.getItem(0);
        assertEquals(main.getString(R.string.tcl_legal), legal.contentView.getText().toString());
        String[] pages = new String[3];
        for (int i = 1; i < 3; i++) {
            tabs.pager.setCurrentItem(i);
            AppStart.settle();
            ShadowWebView web = Shadows.shadowOf(((WebFragment<?>) tabs.adapter.getItem(i)).webView);
            pages[i] = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : web.getLastLoadedUrl();
        }
        assertEquals("<h1>Privacy Policy</h1><p>We keep what you allow.</p>", pages[1]);
        assertEquals("<h1>Terms and Conditions</h1><p>Use of this app is subject to these terms.</p>", pages[2]);

        SingleFragmentActivity single = Robolectric.buildActivity(SingleFragmentActivity.class,
                new Intent(main, SingleFragmentActivity.class).putExtra("fgType", 2)).setup().get();
        TextView list = single.findViewById(R.id.third_party_list);
        assertEquals(main.getString(R.string.ad_third_party), list.getText().toString());
    }
}
