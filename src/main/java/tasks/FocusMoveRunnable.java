package tasks;

import android.view.View;

/**
 * Posted on the view that took focus from the search field: once the focus move is done, the
 * field (made unfocusable for the move) can take focus again.
 */
public final class FocusMoveRunnable implements Runnable {
    public final View view;
    public final int kind;

    public FocusMoveRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.setFocusable(true);
    }
}
