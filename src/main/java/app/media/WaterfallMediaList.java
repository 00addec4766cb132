/*
 * Common contract for media lists that find an item by play url, expose the backing list and
 * report an item's position.
 */
package app.media;

import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import java.util.ArrayList;

public abstract class WaterfallMediaList {

   public abstract MediaLookupResult findMedia(String playUrl);

   public abstract ArrayList<WaterfallMedia> getMediaList();

   public abstract int indexOf(WaterfallMedia media);

   /**
    * Defaults mean not found: index -1 and null media stay unless a match is recorded.
    */
   public static final class MediaLookupResult{
      public int index  = -1;
      public WaterfallMedia media = null;
   }
}
