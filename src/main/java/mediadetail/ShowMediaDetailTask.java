package mediadetail;

import android.view.View;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

import java.util.ArrayList;

import row.DataRow;

/** Shows a loaded detail: the detail row replaces the page's rows, and the recommendations follow once loaded. */
public final class ShowMediaDetailTask implements Runnable {
    public final MediaDetailActivity activity;
    public final MediaDetail detail;

    public ShowMediaDetailTask(MediaDetailActivity activity, MediaDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void run() {
        activity.mediaDetail = detail;
        activity.hideLoading();
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.adapter.clear();
        activity.rowList.clear();
        ArrayList<Object> items = new ArrayList<>();
        items.add(detail);
        DataRow row = new DataRow(items, null);
        activity.adapter.add(row);
        activity.rowList.add(row);
        activity.addRecommendRow();
    }
}
