/*
 * Describes one screen: its optional name and class, a timestamp, an automatic flag, a duration
 * and a sent flag that starts false and can change later.
 */
package app.analytics;

import androidx.annotation.Nullable;

public final class ScreenEvent {
    public final long timestamp;
    public final boolean automatic;
    public final long duration;
    @Nullable
    public final String screenName;
    @Nullable
    public final String screenClass;
    public boolean sent;

    public ScreenEvent(@Nullable String screenName, @Nullable String screenClass, long timestamp, boolean automatic, long duration) {
        super();
        this.timestamp = timestamp;
        this.sent = false;
        this.automatic = automatic;
        this.duration = duration;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    public ScreenEvent(@Nullable String screenName, @Nullable String screenClass, long timestamp) {
        // Short form with automatic false and duration 0.
        this(screenName, screenClass, timestamp, false, 0);
    }
}
