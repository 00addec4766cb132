/*
 * Receives the tab's focusInIcon icon and shows it if the tab's state asks for it.
 */
package icontarget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralsadex.waterfall.overseas.widget.tab.TabImageItemView;

public final class FocusInIconTarget extends CustomTarget<Drawable> {

    public final TabImageItemView view;

    public FocusInIconTarget(TabImageItemView view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.focusInIcon = resource;
        view.refreshIcon();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        view.focusInIcon = null;
    }
}
