package app.browse;

import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.oe0;
import com.google.gson.Gson;
import com.ralsadex.database.CacheManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bean.v3.ColumnData;
import com.ralsadex.waterfall.overseas.bean.v3.ColumnDataSet;
import com.ralsadex.waterfall.overseas.bean.v3.PageData;
import com.ralsadex.waterfall.overseas.bean.v3.RowItems;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.httpApi.request.ColumnRequest;
import com.ralsadex.waterfall.overseas.leanback.adapter.LoopArrayObjectAdapter;
import com.ralsadex.waterfall.overseas.leanback.home.LaneTypePresenterSelector;

import app.http.HttpClientUtils;
import analytics.AnalyticsHelper;
import config.UrlConfig;
import device.AppConfig;
import device.ConfigValues;
import row.ColumnData2;
import row.ColumnInfo2;
import id.Logger;
import util.TaskExecutor;
import config2.ActionFlags;
import config2.PersonalDataCache;
import helper.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public final class BrowsePresenter extends BrowsePresenterBase {

    /**
     * Turns columns into UI rows. Only the first history column becomes a local history row when
     * that feature is on; other history columns add no rows.
     */
    public final List<ColumnData2> buildRows(String str, int i, List<ColumnData> list) {
        ArrayList<RowItems> arrayList2 = new ArrayList<>();
        PersonalDataCache personalDataCache = LauncherApp.getInstance().configManager;
        boolean z = personalDataCache != null && LauncherApp.getInstance().configManager.showLocalHistory;
        RowItems historyRow = null;
        ColumnData columnData = null;
        for (ColumnData columnData2 : list) {
            if (columnData2.getIsHistoryColumn() == 1) {
                // Only the first history column is turned into a local history row
                if (z && historyRow == null) {
                    StringBuilder sb = new StringBuilder("createBlockRow replace history column: ");
                    sb.append(columnData2);
                    Logger.log("BrowseFragmentPresenter", sb.toString());
                    historyRow = new RowItems(1);
                    historyRow.setColumnId(columnData2.getPublishColumnId());
                    historyRow.setDisplayType(207);
                    arrayList2.add(historyRow);
                }
                // Keeps the first history column seen, whose name is recorded below.
                if (columnData == null) {
                    columnData = columnData2;
                }
                continue;
            }
            if (columnData2.getBlockRows() != null) {
                arrayList2.addAll(columnData2.getBlockRows());
            }
        }
        ArrayList<ColumnData2> arrayList = new ArrayList<>();
        // i2 counts positions in the flattened row list, so the saved history position is a row
        // index, not a column index.
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            RowItems rowItems2 = arrayList2.get(i2);
            // Display type 0 is a plain title row with no adapter.
            if (rowItems2.getDisplayType() != 0) {
                // 207 marks the history placeholder made above; its tab, column and row position
                // are recorded for later use.
                if (rowItems2.getDisplayType() == 207) {
                    if (LauncherApp.getInstance().configManager != null) {
                        PersonalDataCache tabIdCache = LauncherApp.getInstance().configManager;
                        Logger.log("LocalWatchHistoryManager",
                                "setServiceWatchHistoryPosition serviceWatchHistoryTabId: " + i);
                        tabIdCache.serviceWatchHistoryTabId = i;
                        PersonalDataCache columnIdCache = LauncherApp.getInstance().configManager;
                        int columnId = rowItems2.getColumnId();
                        Logger.log("LocalWatchHistoryManager",
                                "setServiceWatchHistoryColumnId serviceWatchHistoryColumnId: " + columnId);
                        columnIdCache.serviceWatchHistoryColumnId = columnId;
                        PersonalDataCache positionCache = LauncherApp.getInstance().configManager;
                        Logger.log("LocalWatchHistoryManager",
                                "setServiceWatchHistoryPosition serviceWatchHistoryPosition: " + i2);
                        positionCache.serviceWatchHistoryPosition = i2;
                        if (columnData != null) {
                            LauncherApp.getInstance().configManager.serviceWatchHistoryColumnName = columnData.getName();
                            LauncherApp.getInstance().configManager.serviceWatchHistoryTabName = str;
                        }
                    }
                    // Creates the cache if missing, because the history helper is reached through
                    // it.
                    if (LauncherApp.getInstance().configManager == null) {
                        LauncherApp.getInstance().configManager = new PersonalDataCache();
                    }
                    ColumnData2 buildRow = LauncherApp.getInstance().configManager.getHistoryHelper().buildRow();
                    // A null history row is left out, so positions after it shift by one.
                    if (buildRow != null) {
                        arrayList.add(buildRow);
                    }
                } else {
                    arrayList.add(createRowData(rowItems2));
                }
            } else {
                ColumnInfo2 rowTitle = !TextUtils.isEmpty(rowItems2.getTitle()) ? new ColumnInfo2(rowItems2.getTitle()) : null;
                if (rowTitle != null) {
                    rowTitle.textColor = LauncherApp.getInstance().application.getResources().getColor(R.color.column_title_text_normal_color);
                    rowTitle.textSize = oe0.t.getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_12sp_px);
                    rowTitle.fontFamily = "sans-serif";
                    rowTitle.paddingLeft = ConfigValues.plainTitleStartMargin;
                }
                ColumnData2 rowModel = new ColumnData2(rowItems2, rowTitle);
                rowItems2.getRowType();
                rowModel.columnId = rowItems2.getColumnId();
                arrayList.add(rowModel);
            }
        }
        return arrayList;
    }

    /**
     * Builds a content row. The adapter is filled only from the first item's resources, and only
     * for display types up to 500.
     */
    public static ColumnData2 createRowData(RowItems rowData) {
        ColumnInfo2 rowTitle;
        if (!TextUtils.isEmpty(rowData.getTitle())) {
            int dimensionPixelSize = LauncherApp.getInstance().application.getResources()
                    .getDimensionPixelSize(R.dimen.column_title_bottom_padding);
            rowTitle = new ColumnInfo2(rowData.getTitle());
            rowTitle.title = rowData.getTitle();
            rowTitle.textColor = LauncherApp.getInstance().application.getResources().getColor(R.color.column_title_text_normal_color);
            rowTitle.textSize = oe0.t.getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_12sp_px);
            rowTitle.topMargin = ConfigValues.titleTopMargin;
            rowTitle.fontFamily = "sans-serif";
            rowTitle.paddingLeft = ConfigValues.titleStartMargin;
            rowTitle.paddingBottom = dimensionPixelSize;
        } else {
            rowTitle = null;
        }
        LoopArrayObjectAdapter loopArrayObjectAdapter = new LoopArrayObjectAdapter(new LaneTypePresenterSelector());
        ColumnData2 rowModel = new ColumnData2(rowData, rowTitle);
        if (rowData.getDisplayType() <= 500 && rowData.getItems() != null && rowData.getItems().size() > 0) {
            List<BlockResource> resources = rowData.getItems().get(0).getResources();
            if (resources != null && resources.size() > 0) {
                loopArrayObjectAdapter.addAll(0, resources);
            }
        }
        // Display type 4 is checked before row types 7 and 8, so a type-4 row always gets the
        // compact style.
        if (rowData.getDisplayType() == 4) {
            rowModel.horizontalSpacing = ConfigValues.compactRowStyle;
        } else if (rowData.getRowType() == 8 || rowData.getRowType() == 7) {
            rowModel.horizontalSpacing = ConfigValues.wideRowStyle;
        } else {
            rowModel.horizontalSpacing = ConfigValues.normalRowStyle;
        }
        rowModel.padding = new Rect(ConfigValues.rowPaddingStart, 0, ConfigValues.rowPaddingEnd, 0);
        rowModel.itemAdapter = loopArrayObjectAdapter;
        rowModel.laneType = rowData.getDisplayType();
        rowData.getRowType();
        rowModel.columnId = rowData.getColumnId();
        return rowModel;
    }

    /**
     * mLoading is set before the task is queued, so repeated calls are blocked before the work
     * starts.
     */
    public final void loadColumnAsync(int i, String str, String str2, int i2, Handler handler, int i3, int i4) {
        this.mLoading = true;
        TaskExecutor.execute(new LoadColumnTask(this, str, i2, i3, i, str2, i4, handler));
    }

    /**
     * Blocking POST that asks for 8 columns per page; run it only on a worker thread.
     */
    public final void requestPage(PageData pageData, int i, int i2, String str, String str2, Handler handler, int i3, int i4) {
        String str3 = UrlConfig.waterfallColumnsUrl;
        ColumnRequest columnRequest = new ColumnRequest();
        columnRequest.setPageNum(i2);
        columnRequest.setTabName(str);
        columnRequest.setTabId(i);
        columnRequest.setVideoProvider(AppConfig.getInstance().videoProvider);
        columnRequest.setPageSize(8);
        columnRequest.setMode(ActionFlags.getInstance().getMode(ActionFlags.COLUMN_MODE));
        Response executePost = HttpClientUtils.executePost(str3, columnRequest);
        if (executePost != null && executePost.code() == 200) {
            String str4;
            try {
                str4 = executePost.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                if (handler != null) {
                    handler.post(new PageErrorNotifier(this, i2));
                }
                return;
            }
            PageData pageData2 = JsonParser.parse(str4, PageData.class);
            if (pageData2 != null) {
                if (pageData2.getData() == null) {
                    BIReporter.formatParamsAndReport("38F480C4F6", 4, new String[]{"2", str3, "", str3});
                    AnalyticsHelper.logContentEvent("app_no_data_report", "noContentReason:2");
                }
                if (pageData2.getData() != null) {
                    // If page 1 has the same signature and total size as the cache, it counts as
                    // unchanged and only EmptyPageNotifier is posted. pageData.getData() is
                    // assumed non-null when pageData is given.
                    if (pageData == null || i2 != 1 || !TextUtils.equals(pageData2.getData().getSignature(), pageData.getData().getSignature()) || pageData2.getData().getTotalSize() != pageData.getData().getTotalSize()) {
                        pageData2.setTabId(i);
                        pageData2.setup(str, str2, false, i4, i, i2);
                        ColumnDataSet data = pageData2.getData();
                        List<ColumnData> columns = data.getColumns();
                        // An empty column list posts nothing and leaves mLoading true.
                        if (columns != null && columns.size() > 0) {
                            List<ColumnData2> rows = buildRows(str, i, columns);
                            if (handler != null) {
                                handler.post(new ColumnPageNotifier(this, rows, data, i2));
                            }
                            this.mLoading = false;
                            // Only the first page of the first tab is cached; it is parsed again
                            // so the cached copy is not the one changed by setup.
                            if (i3 == 0 && i2 == 1) {
                                Logger.log("BrowseFragmentPresenter", "save data to disk");
                                PageData pageData3 = new Gson().fromJson(str4, PageData.class);
                                pageData3.setTabId(i);
                                CacheManager.getInstance().getColumnCacheManager(ActionFlags.COLUMN_MODE, LauncherApp.getInstance().application).updateData(pageData3).subscribe();
                            }
                        }
                    } else {
                        this.mLoading = false;
                        if (handler != null) {
                            handler.post(new EmptyPageNotifier(this, i2));
                        }
                    }
                } else if (handler != null) {
                    handler.post(new PageErrorResetNotifier(this, i2));
                }
            }
        } else {
            if (executePost != null) {
                int code = executePost.code();
                executePost.close();
                // HTTP codes 400–499 are reported as reason 4 and 500–599 as reason 3; every
                // failure is also logged as reason error.
                if (code >= 400 && code < 600) {
                    String str5 = code < 500 ? "4" : "3";
                    BIReporter.formatParamsAndReport("38F480C4F6", 4, new String[]{str5, str3, "", str3});
                    AnalyticsHelper.logContentEvent("app_no_data_report", "noContentReason:" + str5);
                }
            }
            AnalyticsHelper.logContentEvent("app_no_data_report", "noContentReason:error");
            if (handler != null) {
                handler.post(new PageErrorAfterNotifier(this, i2));
            }
        }
    }
}
