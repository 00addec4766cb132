/*
 * Hands a loaded list to each observer registered on a PersonalDataCache. The constructor takes
 * both values as Object, and run casts them back.
 */
package history;

import id.Logger;

import java.util.List;

import config2.PersonalDataCache;
import config2.PersonalDataObserver;

public final class HistoryLoadRunnable implements Runnable {

    public final Object cache;
    public final Object items;

    public HistoryLoadRunnable(Object cache, Object items) {
        this.cache = cache;
        this.items = items;
    }

    @Override
    public final void run() {
        PersonalDataCache personalDataCache = (PersonalDataCache) cache;
        List list = (List) items;

        // With no observer list, nothing is logged or delivered. Otherwise each observer receives
        // the same list instance, in list order.
        if (personalDataCache.observers != null) {
            Logger.log("LocalWatchHistoryManager", "loadHistoryOrFav onHistoryDataLoaded : " + personalDataCache.observers);
            for (PersonalDataObserver observer : personalDataCache.observers) {
                observer.onDataLoaded(list);
            }
        }
    }

}
