package playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/** Fades the detail row's poster out before the small player starts, then tells its listener. */
public class AdViews {
    public interface AnimaEndListener {
        void onAnimaEnd();
    }

    public final View posterView;
    private AnimaEndListener listener;
    private ObjectAnimator animator;

    public AdViews(View posterView) {
        this.posterView = posterView;
    }

    public void setMAnimaEndListener(AnimaEndListener listener) {
        this.listener = listener;
    }

    public void prepareAnima() {
        animator = ObjectAnimator.ofFloat(posterView, "alpha", 1f, 0f).setDuration(300L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimaEnd();
                }
            }
        });
    }

    public void startAnima() {
        if (animator != null) {
            animator.start();
        }
    }
}
