package history2;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import androidx.collection.ArraySet;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;
import com.ralsadex.waterfall.overseas.ui.personal.data.MediaLibraryTab;

import java.util.ArrayList;
import java.util.List;

import hg.DbUtil;
import history.HistoryLoadRunnable;

import mvp.Presenter2;
import historyfav.HistoryOrFavView;
import config2.PersonalDataObserver;
import config2.PersonalDataCache;

import common.DateUtils;

import order.OrderDbUtils;

/**
 * Loads history or favorites for one fragment; isHistory picks which change events it reacts to.
 */
public final class PersonalDataLoader extends Presenter2 implements PersonalDataObserver {
    public HistoryOrFavView listener;
    public boolean isHistory;
    public Handler handler = null;
    private static HandlerThread sharedThread;

    public PersonalDataLoader() {
        // All loaders share one HandlerThread, started on first use and kept for the process.
        synchronized (PersonalDataLoader.class) {
            if (sharedThread == null) {
                sharedThread = new HandlerThread("personal_data_loader");
                sharedThread.start();
            }
        }
        handler = new Handler(sharedThread.getLooper());

        // Creates the shared cache on first use and registers as an observer; ArraySet keeps a
        // loader from being registered twice.
        if(LauncherApp.getInstance().configManager == null) {
            LauncherApp.getInstance().configManager = new PersonalDataCache();
        }
        PersonalDataCache cache = LauncherApp.getInstance().configManager;
        if (cache.observers == null) {
            cache.observers = new ArraySet<>();
        }
        cache.observers.add(this);
    }

    @Override
    public final void onFavoritesChanged(List<VideoData> list) {
        // Each loader ignores the list kind it does not show; type 2 means favorites and 1 history
        // in partitionHistory.
        if (!this.isHistory) {
            partitionHistory(list, 2);
        }
    }

    /** A loaded history list, handled as a change of the history. */
    @Override
    public final void onDataLoaded(List list) {
        onHistoryChanged(list);
    }

    /**
     * The tab the page shows (1 all, 2 live, 3 film). The records carry no live or film mark, so
     * each tab gets the whole list. On the loader's thread the stored records (history: table
     * HisTableName, favourites: FavoritableName) are read into the cache; the history goes to the
     * cache's observers (HistoryLoadRunnable), the favourites to this page.
     */
    public final void setTabType(int tabType) {
        PersonalDataCache cache = LauncherApp.getInstance().configManager;
        handler.post(() -> {
            if (isHistory) {
                cache.historyList = records("HisTableName", "receivedtime");
                new HistoryLoadRunnable(cache, new ArrayList<>(cache.historyList)).run();
            } else {
                cache.favoriteList = records("FavoritableName", "time");
                partitionHistory(new ArrayList<>(cache.favoriteList), 2);
            }
        });
    }

    /** The rows of a table, newest first; timeColumn holds when each was stored. */
    public static ArrayList<VideoData> records(String table, String timeColumn) {
        ArrayList<VideoData> list = new ArrayList<>();
        for (ContentValues row : DbUtil.queryList(LauncherApp.getInstance().application, table, Integer.MAX_VALUE)) {
            VideoData data = new VideoData();
            data.setVideoId(row.getAsString("videoId"));
            data.setMediaId(row.getAsString("mediaId"));
            data.setVideoName(row.getAsString("videoName"));
            data.setVideoImgUrl(row.getAsString("videoImgUrl"));
            data.setLevel(row.getAsString("level"));
            Long time = row.getAsLong(timeColumn);
            data.setReceivedDatetime(time == null ? 0 : time);
            list.add(data);
        }
        return list;
    }

    @Override
    public final void onHistoryChanged(List<VideoData> list) {
        if (this.isHistory) {
            partitionHistory(list, 1);
        }
    }

    public final List<MediaLibraryTab> buildTabs(Context context) {
        // Tab order is fixed: All, Live, Film.
        ArrayList<MediaLibraryTab> tabs = new ArrayList<>(3);
        MediaLibraryTab all = new MediaLibraryTab(MediaLibraryTab.TabFlag.ALL, context.getString(R.string.all));

        MediaLibraryTab live = new MediaLibraryTab(MediaLibraryTab.TabFlag.LIVE, context.getString(R.string.left_status_bar_live));

        MediaLibraryTab film = new MediaLibraryTab(MediaLibraryTab.TabFlag.FILM, context.getString(R.string.media_tab_film));
        tabs.add(all);
        tabs.add(live);
        tabs.add(film);
        return tabs;
    }

    // Entries aged 90 or more are deleted from their table; the rest are handed to the fragment.
    public final void partitionHistory(List<VideoData> list, int type) {
        ArrayList recentItems = new ArrayList();
        for (int index = 0; index < list.size(); index++) {
            // Age of the entry in the unit DateUtils uses for argument 2; 90 or more drops it.
            int age = DateUtils.elapsed(list.get(index).getReceivedDatetime(), 2);
            android.support.v4.media.d_2.b("partitionHistoryItems ==", age, "PersonalDataLoader");
            // Old entries are deleted from storage yet not removed from the incoming list, so
            // callers keep their own copy.
            if (age >= 90) {
                if (type == 1) {
                    OrderDbUtils.deleteRecord(LauncherApp.getInstance().application, "HisTableName", list.get(index).getVideoId());
                } else {
                    OrderDbUtils.deleteRecord(LauncherApp.getInstance().application, "FavoritableName", list.get(index).getVideoId());
                }
            } else {
                recentItems.add(list.get(index));
            }
        }
        // The filtered list reaches the fragment on the UI thread; with no listener or no activity
        // it is dropped, though deletions already happened.
        if (this.listener != null) {
            HistoryOrFavFragment fragment = (HistoryOrFavFragment) this.listener;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new HistoryListUpdateTask(fragment, recentItems));
                }
        }
    }

    public final void deleteRecords(int tab) {
        if (this.isHistory) {
            PersonalDataCache cache = LauncherApp.getInstance().configManager;
            // Uses the cache's own deleteCallback; the flag picks history (true) or favorites
            // (false) for that tab.
            cache.deleteRecords(true, tab, cache.deleteCallback);
        } else {
            PersonalDataCache cache = LauncherApp.getInstance().configManager;
            cache.deleteRecords(false, tab, cache.deleteCallback);
        }
    }
}
