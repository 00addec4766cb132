/*
 * Receives the outcome of an episode fetch: either an error or the parsed info.
 */
package episode.select;

import com.ralsadex.waterfall.overseas.bean.v3.MediaEpisodeInfo;

public interface EpisodeSelectCallback {
    void onError(Exception exception);

    void onSuccess(MediaEpisodeInfo mediaEpisodeInfo);
}
