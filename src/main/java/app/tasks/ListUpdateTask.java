/*
 * Applies a loaded list to one of two screens, picked by mode: 0 treats target as a browse
 * fragment and fills its content list only if that list is empty, while any other value treats
 * target as the search activity and rebuilds its keyword list. target is cast inside run, so mode
 * must match its real type or a ClassCastException is thrown.
 */
package app.tasks;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem;
import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;
import com.ralsadex.waterfall.overseas.ui.searchV2.SearchActivityV2;

import java.util.List;

public final class ListUpdateTask implements Runnable {
    public final Object target;
    public final List items;
    public final boolean append;

    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CustomBrowseFragment fragment = (CustomBrowseFragment) target;
                final List datas = items;

                // Rows are added only while the container is empty, but pageNum rises on every
                // run.
                if (fragment.contentList.getChildCount() == 0) {
                    fragment.onCacheColumnLoaded(datas, append);
                    fragment.requestColumnFocus();
                }

                fragment.pageNum++;
                break;
            }
            default: {
                SearchActivityV2 activity = (SearchActivityV2) target;
                final List datas = items;

                // A null or empty list leaves the adapter as it was.
                if (datas != null && datas.size() > 0) {
                    // Every element must be a KeywordItem; the keywords get type 100 and the
                    // header below gets 101.
                    for (Object o : datas) {
                        ((KeywordItem) o).setType(100);
                    }

                    // header row placed before the keywords
                    KeywordItem keywordItem = new KeywordItem();
                    keywordItem.setType(101);
                    keywordItem.setWord(activity.getResources().getString(R.string.search_history));

                    // Adds to the caller's list itself, which must allow add; e.g. three keywords
                    // become four items with the header first.
                    datas.add(0, keywordItem);

                    activity.keywordAdapter.setItems(datas);
                    if (append) {
                        activity.keywordAdapter.addItems(activity.extraItems);
                    }
                    activity.keywordAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    public ListUpdateTask(Object target, List items, boolean append, int mode) {
        this.mode = mode;

        this.target = target;
        this.items = items;
        this.append = append;
    }
}
