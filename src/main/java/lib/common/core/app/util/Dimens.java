package lib.common.core.app.util;

/** Sizes in pixels of the 1920 x 1080 TV layout shared by the guide's cells. */
public final class Dimens {
    /** Space above and below a guide cell. */
    public static final int itemMargin = 4;

    private Dimens() {
    }
}
