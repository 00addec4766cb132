/*
 * Handles the asynchronous reply to the privacy policy type request for PrivacyNoticeActivity. A
 * 200 response with a body is parsed, and its privacyPolicyType is stored on the activity; any
 * other outcome leaves privacyType as it was. Every path then posts follow-up work to the
 * activity's mainHandler, because OkHttp delivers these callbacks off the main thread.
 */
package privacy.listeners;

import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import id.Logger;
import tasks.DelayedPostRunnable;

public final class PrivacyPolicyCallback implements Callback {
    public final PrivacyNoticeActivity activity;

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        Logger.log("PrivacyNoticeActivity", "response failure");
        // A zero delay still queues the runnable on the main thread rather than running it here.
        this.activity.mainHandler.postDelayed(new DelayedPostRunnable(this, 2), 0);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.body() != null && response.code() == HttpURLConnection.HTTP_OK) {
            String body = response.body().string();
            Logger.log("PrivacyNoticeActivity", "response msg: " + body);
            try {
                // The data field must itself be JSON text: a body whose data string is
                // {"privacyPolicyType":1} sets privacyType to 1. A missing key or bad JSON lands
                // in the catch.
                this.activity.privacyType = new JSONObject(new JSONObject(body).getString("data")).getInt("privacyPolicyType");
            } catch (JSONException e) {
                Logger.log("PrivacyNoticeActivity", "use default status JSONException: " + e.getMessage());
            }
        } else {
            Logger.log("PrivacyNoticeActivity", "response failure code: " + response.code());
            if (response.body() != null) {
                response.body().close();
            }
        }
        this.activity.mainHandler.postDelayed(new androidx.room.b(this, 3), 0);
    }

    public PrivacyPolicyCallback(PrivacyNoticeActivity privacyNoticeActivity) {
        this.activity = privacyNoticeActivity;
    }
}
