/*
 * Receives the tab's focusOutStayIcon icon and shows it if the tab's state asks for it.
 */
package icontarget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralsadex.waterfall.overseas.widget.tab.TabImageItemView;

public final class FocusOutStayIconTarget extends CustomTarget<Drawable> {

    public final TabImageItemView view;

    public FocusOutStayIconTarget(TabImageItemView view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.focusOutStayIcon = resource;
        view.refreshIcon();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        view.focusOutStayIcon = null;
    }
}
