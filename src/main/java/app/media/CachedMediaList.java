/*
 * Process-wide media list that looks items up by play url and inserts them at given positions. Its
 * methods all work on one ArrayList that getMediaList hands out directly, so callers and the cache
 * share the same list.
 */
package app.media;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import java.util.ArrayList;

public final class CachedMediaList extends WaterfallMediaList {
  public static CachedMediaList instance;

  /**
   * Created lazily on first call; the second null check inside the lock keeps two racing threads
   * from both creating an instance.
   */
  public static CachedMediaList getInstance() {
    if (instance == null) {
      synchronized (CachedMediaList.class) {
        if (instance == null) {
          instance = new CachedMediaList();
        }
      }
    }
    return instance;
  }

  public ArrayList<WaterfallMedia> mediaList = new ArrayList<>();

  public String coverUrl;

  public String sourceUrl;

  public String label;

  @Override
  public final MediaLookupResult findMedia(String playUrl) {
    int i  = 0;
    MediaLookupResult result = new MediaLookupResult();
    for (; i < mediaList.size(); i++) {
      WaterfallMedia item = mediaList.get(i);
      // Null entries are skipped, so the list may hold gaps without breaking lookups.
      if(item != null) {
        if (TextUtils.equals(item.playUrl, playUrl)) {
          result.index = i;
          result.media = item;
          // The first match wins; on a miss the result keeps index -1 and null media.
          break;
        }
      }
    }
    return result;
  }

  public final void insertMedia(WaterfallMedia media, int index) {
    // Out-of-range indexes are ignored silently; an index equal to size appends, e.g. with size 3,
    // index 3 adds at the end and index 4 does nothing.
    if(index >= 0 && index <= mediaList.size()) {
      mediaList.add(index, media);
    }
  }

  @Override
  public final ArrayList<WaterfallMedia> getMediaList() {
    // Returns the live list, not a copy, so changes made by callers alter this list.
    return mediaList;
  }

  @Override
  public final int indexOf(WaterfallMedia media) {
    return mediaList.indexOf(media);
  }
}
