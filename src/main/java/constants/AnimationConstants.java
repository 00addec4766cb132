/*
 * Sizes, in pixels of the 1920 x 1080 screen the TV home is laid out for, that the cards, rows
 * and their focus effects share: spacing and padding, corner radii, title heights, focus
 * offsets and the screen edges used to decide what is on screen.
 */
package constants;

public final class AnimationConstants {

    public static final int SCREEN_WIDTH = 1920;
    public static final int screenWidth = 1920;
    public static final int screenHeight = 1080;
    public static final int VISIBLE_TOP_LINE = 0;
    public static final int visibleTopEdge = 0;
    public static final int EXPOSE_Y_LIMIT = 1080;
    public static final int WINDOW_ALIGNMENT_OFFSET = 96;

    public static final int margin = 8;
    public static final int DEFAULT_MARGIN = 8;
    public static final int AD_CORNER_MARGIN = 8;
    public static final int bottomMargin = 8;
    public static final int bottomSpacing = 24;
    public static final int titleMargin = 12;
    public static final int TITLE_TOP_MARGIN = 12;
    public static final int TEXT_SIDE_MARGIN = 16;
    public static final int TEXT_SPACING = 8;
    public static final int titlePadding = 12;
    public static final int topPadding = 8;
    public static final int titleHeightWithBottomMargin = 44;
    public static final int titleHeightWithoutBottomMargin = 36;
    public static final int fadingEdgeLength = 24;

    public static final int ITEM_SPACING = 24;
    public static final int itemSpacing = 24;
    public static final int VERTICAL_SPACING = 24;
    public static final int smallSpacing = 8;
    public static final int actorsSpacing = 32;
    /** Detail page actors: text padding of a name and the breathing frame around it. */
    public static final int actorTextPadding = 16;
    public static final int actorBreathSize = 6;
    public static final int defaultBreathSize = 6;
    /** Detail page options: the quality option's extra width and an option's base width. */
    public static final int clarityExtraWidth = 40;
    public static final int optionWidth = 72;
    public static final int ITEM_PADDING = 4;
    public static final int EXTRA_WIDTH = 40;
    public static final int cardPadding = 16;
    public static final int squareCardPadding = 8;
    public static final int wideCardPadding = 24;
    public static final int contentPadding = 24;
    public static final int horizontalPadding = 32;
    public static final int verticalPadding = 12;
    public static final int tabHorizontalPadding = 24;
    public static final int infoPadding = 8;
    public static final int infoEndPadding = 16;
    public static final int webInfoMargin = 12;
    public static final int indent = 16;
    public static final int slideOffset = 12;
    public static final int tagMargin = 8;
    public static final int tagPadding = 8;
    public static final int triangleMargin = 8;
    public static final int value_16 = 16;

    public static final int cornerRadius = 12;
    public static final int posterCornerRadius = 12;
    public static final int iconCornerRadius = 8;
    public static final int cornerHeight = 32;
    public static final int cornerMargin = 8;
    public static final int iconHeight = 40;
    public static final int progressContentHeight = 6;

    public static final int focusPadding = 6;
    public static final int offsetExtra = 4;
    public static final int OFFSET_EXTRA = 4;
    public static final int focusOffsetExtra = 4;

    /** Watch-now detail buttons: icon, paddings and width. */
    public static final int ICON_SIZE = 40;
    public static final int PADDING_LEFT = 24;
    public static final int PADDING_VERTICAL = 16;
    public static final int TEXT_MARGIN_START = 16;
    public static final int LAYOUT_WIDTH = 360;

    /** Home grid: window alignment of the rows, rows counted per screen, and the row loading view. */
    public static final int DEFAULT_OFFSET = 96;
    public static final int WATCH_NOW_OFFSET = 540;
    public static final int WATCH_NOW_OFFSET_EXPANDED = 720;
    public static final int rowAlignmentOffset = 96;
    public static final int ROWS_PER_SCREEN = 3;
    public static final int loadingSize = 64;
    public static final int MAX_BITMAP_HEIGHT = 1080;

    /** Player overlay: bottom padding of the episode line, side padding of the rating badge. */
    public static final int PADDING_BOTTOM = 16;
    public static final int PADDING_HORIZONTAL = 12;
    /** Player side bar: bookmark title margin and paddings. */
    public static final int bookMarkLeftMargin = 16;
    public static final int bookMarkRightPadding = 16;
    public static final int bookMarkPaddingVer = 8;
    /** Search results: poster size (value_392 x value_219) and the space under the title. */
    public static final int posterWidth = 392;
    public static final int posterHeight = 219;
    public static final int itemVerticalPadding = 8;

    private AnimationConstants() {
    }
}
