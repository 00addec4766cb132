package lib.common.core.app.util;

/** Sizes in pixels of the 1920 x 1080 TV layout shared by the guide's cells. */
public final class Dimens {
    /** Space above and below a guide cell. */
    public static final int itemMargin = 4;
    /** Inner padding of a row header, and the gap between its label and divider. */
    public static final int padding = 8;
    /** Height of a row header's divider line. */
    public static final int dividerThickness = 1;

    private Dimens() {
    }
}
