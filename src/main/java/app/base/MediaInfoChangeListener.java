package app.base;

/** Told by a player that plays a list when it moves to another item (reason: 1 the last one ended, 2 a seek, 3 a new list). */
public interface MediaInfoChangeListener {
    void onMediaInfoChanged(int reason);
}
