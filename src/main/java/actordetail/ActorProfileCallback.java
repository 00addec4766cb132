/*
 * Receives the actor profile reply on OkHttp's background thread, parses it, and runs
 * ActorProfileLoadTask on the UI thread of the presenter's current view; failures are only logged.
 */
package actordetail;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.bean.actor.ActorRequestResult;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import id.Logger;
import helper.JsonParser;

public final class ActorProfileCallback implements Callback {

    public final ActorDetailPresenter presenter;

    /**
     * the construct function of ActorProfileCallback.
     */
    public ActorProfileCallback(ActorDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This function is called when error occurs
     */
    @Override
    public void onFailure(Call call, IOException exception) {
        // Only logs; unlike MoreWorksCallback, it leaves the presenter's loading flag untouched.
        StringBuilder sb = android.support.v4.media.e_2.a("onFailure:");
        sb.append(exception.getMessage());
        Logger.debug("ActorDetailPresenter", sb.toString());
    }

    /**
     * This function is called when get the response from api.
     */
    @Override
    public void onResponse(Call call, Response data) throws IOException {
        ResponseBody body = data.body();
        if (body != null) {
            // string() consumes the body, so it is read once; empty replies end here with no UI
            // update.
            String result = body.string();
            if (!TextUtils.isEmpty(result)) {
                ActorRequestResult actorRequestResult = JsonParser.fromJson(result, ActorRequestResult.class);
                // The view is read when the reply arrives, so a null view drops the result; the
                // cast requires the view to be an ActorDetailActivity.
                BaseView targetView = this.presenter.view;
                if (targetView != null && actorRequestResult != null) {
                    ((ActorDetailActivity) targetView).runOnUiThread(new ActorProfileLoadTask((ActorDetailActivity) targetView, actorRequestResult));
                }
            }
        }
    }
}
