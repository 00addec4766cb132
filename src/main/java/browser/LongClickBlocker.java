package browser;

import android.view.View;

/**
 * Consumes long presses, so web content shows no long-press menu.
 */
public final class LongClickBlocker implements View.OnLongClickListener {
    public static final LongClickBlocker NO_OP = new LongClickBlocker();

    private LongClickBlocker() {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
