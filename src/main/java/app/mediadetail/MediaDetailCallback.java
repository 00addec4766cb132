/*
 * Handles the HTTP response for a media detail request. It parses the body into MediaDetailResult
 * and stores the data on the presenter with the user id from the AtomicReference. It then starts
 * the recommendations request and, for paid media without a paid order, queries the store price
 * before posting the detail to the activity. Failures, non-200 codes and unparseable bodies call
 * onLoadError and log analytics through notifyLoadFailed.
 */
package app.mediadetail;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.ads.h0_2;
import com.google.gson.JsonSyntaxException;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetailResult;
import com.ralsadex.waterfall.overseas.http.request.BaseRequest;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

import app.http.HttpClientUtils;
import contract.ResultCallback;
import config.UrlConfig;
import helper.JsonParser;
import id.Logger;
import payment.PaymentDataManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class MediaDetailCallback implements Callback
 {

    public final MediaDetailPresenter presenter;
    public final String videoId;

    /**
     * Read once a detail parses; whatever user id it holds at that moment is copied into the
     * MediaDetail.
     */
    public final AtomicReference userIdRef;
    public final String contentId;

    @Override
    public final void onFailure(@NonNull Call call, IOException e) {
        Logger.log("MediaDetailPresenter", "getMediaDetailById onFailure:" + e.getMessage());
        if (presenter.view != null) {
            ((MediaDetailActivity) presenter.view).onLoadError(e);
            MediaDetailPresenter.notifyLoadFailed(presenter, videoId);
        }
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // Only status 200 with a body is parsed; any other code, including other 2xx codes, takes
        // the server error branch below.
        if (response.body() != null && response.code() == 200) {
            String json = response.body().string();
            // An empty body ends here with no view call and no analytics event.
            if (!TextUtils.isEmpty(json)) {
                final MediaDetailResult result = JsonParser.fromJson(json, MediaDetailResult.class);
                // A null parse result or missing data goes to the parse-error branch below, which
                // also logs the failure events.
                if (presenter.view != null && result != null && result.getData() != null) {
                    // The detail is stored before the recommend request starts because
                    // RecommendCallback compares each item's root id and season against
                    // presenter.mediaDetail.
                    presenter.mediaDetail = result.getData();
                    presenter.mediaDetail.setUserId((String) userIdRef.get());
                    // load the recommendations shown with this media
                    BaseRequest request = h0_2.e(videoId, contentId, 0, "");
                    HttpClientUtils.enqueue(UrlConfig.RECOMMEND_URL, request,
                            new RecommendCallback(presenter, result.getData()));
                    // Paid media with no paid order needs its store price before it is shown; free
                    // or already paid media is posted at once.
                    if (presenter.mediaDetail.getPayInfo() != null
                            && !presenter.mediaDetail.hasPaidOrder()) {
                        Logger.log("MediaDetailPresenter", "try get sku detail");
                        ArrayList<String> skuList = new ArrayList<>();
                        skuList.add(presenter.mediaDetail.getPayInfo().getIdentifier());
                        // The pay info identifier is the only SKU in the query, and the detail is
                        // posted only from the result callbacks, after the price is set.
                        PaymentDataManager.getInstance().querySkuDetails(skuList,
                                presenter.mediaDetail.getPayInfo().getPayType(), new ResultCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                List<SkuDetails> skuDetails = (List<SkuDetails>) (data);
                                Logger.log("MediaDetailPresenter", "skuDetail :" + skuDetails);
                                if (skuDetails != null && !skuDetails.isEmpty()) {
                                    // Only the first SkuDetails entry's price is used, and the
                                    // media category is copied onto the pay info before posting.
                                    presenter.mediaDetail.getPayInfo().setGooglePrice(skuDetails.get(0).getPrice());
                                    presenter.mediaDetail.getPayInfo().setCategory(presenter.mediaDetail.getCategory());
                                    ((MediaDetailActivity) presenter.view).postMediaDetail(presenter.mediaDetail);
                                } else {
                                    ((MediaDetailActivity) presenter.view).onLoadError(new IllegalStateException("Server error"));
                                }
                            }

                            @Override
                            public void onFailure() {
                                Logger.log("MediaDetailPresenter", "load skuDetail error ");
                                // When the store lookup fails, the price is built from the US
                                // dollar symbol as the default locale renders it plus the present
                                // price, e.g. "$" and "4.99" give "$4.99".
                                String currentSymbol = Currency.getInstance(Locale.US).getSymbol();
                                presenter.mediaDetail.getPayInfo().setGooglePrice(currentSymbol
                                        + presenter.mediaDetail.getPayInfo().getPresentPrice());
                                ((MediaDetailActivity) presenter.view).postMediaDetail(presenter.mediaDetail);
                            }
                        });
                    } else {
                        Logger.log("MediaDetailPresenter", "free media");
                        ((MediaDetailActivity) presenter.view).postMediaDetail(result.getData());
                    }
                } else {
                    if (presenter.view != null) {
                        ((MediaDetailActivity) presenter.view).onLoadError(new JsonSyntaxException("Parse error"));
                        MediaDetailPresenter.notifyLoadFailed(presenter, videoId);
                    }

                }
            }

        } else {
            // Closing the unread body releases the response resources.
            if (response.body() != null) {
                response.body().close();
            }
            if (presenter.view != null) {
                ((MediaDetailActivity) presenter.view).onLoadError(new IllegalStateException("Server error"));
                MediaDetailPresenter.notifyLoadFailed(presenter, videoId);
            }
        }

    }

    public MediaDetailCallback(MediaDetailPresenter presenter, String videoId, AtomicReference userIdRef,
            String contentId, int i) {
        this.presenter = presenter;
        this.videoId = videoId;
        this.userIdRef = userIdRef;
        this.contentId = contentId;
    }
}
