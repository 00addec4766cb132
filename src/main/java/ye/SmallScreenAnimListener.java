package ye;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Runs its action when the live tab starts going back from full screen to the video window. */
public final class SmallScreenAnimListener extends AnimatorListenerAdapter {
    public final Runnable onStart;

    public SmallScreenAnimListener(Runnable onStart) {
        this.onStart = onStart;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        onStart.run();
    }
}
