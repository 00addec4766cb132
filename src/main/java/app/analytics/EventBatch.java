/*
 * Gathers raw events for the owning engine into one batch. It keeps the caller's timestamps in a
 * parallel list at the same indexes and tracks the running serialized size.
 */
package app.analytics;

import core.RawEvent;

import java.util.ArrayList;

public final class EventBatch {
    public core.EventBundle measurementService;
    public ArrayList events;
    public ArrayList timestamps;
    public long totalSize;
    public final MeasurementEngine owner;

    /**
     * Returns false without adding when the hour differs from the first event's or the byte limit
     * would be reached. Otherwise it adds the event and returns whether room remains, so false
     * after an add means the batch is full.
     */
    public final boolean tryAdd(long timestamp, RawEvent event) {
        if(this.events == null) {
            this.events = new ArrayList();
        }

        if(this.timestamps == null) {
            this.timestamps = new ArrayList();
        }

        // events of one batch must fall into the same hour
        if(!this.events.isEmpty() && ((RawEvent)this.events.get(0)).getTimestampMillis() / 1000 / 60 / 60 != event.getTimestampMillis() / 1000 / 60 / 60) {
            return false;
        }

        long newSize = this.totalSize + ((long)event.getSerializedSize());

        this.owner.getConfig();
        // The limit is reached at equality: with 1000 bytes, 600 held plus 400 new is refused. A
        // negative limit counts as 0.
        if(newSize >= ((long)Math.max(0, ((Integer)Flags.maxBatchBytes.get(null)).intValue()))) {
            return false;
        }

        this.totalSize = newSize;

        this.events.add(event);
        this.timestamps.add(timestamp);

        int count = this.events.size();
        this.owner.getConfig();

        // With a limit of 3, the third add returns false although the event was kept. A limit
        // below 1 counts as 1, so each batch then holds one event.
        return count < Math.max(1, ((Integer)Flags.maxBatchEvents.get(null)).intValue());
    }

    public EventBatch(MeasurementEngine owner) {
        super();
        this.owner = owner;
    }
}
