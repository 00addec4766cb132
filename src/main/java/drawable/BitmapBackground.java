package drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A view background that draws one bitmap stretched over the view. */
public class BitmapBackground extends BitmapDrawable {
    public BitmapBackground(Bitmap bitmap) {
        super(null, bitmap);
    }
}
