package v1;

import jc.ChannelItem;

/** Tests on a channel row of the live tab. */
public final class EpgRowUtils {

    /** Whether the row holds one programme only (the whole row is that programme). */
    public static boolean isSingleProgram(ChannelItem row) {
        return row != null && row.programs != null && row.programs.size() == 1;
    }

    private EpgRowUtils() {
    }
}
