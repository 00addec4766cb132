package task;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.http.HttpClientUtils;
import app.usercenter.UserServiceHolder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralsadex.waterfall.overseas.bean.pay.RentalData;
import com.ralsadex.waterfall.overseas.bean.user.UserInfo;
import com.ralsadex.waterfall.overseas.ui.personal.rental.RentalFragment;

import java.util.Arrays;
import java.util.List;

import config.UrlConfig;
import helper.JsonParser;
import okhttp3.Response;
import rental.support.RentalHolder;

/**
 * Loads the rentals page off the main thread. Rentals belong to an account: without a signed-in
 * user (no user id) the page asks for sign-in; with one it posts the user id to the user-order
 * list (UrlConfig.userOrderUrl) and shows the rentals, the empty view, or the error view when the
 * list can't be had. kind is the page's load kind.
 */
public final class LoadRentalTask implements Runnable {
    public final RentalHolder holder;
    public final int kind;

    public LoadRentalTask(RentalHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RentalFragment fragment = (RentalFragment) holder.fragment;
        if (fragment.getContext() == null) {
            return;
        }
        UserServiceHolder.getInstance().fetchUserInfo(fragment.getContext(), json -> {
            UserInfo user = JsonParser.fromJson(json, UserInfo.class);
            String userId = user == null ? null : user.getUserId();
            List<RentalData> rentals = TextUtils.isEmpty(userId) ? null : load(userId);
            new Handler(Looper.getMainLooper()).post(() -> {
                fragment.hideLoading();
                if (TextUtils.isEmpty(userId)) {
                    fragment.noLoginView.setVisibility(View.VISIBLE);
                } else if (rentals == null) {
                    fragment.errorView.setVisibility(View.VISIBLE);
                } else if (rentals.isEmpty()) {
                    fragment.showEmptyView();
                } else {
                    fragment.rentalList = rentals;
                    fragment.adapter.addAll(0, rentals);
                    fragment.gridView.setVisibility(View.VISIBLE);
                }
            });
        });
    }

    /** The user's rentals, or null when the server gives no list. */
    public static List<RentalData> load(String userId) {
        JsonObject request = new JsonObject();
        request.addProperty("userId", userId);
        try (Response response = HttpClientUtils.executePost(UrlConfig.userOrderUrl, request)) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            return Arrays.asList(new Gson().fromJson(reply.get("data"), RentalData[].class));
        } catch (Exception e) {
            return null;
        }
    }
}
