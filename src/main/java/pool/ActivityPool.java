/*
 * Holds up to three BaseActivity objects in a bounded first-in, first-out queue.
 */
package pool;

import com.ralsadex.waterfall.overseas.base.BaseActivity;

import java.util.concurrent.ArrayBlockingQueue;

public final class ActivityPool {
    public ArrayBlockingQueue<BaseActivity> activities = new ArrayBlockingQueue<>(3);

    public final int count() {
        return activities.size();
    }

    public final BaseActivity acquire() {
        // Removes and returns the oldest entry, or null when the queue is empty.
        return activities.poll();
    }
}
