package tasks;

import android.view.View;

import com.ralsadex.waterfall.overseas.shortvideo.ShortVideoFragment;

/** Ends the like animation of the short-video screen 2 s after a like. */
public final class Hiderunnable implements Runnable {
    public final ShortVideoFragment fragment;
    public final int kind;

    public Hiderunnable(ShortVideoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.likeAnim != null) {
            fragment.likeAnim.cancelAnimation();
            fragment.likeAnim.setVisibility(View.GONE);
        }
    }
}
