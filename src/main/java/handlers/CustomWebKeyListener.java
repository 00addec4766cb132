package handlers;

import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.waterfall.overseas.ui.setting.CustomMoviearkWebFragment;

/**
 * Keys on the settings page's mask scroll the page beneath it.
 */
public final class CustomWebKeyListener implements View.OnKeyListener {
    public final CustomMoviearkWebFragment fragment;

    public CustomWebKeyListener(CustomMoviearkWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return fragment.handleKeyEvent(event, false);
    }
}
