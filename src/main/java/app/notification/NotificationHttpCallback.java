/*
 * Handles the reply to the notification-windows request. A successful, non-empty JSON body is
 * parsed into a NotificationResponseEntity, and its window list is handed to the listener, which
 * is cast to WindowsLoadedCallback. A network failure, an unsuccessful status, an unreadable or
 * empty body, missing data or a missing list each report null instead.
 */
package app.notification;

import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;

import id.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import helper.JsonParser;

public final class NotificationHttpCallback implements Callback {

    public final NotificationManager.WindowsListener listener;

    public NotificationHttpCallback(NotificationManager.WindowsListener listener) {
        this.listener = listener;
    }

    /**
     * On a network failure it reports null, which WindowsLoadedCallback treats as nothing to show.
     */
    @Override public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Log.v("NotificationManager", "notification request is false");
        ((WindowsLoadedCallback) listener).onWindowsLoaded(null);
    }

    @Override public void onResponse(Call call, Response response) {
        String responseBody = null;
        if (response.isSuccessful() && response.body() != null) {
            try {
                // string() reads the whole body. If it throws, responseBody stays null and the
                // empty-body branch below reports null.
                responseBody = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // TextUtils.isEmpty treats a null body the same as an empty string.
            if (!TextUtils.isEmpty(responseBody)) {
                Logger.log("NotificationManager", "notification response is: " + responseBody);
                NotificationResponseEntity responseEntity = JsonParser.fromJson(
                        responseBody, NotificationResponseEntity.class);
                NotificationResponseEntity.Data responseData = responseEntity.getData();
                if (responseData != null) {
                    List<NotificationResponseEntity.WindowList> windowList
                            = responseData.getWindowList();
                    if (windowList != null) {
                        ((WindowsLoadedCallback) listener).onWindowsLoaded(windowList);
                    } else {
                        ((WindowsLoadedCallback) listener).onWindowsLoaded(null);
                        Log.v("NotificationManager", "data is null or not show dialog!");
                    }
                } else {
                    ((WindowsLoadedCallback) listener).onWindowsLoaded(null);
                    Log.v("NotificationManager", "notification response data is null");
                }

            } else {
                ((WindowsLoadedCallback) listener).onWindowsLoaded(null);
                Log.v("NotificationManager", "notification response is empty");
            }
        } else {
            // The body of an unsuccessful response is closed so OkHttp can release the connection.
            if (response.body() != null) {
                response.body().close();
            }
            ((WindowsLoadedCallback) listener).onWindowsLoaded(null);
            Log.v("NotificationManager", "notification response body is null");
        }
    }
}
