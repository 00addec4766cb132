/*
 * Empties either the stored history or the stored favorites. For history it also clears the EPG
 * recents table. It then clears the matching in-memory list in the shared PersonalDataCache and
 * posts HistoryRefreshTask to the fragment's UI thread. The loader's listener is always treated as
 * a HistoryOrFavFragment.
 */
package history2;

import android.content.Context;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;

import java.util.ArrayList;

import config2.PersonalDataCache;

import id.Logger;

import order.OrderDbUtils;

import database.OrderDbHelper;
import v1.RecordCache;
import historyfav.HistoryOrFavView;

public final class HistoryClearTask implements Runnable {
    /**
     * Supplies the listener that is cast to HistoryOrFavFragment once the tables are cleared.
     */
    public final PersonalDataLoader loader;
    /**
     * True selects HisTableName plus EPGRecentTableName; false selects FavoritableName.
     */
    public final boolean clearHistory;

    public HistoryClearTask(PersonalDataLoader personalDataLoader, boolean historyfavorite) {
        this.loader = personalDataLoader;
        this.clearHistory = historyfavorite;
    }

    // Clears the history (with EPG recents) or the favorites, then refreshes the fragment.
    @Override
    public final void run() {
        PersonalDataLoader personalDataLoader = this.loader;
        boolean clearHistory = this.clearHistory;
        if (clearHistory) {
            OrderDbUtils.clearTable(LauncherApp.getInstance().application, "HisTableName");
            RecordCache.clear();
            // The EPG delete is wrapped, so a failure only prints a stack trace and the cache and
            // UI refresh below still run.
            try {
                Logger.d("lj1", "clearEPGRecentTable");
                OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase().execSQL("DELETE FROM EPGRecentTableName");
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            OrderDbUtils.clearTable(LauncherApp.getInstance().application, "FavoritableName");
            RecordCache.clear();
        }
        // The database work above follows clearHistory, but the cache list, preferences and
        // refresh callback below follow fragment.isHistory.
        HistoryOrFavView listener = personalDataLoader.listener;
        if (listener != null) {
            HistoryOrFavFragment fragment = (HistoryOrFavFragment) listener;
                // Skipped when no PersonalDataCache exists; the preference clear and the UI
                // refresh below still run.
                if (LauncherApp.getInstance().configManager != null) {
                    PersonalDataCache cache = LauncherApp.getInstance().configManager;
                    if (fragment.isHistory) {
                        ArrayList historyList = cache.historyList;
                        if (historyList != null) {
                            historyList.clear();
                        }
                        // Only the history side notifies refreshCallback; clearing favorites does
                        // not.
                        PersonalDataCache.RefreshCallback refreshCallback = cache.refreshCallback;
                        if (refreshCallback != null) {
                            refreshCallback.onRefresh();
                        }
                    } else {
                        ArrayList favoriteList = cache.favoriteList;
                        if (favoriteList != null) {
                            favoriteList.clear();
                        }
                    }
                }

                if (!fragment.isHistory) {
                    fragment.getContext().getSharedPreferences("sp_name_favorite_media", Context.MODE_PRIVATE).edit().clear().apply();
                }
                // The view update is posted to the UI thread; a fragment with no activity gets no
                // refresh.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new HistoryRefreshTask(fragment));
                }
        }
    }
}
