/*
 * Clips the reminder poster to a rounded rectangle the size of the view, using the shared corner
 * radius from Dimens.
 */
package app.message;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import app.tv.launcher.core.config.Dimens;

public final class PosterOutlineProvider extends ViewOutlineProvider {
    public final SubscribeReminderDialog dialog;
    public final ImageView posterView;

    public PosterOutlineProvider(SubscribeReminderDialog subscribeReminderDialog, ImageView imageView) {
        this.dialog = subscribeReminderDialog;
        this.posterView = imageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), Dimens.cornerRadius);
        // Computing the outline also sets the poster's content description to the video name, so
        // the dialog's info must be set whenever the outline is requested.
        this.posterView.setContentDescription(this.dialog.info.getVideoName());
    }
}
