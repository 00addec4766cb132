package ad.core;

import android.animation.ValueAnimator;

import app.player.Player;

/**
 * Applies each value of SoundControlHelper's fade-in animation to the player's volume.
 */
public final class PlayerFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public final Player player;

    public PlayerFadeListener(ValueAnimator animator, Player player) {
        this.animator = animator;
        this.player = player;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        player.setVolume((Float) animation.getAnimatedValue());
    }
}
