package uitask;

import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

import java.io.IOException;

/**
 * UI work posted by the detail page; kind 1 shows a load error: the loading animation stops and
 * the error tips replace the list (a network text for an IOException, the data error otherwise).
 */
public final class UiTask implements Runnable {
    public final MediaDetailActivity activity;
    public final Object payload;
    public final int kind;

    public UiTask(MediaDetailActivity activity, Object payload, int kind) {
        this.activity = activity;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.hideLoading();
            activity.noNetworkText.setText(payload instanceof IOException ? R.string.network_error : R.string.fail_to_obtain_mode_data);
            activity.noInternetTips.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
    }
}
