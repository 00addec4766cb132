/*
 * Handles the HTTP reply for the next page of one works row, identified by rowCode, and passes the
 * parsed page to MoreWorksLoadTask on the view's UI thread. It shares the presenter's loading flag
 * with that task, and clears the flag itself on failure or on a non-200 reply.
 */
package actordetail;

import com.ralsadex.waterfall.overseas.bean.search_v2.SearchLeftRowInfo;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import id.Logger;
import helper.JsonParser;

public final class MoreWorksCallback implements Callback {
    public final ActorDetailPresenter presenter;
    public final String rowCode;

    /**
     * the construct function of MoreWorksCallback.
     */
    public MoreWorksCallback(ActorDetailPresenter presenter, String rowCode) {
        this.presenter = presenter;
        this.rowCode = rowCode;
    }

    /**
     * This function is called when error occurs
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        this.presenter.loading = false;
        iOException.printStackTrace();
    }

    /**
     * This function is called when get the response from api.
     */
    @Override
    public void onResponse(Call call, Response data) throws IOException {
        if (data != null && data.code() == 200) {
            StringBuilder stringBUilder = android.support.v4.media.e_2.a("load more works onResponse:");
            // Appends the ResponseBody object, not its text, so the body stays unread for the
            // parse below.
            stringBUilder.append(data.body());
            stringBUilder.append(" ");
            stringBUilder.append(data.code());
            Logger.debug("ActorDetailPresenter", stringBUilder.toString());
            // A null parse result is still posted; MoreWorksLoadTask then adds no items but still
            // clears loading.
            SearchLeftRowInfo rowInfo = JsonParser.fromJson(data.body().string(), SearchLeftRowInfo.class);
            BaseView targetView = this.presenter.view;
            if (targetView != null) {
                String rowCode = this.rowCode;
                ((ActorDetailActivity) targetView).runOnUiThread(new MoreWorksLoadTask((ActorDetailActivity) targetView, rowCode, rowInfo));
                return;
            } else {
                return;
            }
        }
        // Non-200 replies are closed here to release the connection, then loading is cleared so
        // another page can be requested.
        if (data != null) {
            data.close();
        }
        this.presenter.loading = false;
        return;
    }
}
