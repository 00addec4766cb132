/*
 * Turns a click on an actor's work item into a launch of the media detail screen, and holds the
 * hosting activity so it can read resources and start that screen. Only SearchItemInfo clicks act.
 * The picture's URL and size, when present, are forwarded so the detail page can reuse the item's
 * artwork.
 */
package actordetail;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

/**
 * Handles clicks on the actor's work items and opens the media detail page.
 */
public final class ActorItemClickHandler implements BaseItemPresenter.OnItemClickListener {

    public final ActorDetailActivity activity;

    /**
     * Used to perform the required task on click of item.
     * @param: object: the clicked item.
     */
    @Override
    public final void onItemClick(Object object) {
        AppCompatActivity activity = this.activity;
        if (object instanceof SearchItemInfo) {
            SearchItemInfo info = (SearchItemInfo) object;
            SearchItemInfo.PictureInfo pic = info.getPic();
            // The default size comes from dimension resources, truncated to int (e.g. 240.7 px
            // becomes 240). It is kept only when the item has no picture, and in that case the URL
            // is an empty string.
            int width = (int) activity.getResources().getDimension(R.dimen.horizontal_item_width);
            int height = (int) activity.getResources().getDimension(R.dimen.horizontal_item_height);
            String url;
            if (pic != null) {
                url = pic.getUrl();
                width = pic.getWidth();
                height = pic.getHeight();
            } else {
                url = "";
            }
            MediaDetailActivity.startWithLevel(activity, info.getVideoId(), true, url, width, height, info.getLevel(), "0",
                    info.getLicenseId(), info.getLicenseName(), "", "", "", "", 2, "", "valueUnknown", "valueUnknown",
                    false);
        }
    }

    /**
     * the construct function of ActorItemClickHandler.
     */
    public ActorItemClickHandler(ActorDetailActivity activity) {
        this.activity = activity;
    }
}
