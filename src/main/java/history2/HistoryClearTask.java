package history2;

import android.database.sqlite.SQLiteDatabase;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;

import java.util.ArrayList;

import config2.PersonalDataCache;

import id.Logger;

import order.OrderDbUtils;

import database.OrderDbHelper;
import v1.RecordCache;
import historyfav.HistoryOrFavView;

/**
 * Runs off the UI thread; flag true clears history, false favorites.
 */
public final class HistoryClearTask implements Runnable {
    public final PersonalDataLoader loader;
    public final boolean clearHistory;

    public HistoryClearTask(PersonalDataLoader personalDataLoader, boolean historyfavorite) {
        this.loader = personalDataLoader;
        this.clearHistory = historyfavorite;
    }

    // Clears the history (with EPG recents) or the favorites, then refreshes the fragment.
    @Override
    public final void run() {
        PersonalDataLoader personalDataLoader = this.loader;
        boolean z = this.clearHistory;
        if (z) {
            OrderDbUtils.clearTable(LauncherApp.getInstance().application, "HisTableName");
            RecordCache.clear();
            // EPG recents are cleared in their own try so a database error there does not stop the
            // rest of the clear.
            try {
                Logger.d("lj1", "clearEPGRecentTable");
                SQLiteDatabase writableDatabase = OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase();
                writableDatabase.execSQL("DELETE FROM EPGRecentTableName");
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            OrderDbUtils.clearTable(LauncherApp.getInstance().application, "FavoritableName");
            RecordCache.clear();
        }
        HistoryOrFavView contractsubref = personalDataLoader.listener;
        if (contractsubref != null) {
            HistoryOrFavFragment hfag = (HistoryOrFavFragment) contractsubref;
                // Only the history path triggers refreshCallback; clearing favorites just empties
                // the cached list.
                if (LauncherApp.getInstance().configManager != null) {
                    PersonalDataCache cache = LauncherApp.getInstance().configManager;
                    if (hfag.isHistory) {
                        ArrayList arrayList = cache.historyList;
                        if (arrayList != null) {
                            arrayList.clear();
                        }
                        PersonalDataCache.RefreshCallback refreshCallback = cache.refreshCallback;
                        if (refreshCallback != null) {
                            refreshCallback.onRefresh();
                        }
                    } else {
                        ArrayList arrayList2 = cache.favoriteList;
                        if (arrayList2 != null) {
                            arrayList2.clear();
                        }
                    }
                }

                if (!hfag.isHistory) {
                    // Favorite flags also live in a separate preference file, which is wiped to
                    // stay in step with the table.
                    hfag.getContext().getSharedPreferences("sp_name_favorite_media", 0).edit().clear().apply();
                }
                if (hfag.getActivity() != null) {
                    // Fragment views may only be touched on the UI thread; a detached fragment
                    // gets no refresh.
                    hfag.getActivity().runOnUiThread(new HistoryRefreshTask(hfag));
                }
        }
    }
}
