package xf;

import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

/**
 * Keys on the page's mask scroll the page beneath it (up, down, back to the top).
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final WebFragment fragment;

    public BackKeyListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return fragment.handleKeyEvent(event, false);
    }
}
