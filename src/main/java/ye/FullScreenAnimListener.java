package ye;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Runs its action when the live tab's switch to full screen has ended. */
public final class FullScreenAnimListener extends AnimatorListenerAdapter {
    public final Runnable onEnd;

    public FullScreenAnimListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onEnd.run();
    }
}
