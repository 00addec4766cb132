package com.ralsadex.waterfall.overseas.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaRentView;
import com.ralsadex.waterfall.overseas.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job: Rent on a paid title opens the payment screen; the store offers nothing (unpaid), so it shows the retry view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class PaymentActivityTest {

    @Test
    public void rentOnPaidTitleOpensPaymentAndNoStoreShowsRetry() {
        MainActivity main = AppStart.startHome().get();
        Intent intent = new Intent(main, MediaDetailActivity.class).putExtra("extra_media_id", "m3").putExtra("extra_media_level", "1");
        MediaDetailActivity detail = Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().visible().get();
        AppStart.settle();
        MediaRentView rent = SettingActivityTest.find(detail.getWindow().getDecorView(), MediaRentView.class);
        rent.performClick();
        ShadowActivity.IntentForResult pay = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("rent_m3", pay.intent.getStringExtra("key_sku_id"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        AppStart.settle();
        assertEquals("Iron Valley", payment.mediaNameView.getText().toString());
        assertEquals(View.VISIBLE, payment.errorView.getVisibility());
        assertEquals(View.GONE, payment.detailView.getVisibility());
    }
}
