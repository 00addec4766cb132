package playback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

/** Switches the detail row between its poster and its small player. */
public class PlayerController {
    public ImageView posterView;
    public boolean prepared;

    public void loadPoster(Context context, String url, ImageView imageView, boolean animate) {
        posterView = imageView;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setAlpha(1f);
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** Plays what the detail page has chosen (its episode, else the title) through the page's play path. */
    public void prepare(Context context, boolean autoPlay) {
        prepared = true;
        ((MediaDetailActivity) context).itemView.playAndSaveHistory();
    }

    public void onPlayStart() {
        if (posterView != null) {
            posterView.setVisibility(View.GONE);
        }
    }

    public void reset() {
        prepared = false;
    }
}
