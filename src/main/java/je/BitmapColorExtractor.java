/*
 * Finds the colour a picture shows most: pixels are sampled and counted per colour with 4 bits a
 * channel; dominant is the most counted one (transparent pixels aside) and getColor gives it back
 * as an opaque colour.
 */
package je;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public final class BitmapColorExtractor {

    public final int dominant;

    public BitmapColorExtractor(Bitmap bitmap) {
        HashMap<Integer, Integer> counts = new HashMap<>();
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 64);
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int key = (Color.red(pixel) >> 4) << 8 | (Color.green(pixel) >> 4) << 4 | (Color.blue(pixel) >> 4);
                counts.merge(key, 1, Integer::sum);
            }
        }
        int best = 0;
        int bestCount = -1;
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > bestCount) {
                best = entry.getKey();
                bestCount = entry.getValue();
            }
        }
        dominant = best;
    }

    public int getColor(int key) {
        return Color.rgb(((key >> 8) & 0xF) * 17, ((key >> 4) & 0xF) * 17, (key & 0xF) * 17);
    }
}
