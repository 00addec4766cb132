/*
 * Wraps one target object for two uses, and the target's type has to match the use. As a Flowable
 * source, subscribe casts it to MediaDetailPresenter, POSTs a request to the condition config URL
 * and emits the parsed ConfigInfo or an error. As a RetryTask, retry casts it to PaymentActivity
 * and asks its presenter to create the order again from the activity's saved purchase, pay info,
 * SKU, order id, video name and category.
 */
package payment;

import app.mediadetail.MediaDetailPresenter;
import com.google.android.gms.internal.ads.RequestFactory;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.http.request.BaseRequest;
import com.ralsadex.waterfall.overseas.pay.PaymentActivity;

import app.http.HttpClientUtils;
import config.UrlConfig;
import helper.JsonParser;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.Objects;

import okhttp3.Response;

public final class AuthLoadTask implements RetryTask, FlowableOnSubscribe {
    public final Object target;

    public AuthLoadTask(Object target) {
        this.target = target;
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        ConfigInfo configInfo = null;
        // Fails with ClassCastException or NullPointerException before any request is sent when
        // the target is not a non-null MediaDetailPresenter.
        Objects.requireNonNull((MediaDetailPresenter) this.target);
        BaseRequest buildRequest = RequestFactory.create();
        Response executePost = HttpClientUtils.executePost(UrlConfig.conditionConfigUrl, buildRequest);
        if (executePost != null) {
            boolean parsed = false;
            if (executePost.code() == 200 && executePost.body() != null) {
                try {
                    configInfo = (ConfigInfo) JsonParser.fromJson(executePost.body().string(), ConfigInfo.class);
                    parsed = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // the response is only left open when its body was parsed
            if (!parsed) {
                executePost.close();
            }
        }
        // A null config covers a null response, a non-200 status, a missing body, a parse
        // exception and a null parse result; each of these becomes the same error.
        if (configInfo != null) {
            emitter.onNext(configInfo);
        } else {
            emitter.onError(new Throwable("Network error"));
        }
    }

    @Override
    public final void retry() {
        PaymentActivity paymentActivity = (PaymentActivity) this.target;
        ((PaymentPresenter) paymentActivity.presenter).createOrder(paymentActivity.purchase, paymentActivity.payInfo, paymentActivity.skuDetails, paymentActivity.orderDetail.getOrderId(), paymentActivity.videoName, paymentActivity.category);
    }
}
