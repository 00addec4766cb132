package live;

import com.ralsadex.ff.component.utils.common.TrackUtils;

import id.SpUtils;

/** Counts the entries into live TV from outside the app (deep links), with the time of the last one. */
public final class LiveEntryRecorder {
    private static final String SP = "sp_name_config";

    private LiveEntryRecorder() {
    }

    public static void record() {
        int count = SpUtils.getInt(TrackUtils.getContext(), SP, "live_entry_count", 0);
        SpUtils.edit(TrackUtils.getContext(), SP).putInt("live_entry_count", count + 1)
                .putLong("live_entry_time", System.currentTimeMillis()).apply();
    }
}
