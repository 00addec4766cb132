package config2;

import com.ralsadex.waterfall.overseas.bean.VideoData;

import java.util.List;

/** Hears the personal data (watch history and favourites) load and change. */
public interface PersonalDataObserver {
    void onDataLoaded(List list);

    void onFavoritesChanged(List<VideoData> list);

    void onHistoryChanged(List<VideoData> list);
}
