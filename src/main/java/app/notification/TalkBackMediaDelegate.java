/*
 * Accessibility delegate for one media item. On accessibility focus, it announces the list title,
 * the media title of the item at the captured index and two string resources, joined by commas.
 */
package app.notification;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.ui.notification.RetentionMediaNotificationView;

public final class TalkBackMediaDelegate extends View.AccessibilityDelegate {

    public final RetentionMediaNotificationView mediaView;
    public final int index;

    public TalkBackMediaDelegate(RetentionMediaNotificationView mediaView, int index) {
        this.mediaView = mediaView;
        this.index = index;
    }

    @Override
    public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            // index is the adapter position captured when the item was selected. It must still be
            // within dataList, or get throws.
            BlockResource blockBean = mediaView.dataList.get(index);
            host.announceForAccessibility(
                    mediaView.titleView.getText() + ","
                    + blockBean.getMediaTitle() + ","
                    + mediaView.context.getResources().getString(R.string.media_press_talkback_delete_ok)
                    + "," + mediaView.context.getResources().getString(R.string.media_press_talkback_ok));
            // The event is rewritten to focus-cleared once the custom text has been announced, so
            // it is no longer sent as a focused event.
            event.setEventType(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
        }
    }
}
