/*
 * Runs the purchase flow for one paid media item. The SKU is queried on start, an order is created
 * on the first Buy press, billing is launched, the purchase is bound to that order, and the
 * authorization result ends the flow. Each step's result arrives in an onSkuDetailsLoaded,
 * onOrderDetailLoaded, onPurchasesUpdated or onPurchaseAuthResult call, which swaps among the
 * detail, error, success and loading views. A failed step leaves a task in retryTask for retry()
 * to run. A successful purchase returns its auth data to the caller through playNow.
 */
package com.ralsadex.waterfall.overseas.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.bean.pay.PaymentAuthResult;
import com.ralsadex.waterfall.overseas.bean.pay.PaymentOrderDetail;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.ui.setting.SettingActivity;
import com.ralsadex.waterfall.overseas.widget.span.SpannableTextView;

import contract.PaymentView;

import app.usercenter.AccountListener;
import app.usercenter.UserServiceHolder;

import common.DateUtils;
import order.OrderDbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mvp.BasePresenter;

import payment.AuthLoadTask;
import payment.OrderLoadTask;
import payment.PaymentCallback;
import payment.PaymentDataManager;
import payment.PaymentDataSource;
import payment.PaymentPresenter;
import payment.RetryTask;
import payment.SkuLoadTask;

import id.Logger;

/**
 * 支付
 */
public class PaymentActivity extends BaseActivity implements PaymentView, AccountListener {


    public static final int DEFAULT_FLAG = 0;

    // 媒体名称
    public TextView mediaNameView;
    public TextView genresView;
    // 海报
    public ImageView posterView;
    public TextView classificationView;
    public TextView scoreView;
    // 综合性界面
    public View detailView;
    // 异常界面
    public View errorView;
    // 成功界面
    public View successView;
    public View buyView;
    public View playNowView;

    public TextView priceView;
    public View retryView;

    public View loadingView;
    public LottieAnimationView loadingAnim;

    /**
     * The step to rerun in retry(); it is set to null each time a step succeeds.
     */
    public RetryTask retryTask;
    /**
     * sku id，查询sku商品、订单需要
     */
    public String skuId;
    /**
     * 支付核心信息，其中包含skuid
     */
    public PayInfo payInfo;
    public PaymentOrderDetail orderDetail;
    public SkuDetails skuDetails;
    public PaymentAuthResult authResult;

    /**
     * 防止重复点击购买，onResume时复位
     */
    public boolean buyInProgress;

    public String posterUrl;
    public String genres;
    public String classification, score;

    public Purchase purchase;
    public SpannableTextView privacyNotice;

    public TextView rentTipView;

    public String videoId;

    public String videoName;
    public String category;

    public String licenseId;
    public String licenseName;

    public String uniqueId;

