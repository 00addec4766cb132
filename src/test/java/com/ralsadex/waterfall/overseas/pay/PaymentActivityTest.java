package com.ralsadex.waterfall.overseas.pay;

import static com.ralsadex.waterfall.overseas.ui.personal.MediaLibraryActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.bean.pay.PayAuthInfo;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaRentView;
import com.ralsadex.waterfall.overseas.ui.personal.MediaLibraryActivity;
import com.ralsadex.waterfall.overseas.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.usercenter.AccountService;
import app.usercenter.ApiCallback;
import app.usercenter.UserServiceHolder;
import database.OrderDbHelper;
import payment.AuthState;
import payment.PurchaseDataListener;

/** Job: Rent on a paid title opens the payment screen; the store offers nothing (unpaid), so it shows the retry view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class PaymentActivityTest {

    @Test
    public void rentOnPaidTitleOpensPaymentAndNoStoreShowsRetry() {
        MainActivity main = AppStart.startHome().get();
        MediaDetailActivity detail = detail(main);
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

    /** Job: the store, unreachable for the detail page, then answers the payment screen's query without the SKU: retry view. */
    @Test
    @Config(shadows = PaymentActivityTest.Store.class, instrumentedPackages = "com.android.billingclient")
    public void storeAnsweringNoSkuShowsRetry() {
        MainActivity main = AppStart.startHome().get();
        MediaDetailActivity detail = detail(main);
        Store.skus = new ArrayList<>();
        SettingActivityTest.find(detail.getWindow().getDecorView(), MediaRentView.class).performClick();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        AppStart.settle();
        assertEquals(View.VISIBLE, payment.errorView.getVisibility());
    }

    /** The detail page of the paid title m3, as a card on the home opens it. */
    private static MediaDetailActivity detail(MainActivity main) {
        Intent intent = new Intent(main, MediaDetailActivity.class).putExtra("extra_media_id", "m3").putExtra("extra_media_level", "1");
        MediaDetailActivity detail = Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().visible().get();
        AppStart.settle();
        return detail;
    }

    /** The store's answer to a SKU query: disconnected (no store) until a test gives it a list. */
    @Implements(className = "com.android.billingclient.api.BillingClientImpl")
    public static class Store {
        static List<SkuDetails> skus;

        @Implementation
        protected void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            listener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(skus == null ? -1 : 0).build(), skus);
        }
    }

    /**
     * Job: with a signed-in user (set by test code: the user centre is absent) Buy creates the order on the server and
     * stores it; the store's unpaid answer (cancel) deletes it; a paid purchase (test code) is verified by the server,
     * pay_info comes back and My rentals lists the title with its days left.
     */
    @Test
    public void buyCreatesAndStoresTheOrderUnpaidDeletesItPaidIsVerified() throws Exception {
        MainActivity main = AppStart.startHome().get();
        UserServiceHolder.getInstance().service = (AccountService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AccountService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("fetchUserInfo")) {
                        ((ApiCallback) args[1]).onResult("{\"userId\":\"u1\"}");
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        MediaDetailActivity detail = detail(main);
        SettingActivityTest.find(detail.getWindow().getDecorView(), MediaRentView.class).performClick();
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivityForResult().intent).setup();
        PaymentActivity payment = controller.get();
        AppStart.settle();
        payment.onSkuDetailsLoaded(new SkuDetails("{\"productId\":\"rent_m3\",\"type\":\"inapp\",\"price\":\"$3.99\"}"));
        assertEquals("$3.99", payment.priceView.getText().toString());
        payment.buyView.performClick();
        AppStart.settle();
        assertEquals(Arrays.asList("ord-1 u1 0"), orders());
        buy(payment, 1, null);
        assertEquals(Arrays.asList(), orders());

        controller.pause().resume();
        buy(payment, 0, Arrays.asList(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"rent_m3\",\"purchaseToken\":\"t1\"}", "s")));
        assertEquals(View.VISIBLE, payment.successView.getVisibility());
        payment.toRentLibrary(null);
        Intent library = Shadows.shadowOf(payment).getNextStartedActivity();
        MediaLibraryActivity rentals = Robolectric.buildActivity(MediaLibraryActivity.class, library).setup().get();
        AppStart.settle();
        assertTrue(texts(rentals.getWindow().getDecorView(), new ArrayList<>()).contains("2 days left"));
        payment.playNow(null);
        PayAuthInfo info = (PayAuthInfo) Shadows.shadowOf(payment).getResultIntent().getSerializableExtra("pay_info");
        assertEquals("ord-1", info.getOrderId());
        assertTrue(info.isCheckSuccess());
    }

    /** Presses Buy and, once the billing flow has started (its purchase listener is registered), answers as the store. */
    private static void buy(PaymentActivity payment, int code, List<Purchase> purchases) throws InterruptedException {
        payment.buyView.performClick();
        for (int i = 0; i < 250 && AuthState.instance.listeners.stream().noneMatch(PurchaseDataListener.class::isInstance); i++) {
            Thread.sleep(20);
        }
        AuthState.instance.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), purchases);
        AppStart.settle();
    }

    private static List<String> orders() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = OrderDbHelper.getInstance(RuntimeEnvironment.getApplication())
                .getReadableDatabase().query("OrderInfo", new String[]{"orderId", "TU_ID", "paid"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getInt(2));
            }
        }
        return rows;
    }
}
