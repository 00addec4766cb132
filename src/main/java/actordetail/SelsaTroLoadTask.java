/*
 * Builds the actor's works rows on the UI thread from a search reply whose errorCode is 1000. Each
 * returned row gets a styled header, a RowPagingInfo registered in the activity's loadedWorks
 * under the row code, and a DataRow appended to both worksAdapter and works. MoreWorksLoadTask
 * later finds the paging info by that code to append pages.
 */
package actordetail;

import androidx.core.content.ContextCompat;
import androidx.profileinstaller.g_2;

import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchData;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchRowInfo;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;

import device.ConfigValues;

import id.Logger;

import java.util.List;

import paging.RowPagingInfo;
import row.ColumnInfo2;
import row.DataRow;

/**
 * This task gets all work of actor separated by rows.
 */
public final class SelsaTroLoadTask implements Runnable {

    public final ActorDetailActivity activity;
    public final SearchData searchData;


    @Override
    public void run() {
        ActorDetailActivity activity = this.activity;
        SearchData searchData = this.searchData;
        Logger.debug("ActorDetailActivity", "onSelsaTroLoad:" + searchData);
        if (searchData != null && searchData.getErrorCode() == 1000) {
            List<SearchRowInfo> result = searchData.getResult();
            if (result != null && !result.isEmpty()) {
                for (SearchRowInfo info : result) {
                    List<SearchItemInfo> items = info.getItem();
                    ColumnInfo2 header = new ColumnInfo2(info.getType());
                    // The header text size is read in whole pixels from a dimension resource; the
                    // colour comes from the activity's resources.
                    header.textSize = AppContext.context.getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_8sp);
                    header.fontFamily = "sans-serif-light";
                    header.headerSize = ConfigValues.rowHeaderSize;
                    header.textColor = ContextCompat.getColor(activity, R.color.fourty_percent_alpha_white);
                    RowPagingInfo pagingInfo = new RowPagingInfo();
                    // The first page sets both itemCount and pageSize, e.g. 12 items gives 12 and
                    // 12. items must be non-null, since size() is read unguarded.
                    pagingInfo.itemCount = items.size();
                    pagingInfo.code = info.getCode();
                    pagingInfo.showType = info.getShowType();
                    pagingInfo.pageSize = items.size();
                    // A duplicate code replaces the earlier paging info in the map, though both
                    // rows are still added to the adapter.
                    activity.loadedWorks.put(info.getCode(), pagingInfo);
                    for (SearchItemInfo item : items) {
                        item.setItemViewType(info.getItemType());
                    }
                    DataRow rowData = new DataRow(items, info.getCode());
                    rowData.columnInfo = header;
                    activity.worksAdapter.add(rowData);
                    activity.works.add(rowData);
                }
            }
            // Posted one second later on the main handler, also when the result list was null or
            // empty.
            activity.mainHandler.postDelayed(new g_2(activity, 4), 1000L);
        }
    }

    /**
     * the construct function of SelsaTroLoadTask.
     */
    public SelsaTroLoadTask(ActorDetailActivity activity, SearchData searchData) {
        this.activity = activity;
        this.searchData = searchData;
    }
}
