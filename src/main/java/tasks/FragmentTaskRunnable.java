package tasks;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.player.v2.VideoPlayFragment;

/**
 * Work posted to a video play fragment, chosen by kind: 1 hands the fragment the media detail a
 * request brought back.
 */
public final class FragmentTaskRunnable implements Runnable {
    public final VideoPlayFragment fragment;
    public final Object value;
    public final int kind;

    public FragmentTaskRunnable(VideoPlayFragment fragment, Object value, int kind) {
        this.fragment = fragment;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            fragment.setMediaDetail((MediaDetail) value);
        }
    }
}
