package listener;

import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

/**
 * The remote's keys on a web page scroll it (up, down, back to the top).
 */
public final class WebKeyListener implements View.OnKeyListener {
    public final WebFragment fragment;

    public WebKeyListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return fragment.handleKeyEvent(event, false);
    }
}
