/*
 * Appends a fetched page of works, on the UI thread, to the row registered under rowCode in the
 * activity's loadedWorks map. It ends by clearing the presenter's loading flag whether or not
 * anything was added.
 */
package actordetail;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchLeftRowInfo;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;

import java.util.List;

import paging.RowPagingInfo;

/**
 * The main task for loading more actor works.
 */
public final class MoreWorksLoadTask implements Runnable {

    public final ActorDetailActivity activity;
    public final String rowCode;
    public final SearchLeftRowInfo rowInfo;

    @Override
    public void run() {
        ActorDetailActivity activity = this.activity;
        String rowCode = this.rowCode;
        SearchLeftRowInfo rowInfo = this.rowInfo;
        RowPagingInfo pagingInfo = activity.loadedWorks.get(rowCode);
        if (pagingInfo != null) {
            ArrayObjectAdapter adapter = pagingInfo.adapter;
            if (adapter != null) {
                int size = adapter.size();
                if (rowInfo != null && rowInfo.getResult() != null) {
                    List<SearchItemInfo> result = rowInfo.getResult();
                    // itemCount becomes the adapter size before the append plus the new items,
                    // e.g. 20 already shown and 10 fetched gives 30. Each new item takes the
                    // page's item type.
                    pagingInfo.itemCount = rowInfo.getResult().size() + size;
                    for (SearchItemInfo info : result) {
                        info.setItemViewType(rowInfo.getItemType());
                    }
                    // Inserting at the old size appends to the end of the row.
                    adapter.addAll(size, rowInfo.getResult());
                }
            }
        }
        ((ActorDetailPresenter) activity.presenter).loading = false;
    }

    /**
     * constructor function of MoreWorksLoadTask.
     */
    public MoreWorksLoadTask(ActorDetailActivity activity, String rowCode, SearchLeftRowInfo rowInfo) {
        this.activity = activity;
        this.rowCode = rowCode;
        this.rowInfo = rowInfo;
    }
}
