/*
 * Click listener bound to one VideoData by HisItemPresenter. A click forwards that item to the
 * presenter's onMediaItemClickListener. The listener is read at click time, so one set after
 * binding is still used; with none set, the click does nothing.
 */
package history2;

import android.view.View;

import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.ui.personal.HisItemPresenter;

public final class PresenterClickListener implements View.OnClickListener {
    public final HisItemPresenter presenter;
    public final VideoData videoData;

    public PresenterClickListener(HisItemPresenter hisItemPresenter, VideoData videoData) {
        this.presenter = hisItemPresenter;
        this.videoData = videoData;
    }

    @Override
    public final void onClick(View view) {
        HisItemPresenter hisItemPresenter = this.presenter;
        VideoData videoData = this.videoData;
        BaseItemPresenter.OnMediaItemClickListener onMediaItemClickListener = hisItemPresenter.onMediaItemClickListener;
        if (onMediaItemClickListener != null) {
            onMediaItemClickListener.onMediaItemClick(videoData);
        }
    }
}
