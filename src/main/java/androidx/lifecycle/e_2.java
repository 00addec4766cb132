package androidx.lifecycle;

import android.view.View;

import com.ralsadex.waterfall.overseas.shortvideo.ShortVideoFragment;

/** Hides the short-video hints once the user has seen them (kind 2). */
public final class e_2 implements Runnable {
    public final ShortVideoFragment fragment;
    public final int kind;

    public e_2(ShortVideoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.tipView != null) {
            fragment.tipView.setVisibility(View.GONE);
        }
    }
}
