package config2;

import androidx.collection.ArraySet;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.VideoData;

import java.util.ArrayList;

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
    public String serviceWatchHistoryColumnId;
    public String serviceWatchHistoryColumnName;
    public String serviceWatchHistoryTabId;
    public String serviceWatchHistoryTabName;
    public int serviceWatchHistoryPosition;

    /** Called when the lists were refreshed. */
    public interface RefreshCallback {
        void onRefresh();
    }

    /** Deletes all history (or favourite) records, empties the list, and tells the observers and the callback. */
    public void deleteRecords(boolean history, int tab, RefreshCallback callback) {
        OrderDbUtils.clearTable(LauncherApp.getInstance().application, history ? "HisTableName" : "FavoritableName");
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
            return new ColumnData2(null, new ColumnInfo2(serviceWatchHistoryColumnName));
        }
    }
}
