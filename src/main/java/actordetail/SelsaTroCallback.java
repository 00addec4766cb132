package actordetail;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.bean.search_v2.SearchData;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import helper.JsonParser;

public final class SelsaTroCallback implements Callback {
    public final ActorDetailPresenter presenter;

    /**
     * This function is called when get the response from api.
     */
    @Override
    public void onResponse(Call call, Response data) throws IOException {
        // Null responses and empty bodies are dropped without notifying the view.
        if (data != null && data.body() != null) {
            ResponseBody body = data.body();
            String result = body.string();
            if (!TextUtils.isEmpty(result)) {
                SearchData searchData = JsonParser.fromJson(result, SearchData.class);
                BaseView targetView = this.presenter.view;
                if (targetView != null) {
                    ActorDetailActivity activity = (ActorDetailActivity) targetView;
                    // The search data may be null here; SelsaTroLoadTask checks for that.
                    activity.runOnUiThread(new SelsaTroLoadTask((ActorDetailActivity) targetView, searchData));
                }
            }
        }
    }

    /**
     * the construct function of SelsaTroCallback.
     */
    public SelsaTroCallback(ActorDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This function is called when error occurs
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
    }
}