    /**
     * Packs the media fields and PayInfo into extras and starts the page for a result with request
     * code 102; detail.getPayInfo() must not be null. Genres are joined with " · " only when
     * present, so an empty list leaves that extra out.
     */
    public static void start(Activity activity, MediaDetail detail) {

        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("key_media_poster", detail.getPoster());
        if (detail.getGenres() != null && !detail.getGenres().isEmpty()) {
            intent.putExtra("key_media_genres", TextUtils.join(" · ", detail.getGenres()));
        }
        intent.putExtra("key_media_classification", detail.getClassification());
        intent.putExtra("key_media_score", detail.getScore());

        intent.putExtra("key_sku_id", detail.getPayInfo().getIdentifier());
        intent.putExtra("key_sku_type", detail.getPayInfo().getPayType());
        intent.putExtra("key_pay_info", detail.getPayInfo());
        intent.putExtra("key_video_id", detail.getVideoId());
        intent.putExtra("video_name", detail.getTitle());
        // Video id and level joined with an underscore: video v1 at level 2 gives v1_2.
        intent.putExtra("unique_id", detail.getVideoId() + "_" + detail.getLevel());
        intent.putExtra("category", detail.getCategory());

        intent.putExtra("licenseId", detail.getCpLicenseId());
        intent.putExtra("licenseName", detail.getLicenseName());

        activity.startActivityForResult(intent, 102);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PaymentPresenter(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            throw new IllegalStateException("PaymentActivity need media info to obtain.");
        }
        Intent intent = getIntent();

        posterUrl = intent.getStringExtra("key_media_poster");
        genres = intent.getStringExtra("key_media_genres");
        classification = intent.getStringExtra("key_media_classification");
        score = intent.getStringExtra("key_media_score");

        skuId = intent.getStringExtra("key_sku_id");
        payInfo = (PayInfo) intent.getSerializableExtra("key_pay_info");
        videoId = intent.getStringExtra("key_video_id");

        uniqueId = intent.getStringExtra("unique_id");

        videoName = intent.getStringExtra("video_name");
        category = intent.getStringExtra("category");

        licenseId = intent.getStringExtra("licenseId");
        licenseName = intent.getStringExtra("licenseName");

        // payInfo is required from here on; later steps read it without a null check.
        if (payInfo == null) {
            throw new IllegalStateException("No media id or payInfo invalid");
        }

        // 媒体名称
        mediaNameView.setText(payInfo.getVideoName());
        genresView.setText(genres);
        // A missing or empty classification or score hides that label instead of showing blank
        // text.
        if (TextUtils.isEmpty(classification)) {
            // 隐藏评分标签
            classificationView.setVisibility(View.GONE);
        } else {
            classificationView.setText(classification);
        }
        if (TextUtils.isEmpty(score)) {
            // 隐藏评分标签
            scoreView.setVisibility(View.GONE);
        } else {
            scoreView.setText(score);
        }
        Glide.with(this)
                .load(posterUrl)
                .into(posterView);

        // TextUtils.equals accepts null, so a missing category leaves the rent tip view's text
        // unchanged.
        if (TextUtils.equals(category, "TV Series") ||
                TextUtils.equals(category, "TV Variety Show") ||
                TextUtils.equals(category, "Live") ||
                //音频
                TextUtils.equals(category, "Podcast") ||
                TextUtils.equals(category, "Music Video") ||
                TextUtils.equals(category, "Music Audio") ||
                //游戏
                TextUtils.equals(category, "Game App")
        ) {
            rentTipView.setText(R.string.rent_tv_series_tips);
        }

        // Starts the SKU lookup at once; the loading view stays until a buy or error panel
        // replaces it.
        loadSkuDetails();

        // Paired with the removal in onDestroy.
        UserServiceHolder.getInstance().addAccountListener(this, this);

    }

    /**
     * Queries only this page's SKU with its pay type, and the callback is bound to the presenter.
     * It throws before querying if the presenter has no data source.
     */
    public final void loadSkuDetails() {
        List<String> skuIds = new ArrayList<>();
        // 仅当前商品
        skuIds.add(skuId);
        PaymentPresenter paymentPresenter = (PaymentPresenter) presenter;
        int payType = payInfo.getPayType();
        PaymentDataSource dataSource = paymentPresenter.dataSource;
        PaymentCallback callback = new PaymentCallback(paymentPresenter);
        Objects.requireNonNull(dataSource);
        PaymentDataManager.getInstance().querySkuDetails(skuIds, payType, callback);
        showLoading();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        UserServiceHolder.getInstance().removeAccountListener(this, this);
    }

    @Override
    public final void loadData() {
        // 媒体名称
        mediaNameView = findViewById(R.id.media_name);
        genresView = findViewById(R.id.media_genres);
        // 海报
        posterView = findViewById(R.id.media_poster);
        classificationView = findViewById(R.id.media_classification);
        scoreView = findViewById(R.id.media_score);
        // 综合性界面
        detailView = findViewById(R.id.payment_detail_view);
        // 异常界面
        errorView = findViewById(R.id.error_view);
        // 成功界面
        successView = findViewById(R.id.payment_success_view);
        priceView = findViewById(R.id.media_price);
        // 重新加载商品信息【或下单】
        retryView = findViewById(R.id.payment_retry);
        // 购买按钮点击购买时
        buyView = findViewById(R.id.payment_buy);
        // 点击播放按钮
        playNowView = findViewById(R.id.play_now);

        loadingView = findViewById(R.id.loading_view);
        loadingAnim = findViewById(R.id.loading_anim);
        privacyNotice = findViewById(R.id.privacy_notice);

        rentTipView = findViewById(R.id.rent_tip);


        // Target of the policy-title span: the settings page opened on its payment privacy tab.
        Intent intent = new Intent();
        String mPrivacyTip = getResources().getString(R.string.payment_privacy);
        String payPrivacyPolicy = getResources().getString(R.string.payment_privacy_title);
        intent.setClass(this, SettingActivity.class);
        intent.putExtra("parental_control", false);
        intent.putExtra("from_type", false);
        intent.putExtra("tab_info", "payPrivacy");

        SpannableTextView create = privacyNotice;


        ForegroundColorSpan normal = new ForegroundColorSpan(Color.parseColor("#e6ffffff"));
        create.init(mPrivacyTip);
        create.addSpan(normal, payPrivacyPolicy, intent);
        create.showBackground = true;
        create.applySpans();
    }


