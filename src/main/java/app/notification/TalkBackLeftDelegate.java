/*
 * Accessibility delegate that announces the content view's left-side TalkBack text when its host
 * view gains accessibility focus.
 */
package app.notification;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.ui.notification.BaseNotificationContentView;

public final class TalkBackLeftDelegate extends View.AccessibilityDelegate {

    public final BaseNotificationContentView content;

    public TalkBackLeftDelegate(BaseNotificationContentView content) {
        this.content = content;
    }

    @Override
    public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            host.announceForAccessibility(content.getTalkBackLeftContent());
            // After the announcement, the event type is rewritten to focus-cleared, so the event
            // no longer goes out as a focused event.
            event.setEventType(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
        }
    }
}
