/*
 * Keeps a sound-on flag in the "sp_name_legal_config" shared preferences, which reads as on when
 * unset, and reacts when it changes. setAutoPlay writes the flag and notifies each listener. When
 * it turns sound on, it also arms pendingAnimation, which the next playSoundHint consumes by
 * running an 8-second 0-to-1 animation that PlayerFadeListener receives along with the player.
 * showTurnOnTip and showTurnOffTip decide whether to show a short toast: the first at most once
 * until sound is switched off again, the second at most once per day. All state lives in static
 * fields and preferences, so every caller shares it.
 */
package ad.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;


import app.player.Player;
import id.Logger;
import id.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class SoundControlHelper {

    public static final SoundControlHelper INSTANCE = new SoundControlHelper();
    /**
     * Static and shared by all callers; setAutoPlay walks it on the calling thread in insertion
     * order.
     */
    public static final ArrayList<SoundChangeListener> listeners = new ArrayList<>();
    /**
     * Set only by setAutoPlay(true) and cleared only once playSoundHint starts an animation, so
     * one enable yields at most one animation.
     */
    public static boolean pendingAnimation;

    public interface SoundChangeListener {
        void onSoundChanged(boolean isAutoPlay);
    }

    /**
     * An unset key reads as true, so sound counts as on until setAutoPlay(false) is called.
     */
    public final boolean isSoundEnabled(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences("sp_name_legal_config", Context.MODE_PRIVATE)
                .getBoolean("soundControl", true);
    }

    public final void setAutoPlay(final boolean autoPlay, final Context ctx) {
        androidx.constraintlayout.core.b.a("setAutoPlay :", autoPlay, "SoundControlHelper");
        SpUtils.putBoolean(ctx, "sp_name_legal_config", "soundControl", autoPlay);
        // Switching sound off clears the turn-on tip flag, which lets showTurnOnTip show its toast
        // once more.
        if (!autoPlay) {
            SpUtils.putBoolean(ctx, "sp_name_legal_config", "soundControlOnTip", false);
        }
        ArrayList<?> currentListeners = listeners;
        if (currentListeners != null) {
            for (SoundChangeListener listener : (ArrayList<SoundChangeListener>) currentListeners) {
                listener.onSoundChanged(autoPlay);
            }
        }
        // pendingAnimation is armed only after the listeners have run, and switching sound off
        // leaves an already armed flag in place.
        if (autoPlay) {
            pendingAnimation = true;
        }
    }

    public final void playSoundHint(final Player player, final Context ctx) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(ctx, "context");
        // Both conditions must hold. If sound was turned off after being enabled, nothing animates
        // and the flag stays set for a later call made while sound is on.
        if (pendingAnimation && isSoundEnabled(ctx)) {

            final float startValue = 0.0F;
            final float endValue = 1.0F;

            ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue).setDuration(8000L);

            animator.addUpdateListener(new PlayerFadeListener(animator, player));

            animator.start();
            pendingAnimation = false;
        }
    }

    public final void showTurnOnTip(final Context ctx, String remind) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(remind, "remind");

        final boolean isSoundOn = isSoundEnabled(ctx);
        final boolean hasTipBeenShown = ctx.getSharedPreferences("sp_name_legal_config", Context.MODE_PRIVATE)
                .getBoolean("soundControlOnTip", false);

        Logger.log("SoundControlHelper", "checkAndShowTurnOn :" + isSoundOn + " isShowOnTip:" + hasTipBeenShown);

        // The tip flag is written before the toast, so the toast appears at most once while sound
        // is off, and never while it is on.
        if (isSoundOn || hasTipBeenShown) return;

        SpUtils.putBoolean(ctx, "sp_name_legal_config", "soundControlOnTip", true);
        Toast.makeText(ctx, remind, Toast.LENGTH_SHORT).show();
    }

    public final void showTurnOffTip(final Context ctx, String hint) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(hint, "remind");

        final boolean isSoundOn = isSoundEnabled(ctx);
        // The date is formatted as yyyy-MM-dd in the default locale and compared as a plain
        // string.
        final String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        Intrinsics.checkNotNullExpressionValue(todayDate, "dateFormat.format(Date())");

        SharedPreferences prefs = ctx.getSharedPreferences("sp_name_legal_config", Context.MODE_PRIVATE);
        String lastSavedDate = prefs.getString("soundControlOffTip", "");
        // True when no date is stored (the default "") or when the stored date differs from today.
        // The date is saved on the day's first call whether or not sound is on, so if sound is off
        // at that first call, a later call the same day shows nothing.
        boolean isFirstTipToday = (lastSavedDate == null) || !Intrinsics.areEqual(lastSavedDate, todayDate);

        if (isFirstTipToday) {
            SpUtils.putString(ctx, "sp_name_legal_config", "soundControlOffTip", todayDate);
        }

        Logger.log("SoundControlHelper", "checkAndShowTurnOff :" + isSoundOn + " isFirstTimeToday:" + isFirstTipToday);

        if (isSoundOn && isFirstTipToday) {
            Toast.makeText(ctx, hint, Toast.LENGTH_SHORT).show();
        }
    }


}
