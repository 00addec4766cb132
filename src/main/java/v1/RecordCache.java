package v1;

import java.util.ArrayList;

/**
 * The history and favourite records held in memory between database reads; emptied whenever a
 * table is cleared, so the next read goes to the database.
 */
public final class RecordCache {
    public static final ArrayList<Object> records = new ArrayList<>();

    private RecordCache() {
    }

    public static void clear() {
        records.clear();
    }
}
