package countdown;

import java.util.HashMap;

/**
 * A pending ad countdown of a mid-roll slot: it ends at endTime (ms since the epoch).
 */
public class CountdownTask {
    public long endTime;

    /**
     * The pending countdowns by mid-roll index; a handled one is set to null.
     */
    public static final class Tasks {
        public final HashMap<Integer, CountdownTask> tasks = new HashMap<>();

        public CountdownTask getTask(int index) {
            return tasks.get(index);
        }
    }
}
