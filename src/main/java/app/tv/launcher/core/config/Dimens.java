/*
 * Focus-frame and card sizes in pixels of the 1920 x 1080 TV layout (stroke width and radius of
 * the focus frame, focus padding and offsets, breath size, pager and indicator spacing), and the
 * page background colours of the browse and subject screens.
 */
package app.tv.launcher.core.config;

public final class Dimens {

    public static final int FOCUS_STROKE_WIDTH = 4;
    public static final int FOCUS_RADIUS = 14;
    public static final int defaultRadius = 14;
    public static final int cornerRadius = 12;
    public static final int focusPadding = 6;
    public static final int focusOffset = 4;
    public static final int offsetExtra = 4;
    public static final int breathSize = 6;
    public static final int subscribeItemSize = 120;
    public static final int pageMargin = 24;
    public static final int indicatorMarginStart = 24;
    public static final int indicatorPaddingHorizontal = 12;
    public static final int indicatorPaddingVertical = 6;
    public static final int gridAlignmentOffset = 150;
    public static final int gridHorizontalPadding = 96;

    public static final int BROWSE_BACKGROUND = 0xFF101010;
    public static final int SUBJECT_BACKGROUND = 0xFF101820;

    private Dimens() {
    }
}
