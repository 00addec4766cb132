package config2;

import androidx.collection.ArraySet;
import androidx.leanback.widget.ArrayObjectAdapter;

import com.ralsadex.ff.component.utils.common.TrackUtils;
import com.ralsadex.waterfall.overseas.bean.VideoData;

import java.util.ArrayList;
import java.util.List;

import order.OrderDbUtils;
import row.ColumnInfo2;
import row.ColumnData2;

/**
 * The personal data in memory: the watch history and favourites lists, their observers, and the server's watch
 * history row (tab, column and position) the home page shows.
 */
public final class PersonalDataCache {
    public ArrayList<VideoData> historyList = new ArrayList<>();
    public ArrayList<VideoData> favoriteList = new ArrayList<>();
    public ArraySet<PersonalDataObserver> observers;
    public RefreshCallback refreshCallback;
    public RefreshCallback deleteCallback;
    public boolean enableHistoryColumn;
    public boolean showLocalHistory;
    public int serviceWatchHistoryColumnId;
    public String serviceWatchHistoryColumnName;
    public int serviceWatchHistoryTabId;
    public String serviceWatchHistoryTabName;
    public int serviceWatchHistoryPosition;
    /** The tab of the history row and its row position. */
    public int historyTabId;
    public int count;
    /** The history rows built last, and whether there are any. */
    public ArrayList<ColumnData2> cachedColumns = new ArrayList<>();
    public boolean hasCache;

    /** Called when the lists were refreshed. */
    public interface RefreshCallback {
        void onRefresh();
    }

    /** Deletes all history (or favourite) records, empties the list, and tells the observers and the callback. */
    public void deleteRecords(boolean history, int tab, RefreshCallback callback) {
        OrderDbUtils.clearTable(TrackUtils.getContext(), history ? "HisTableName" : "FavoritableName");
        ArrayList<VideoData> list = history ? historyList : favoriteList;
        list.clear();
        if (observers != null) {
            for (PersonalDataObserver observer : observers) {
                if (history) {
                    observer.onHistoryChanged(list);
                } else {
                    observer.onFavoritesChanged(list);
                }
            }
        }
        if (callback != null) {
            callback.onRefresh();
        }
    }

    /** The history rows of the home page, rebuilt from the history when asked or when none were built. */
    public List<ColumnData2> queryColumns(boolean refresh) {
        if (refresh || cachedColumns.isEmpty()) {
            cachedColumns.clear();
            ColumnData2 row = getHistoryHelper().buildRow();
            if (row != null) {
                cachedColumns.add(row);
            }
        }
        hasCache = !cachedColumns.isEmpty();
        return cachedColumns;
    }

    public HistoryCache getCache() {
        return new HistoryCache();
    }

    /** The history records with the first history row built from them. */
    public final class HistoryCache {
        public ArrayList<VideoData> records = historyList;

        public ColumnData2 first() {
            return cachedColumns.isEmpty() ? null : cachedColumns.get(0);
        }
    }

    public HistoryHelper getHistoryHelper() {
        return new HistoryHelper();
    }

    /** Builds the local watch history row of the home page. */
    public final class HistoryHelper {
        /** The row, or null when the local history row is off or there is no history. */
        public ColumnData2 buildRow() {
            if (!showLocalHistory || !enableHistoryColumn || historyList.isEmpty()) {
                return null;
            }
            ColumnData2 row = new ColumnData2(null, new ColumnInfo2(serviceWatchHistoryColumnName));
            row.columnId = serviceWatchHistoryColumnId;
            row.laneType = 207;
            ArrayObjectAdapter cards = new ArrayObjectAdapter();
            cards.addAll(0, historyList);
            row.itemAdapter = cards;
            return row;
        }
    }
}
