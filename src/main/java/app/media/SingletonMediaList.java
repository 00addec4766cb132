/*
 * Process-wide media list for the live stream tab, together with that channel's id, url and title.
 * Lookups, index queries and inserts all act on one shared ArrayList that getMediaList returns
 * directly, so edits by callers are seen here.
 */
package app.media;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import java.util.ArrayList;

final public class SingletonMediaList extends WaterfallMediaList {
  public static SingletonMediaList instance;
  /**
   * Lazily created; the null check inside the lock stops two threads from both building an
   * instance.
   */
  public static SingletonMediaList getInstance() {
    if (instance == null) {
      synchronized(SingletonMediaList.class) {
        if (instance == null) {
          instance = new SingletonMediaList();
        }
      }
    }
    return instance;
  }

  public ArrayList<WaterfallMedia> mediaList = new ArrayList<>();

  public MediaListObserver listener;
  /** The live stream tab's channel (lane type 4): its id, stream url and title. */
  public String streamId;
  public String streamUrl;
  public String streamTitle;

  public final void setStreamId(String streamId) {
    this.streamId = streamId;
  }

  public final void setStreamUrl(String streamUrl) {
    this.streamUrl = streamUrl;
  }

  public final void setStreamTitle(String streamTitle) {
    this.streamTitle = streamTitle;
  }

  @Override
  public final MediaLookupResult findMedia(String playUrl) {
    MediaLookupResult result = new MediaLookupResult();
    for (int i = 0; i < mediaList.size(); i++) {
      WaterfallMedia item = mediaList.get(i);
      // Entries are not null-checked, so a null item throws NullPointerException; TextUtils.equals
      // treats two null urls as equal, so a null playUrl matches an item with no url.
      if (TextUtils.equals(item.playUrl, playUrl)) {
        result.index = i;
        result.media = item;
        break;
      }
    }
    return result;
  }

  @Override
  public final ArrayList<WaterfallMedia> getMediaList() {
    // Returns the live list, not a copy.
    return mediaList;
  }

  @Override
  public final int indexOf(WaterfallMedia media) {
    return mediaList.indexOf(media);
  }

  public final void insertMedia(WaterfallMedia media, int targetIndex) {
    // No range check: ArrayList.add throws IndexOutOfBoundsException for an index outside 0 to
    // size, unlike CachedMediaList.insertMedia.
    mediaList.add(targetIndex, media);
  }

  public interface MediaListObserver {

  }
}
