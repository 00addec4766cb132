package fullscreen;

import android.graphics.Rect;

/**
 * One placement of the detail page's player container: its size and margin, the elevation that
 * lifts it over the page, and optional padding. The empty layout keeps the container's own
 * placement from the layout file.
 */
public class ScreenLayout {
    public final boolean keepOriginal;
    public final int width;
    public final int height;
    public final int margin;
    public final float elevation;
    public final Rect padding;

    public ScreenLayout() {
        this.keepOriginal = true;
        this.width = 0;
        this.height = 0;
        this.margin = 0;
        this.elevation = 0;
        this.padding = null;
    }

    public ScreenLayout(int width, int height, int margin, float elevation, Rect padding) {
        this.keepOriginal = false;
        this.width = width;
        this.height = height;
        this.margin = margin;
        this.elevation = elevation;
        this.padding = padding;
    }
}