    /**
     * Finishes the page whenever it stops being visible, so this instance is not shown again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Unlocks startBuy each time the page comes back to the front.
        buyInProgress = false;
    }

    /**
     * Both callbacks drop all flow state and query the SKU again from the start.
     */
    @Override
    public final void onFailure() {

        resetState();
        loadSkuDetails();


    }

    @Override
    public final void onSuccess() {

        resetState();
        loadSkuDetails();

    }

    /**
     * Clears every step's result and the pending retry, and hides all three panels; the loading
     * view comes from the next query.
     */
    public final void resetState() {
        skuDetails = null;
        orderDetail = null;
        retryTask = null;
        purchase = null;
        // 恢复状态
        errorView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);
    }


    /**
     * sku信息查询结果
     */
    public final void onSkuDetailsLoaded(SkuDetails skuDetails) {
        Logger.log("PaymentActivity", "onVendorSkuDetailLoaded " + skuDetails);
        //这一步的回调可能发生在PaymentActivity被finish后
        if (isDestroyed()) {
            Log.v("PaymentActivity", "sku loaded,but page is finished ");
            return;
        }

        // A result clears any retry and shows the buy panel with its price. null arms a
        // SkuLoadTask for the same single SKU and shows the error panel.
        if (skuDetails != null) {
            // 销毁异常重试任务
            this.retryTask = null;

            this.skuDetails = skuDetails;
            showBuyView();
            priceView.setText(this.skuDetails.getPrice());
        } else {
            List<String> skuIds = new ArrayList<>();
            // 仅当前商品
            skuIds.add(skuId);
            this.retryTask = new SkuLoadTask(this, skuIds);
            showErrorView();
        }

    }

    /**
     * Shows only the error panel, moves focus to Retry and hides loading.
     */
    public final void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        successView.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);
        retryView.requestFocus();
        hideLoading();


    }

    /**
     * Shows only the detail panel, moves focus to Buy and hides loading.
     */
    public final void showBuyView() {
        errorView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        detailView.setVisibility(View.VISIBLE);
        buyView.requestFocus();
        hideLoading();
    }

    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        if (loadingAnim != null) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Cancels the animation only while it is showing, so a repeated call does nothing more.
     */
    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        if (loadingAnim != null && loadingAnim.getVisibility() == View.VISIBLE) {
            loadingAnim.cancelAnimation();
            loadingAnim.setVisibility(View.GONE);
        }
    }

    public void cancelPayment(View view) {

        finish();
    }


    /**
     * Returns the authorized pay data with result code -1 (Activity.RESULT_OK) and closes. Before
     * a successful authorization it only logs.
     */
    public void playNow(View view) {

        if (authResult != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("pay_info", authResult.getData());
            intent.putExtras(bundle);
            // 设置返回结果，并添带参数
            setResult(-1, intent);
            finish();
        } else {
            Log.v("PaymentActivity", "There is some error ,cause auth info is empty");
        }


    }

    /**
     * A missing order or an empty order id arms an OrderLoadTask. Otherwise the order is kept and
     * billing starts right away with the loaded SKU, and an error panel left from a failed attempt
     * is replaced by the buy panel.
     */
    public final void onOrderDetailLoaded(PaymentOrderDetail paymentOrderDetail) {
        Logger.log("PaymentActivity", "onOrderDetailLoaded " + paymentOrderDetail);
        if (paymentOrderDetail == null || TextUtils.isEmpty(paymentOrderDetail.getOrderId())) {

            List<String> skuIds = new ArrayList<>();
            // 仅当前商品
            skuIds.add(skuId);
            this.retryTask = new OrderLoadTask(this, skuIds);

            showErrorView();
        } else {
            this.orderDetail = paymentOrderDetail;
            // 销毁异常重试任务
            this.retryTask = null;
            ((PaymentPresenter) presenter).launchBilling(this,
                    skuDetails,
                    paymentOrderDetail.getOrderId(),
                    payInfo, uniqueId, videoName, category);
            // 隐藏正在加载布局
            hideLoading();

            if (errorView.getVisibility() == View.VISIBLE) {
                showBuyView();
            }
        }
    }

    /**
     * Shows loading and reruns whichever step last failed.
     */
    public void retry(View btnView) {

        // 显示正在加载布局
        showLoading();
        if (this.retryTask != null) {
            this.retryTask.execute();
        }
    }

    public final void onPurchasesUpdated(List<Purchase> list) {
        Logger.log("PaymentActivity", "onPurchase :" + list);
        // With a null or empty list, unpaid order rows (paid=0) are deleted, a failure is
        // reported, and the panels are left as they are.
        if (list == null || list.isEmpty()) {
            PaymentDataManager paymentDataManager = PaymentDataManager.getInstance();

            paymentDataManager.getClass();
            // 删除未支付的订单记录
            int count = OrderDbUtils.delete(LauncherApp.getInstance().application, "OrderInfo", "paid=?", new String[]{String.valueOf(0)});

            Log.i("PaymentDataManager", "delete unpaid order result : " + count);
            if (payInfo != null) {
                BIReporter.formatParamsAndReport("30726F7F8D", 5, new String[]{
                        DateUtils.getPayTypeName(payInfo.getPayType()),
                        "failure",
                        videoId,
                        licenseId,
                        licenseName
                });
            }

            return;
        }
        retryTask = null;
        if (presenter != null) {
            // Only the first purchase is used. orderDetail is set on both paths that launch
            // billing, so its id is available for binding.
            purchase = list.get(0);

            detailView.setVisibility(View.GONE);
            showLoading();
            // 绑定订单
            ((PaymentPresenter) presenter).bindOrder(purchase,
                    payInfo,
                    skuDetails,
                    orderDetail.getOrderId(),
                    videoName, category);
            // 清理已绑定成功的订单
            PaymentDataManager paymentDataManager = PaymentDataManager.getInstance();

            // The local order record is removed right after the bind request is sent, without
            // waiting for its result.
            paymentDataManager.deleteOrder(orderDetail.getOrderId());
        }
    }

    /**
     * On a press with no order yet, it asks for one unless loading is already showing, then
     * returns; onOrderDetailLoaded then launches billing itself. Later presses need both the order
     * and the SKU, and buyInProgress blocks repeats until onResume.
     */
    public void startBuy(View btnView) {

        if (orderDetail == null) {
            if (loadingView.getVisibility() != View.VISIBLE) {
                List<String> skuIds = new ArrayList<>();
                // 仅当前商品
                skuIds.add(skuId);
                PaymentPresenter paymentPresenter = (PaymentPresenter) presenter;
                payInfo.getVideoId();
                paymentPresenter.queryOrder(skuIds);
                showLoading();
            }
            return;
        }

        if (skuDetails == null) return;
        if (buyInProgress) {
            Log.v("PaymentActivity", "don't click multi times");
            return;
        }

        buyInProgress = true;
        ((PaymentPresenter) presenter).launchBilling(this, skuDetails,
                orderDetail.getOrderId(),
                payInfo, uniqueId, videoName, category);
    }

    /**
     * Success shows the success panel and focuses Play now; any other result arms an AuthLoadTask
     * and shows the error panel. Both outcomes are reported with the pay type name and status.
     */
    public final void onPurchaseAuthResult(PaymentAuthResult authResult) {
        Logger.log("PaymentActivity", "onPurchaseAuth :" + authResult);
        hideLoading();
        String status;
        if (authResult != null && authResult.isAuthenticSuccess()) {
            status = "successful";
            this.retryTask = null;
            PaymentActivity.this.authResult = authResult;
            errorView.setVisibility(View.GONE);
            successView.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.GONE);
            playNowView.requestFocus();
            hideLoading();
        } else {
            status = "failure";

            this.retryTask = new AuthLoadTask(this);
            showErrorView();
        }
        BIReporter.formatParamsAndReport("30726F7F8D", 5, new String[]{
                DateUtils.getPayTypeName(payInfo.getPayType()), status, videoId,
                licenseId,
                licenseName
        });

    }

    /**
     * Opens the personal page through its action name, with an initial index of 2.
     */
    public void toRentLibrary(View view) {
        Intent intent = new Intent("com.ralsadex.waterfall.overseas.personal");
        intent.putExtra("extra_init_index", 2);
        startActivity(intent);

    }
}
