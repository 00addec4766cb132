/*
 * Immutable record of an event name, an isDefault flag and a timestamp, all set in the
 * constructor.
 */
package app.analytics;

public final class EventRecord {
    public final String name;
    public final boolean isDefault;
    public final long timestamp;

    public EventRecord(String name, boolean isDefault, long timestamp) {
        super();
        this.name = name;
        this.isDefault = isDefault;
        this.timestamp = timestamp;
    }
}
