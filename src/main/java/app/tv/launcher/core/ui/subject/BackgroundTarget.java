/*
 * Puts a subject's background picture behind the subject page, unless the page went away.
 */
package app.tv.launcher.core.ui.subject;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BackgroundTarget<T extends View> extends CustomViewTarget<T, Drawable> {

    public final Activity activity;
    public final View backgroundView;

    public BackgroundTarget(Activity activity, T view, View backgroundView) {
        super(view);
        this.activity = activity;
        this.backgroundView = backgroundView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (!activity.isFinishing()) {
            backgroundView.setBackground(resource);
        }
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }
}
