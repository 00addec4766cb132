package data;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.bean.PrivacyAndTerms;

import java.io.IOException;

import app.http.HttpClientUtils;
import helper.JsonParser;
import mvp.Presenter2;
import okhttp3.Response;
import util.TaskExecutor;

/**
 * Presenter of the web pages that load their legal text from the server: it fetches the page set
 * and hands it to the page's callback on the main thread (null when it could not be loaded).
 */
public class DataSource2 extends Presenter2 {
    /** Hears the pages a load brought. */
    public interface Callback {
        void onResult(Object data);
    }

    public Callback callback;
    public boolean requesting;

    public void load(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requesting = true;
        TaskExecutor.execute(() -> {
            PrivacyAndTerms result = null;
            try (Response response = HttpClientUtils.executeGet(url)) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    result = JsonParser.fromJson(response.body().string(), PrivacyAndTerms.class);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            PrivacyAndTerms data = result;
            TaskExecutor.executeOnMain(() -> {
                requesting = false;
                if (callback != null) {
                    callback.onResult(data);
                }
            });
        });
    }
}
