/*
 * Turns a tab's column data into row models and loads column pages from the server.
 * loadColumnAsync sets mLoading and hands a LoadColumnTask to TaskExecutor. That task either reads
 * the disk cache through CacheSubscriber, which then calls requestPage, or calls requestPage
 * directly. requestPage does a blocking POST, parses the JSON into PageData and flattens its
 * columns through buildRows. It reports each outcome by posting a notifier Runnable to the given
 * Handler, and that Runnable reaches the listener and mLoading held in BrowsePresenterBase. The
 * first page of tab position 0 is also written back to the column cache that LoadColumnTask reads.
 */
package app.browse;

import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.AppContext;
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
     * Works in two passes. The first flattens every column's block rows into one list. History
     * columns (isHistoryColumn == 1) add no block rows; with showLocalHistory on, only the first
     * one adds a single RowItems with display type 207. The second pass maps each RowItems in
     * order to a ColumnData2. Example: columns [A with 2 rows, a history column, B with 1 row]
     * give rows A0, A1, history, B0, and position 2 is saved.
     */
    public final List<ColumnData2> buildRows(String tabName, int tabId, List<ColumnData> columns) {
        ArrayList<RowItems> rowItemsList = new ArrayList<>();
        PersonalDataCache personalDataCache = LauncherApp.getInstance().configManager;
        // showLocalHistory is false when configManager is null, so no history placeholder is made
        // in that case.
        boolean showLocalHistory = personalDataCache != null && LauncherApp.getInstance().configManager.showLocalHistory;
        RowItems historyRow = null;
        ColumnData firstHistoryColumn = null;
        for (ColumnData column : columns) {
            if (column.getIsHistoryColumn() == 1) {
                // Only the first history column is turned into a local history row
                if (showLocalHistory && historyRow == null) {
                    StringBuilder sb = new StringBuilder("createBlockRow replace history column: ");
                    sb.append(column);
                    Logger.log("BrowseFragmentPresenter", sb.toString());
                    historyRow = new RowItems(1);
                    historyRow.setColumnId(column.getPublishColumnId());
                    historyRow.setDisplayType(207);
                    rowItemsList.add(historyRow);
                }
                // Keeps the first history column seen, whose name is recorded below.
                if (firstHistoryColumn == null) {
                    firstHistoryColumn = column;
                }
                continue;
            }
            // A column whose block rows are null adds nothing, so it produces no row.
            if (column.getBlockRows() != null) {
                rowItemsList.addAll(column.getBlockRows());
            }
        }
        ArrayList<ColumnData2> rows = new ArrayList<>();
        // position counts rows in the flattened row list, so the saved history position is a row
        // index, not a column index.
        for (int position = 0; position < rowItemsList.size(); position++) {
            RowItems rowItems = rowItemsList.get(position);
            // Display type 0 becomes a bare ColumnData2 with at most a title and no item adapter.
            // Type 207 takes the history path, and every other type goes through createRowData.
            if (rowItems.getDisplayType() != 0) {
                if (rowItems.getDisplayType() == 207) {
                    // The tab id, column id and row position are written to the shared
                    // configManager. A later tab that also holds a history row overwrites them.
                    if (LauncherApp.getInstance().configManager != null) {
                        PersonalDataCache tabIdCache = LauncherApp.getInstance().configManager;
                        Logger.log("LocalWatchHistoryManager",
                                "setServiceWatchHistoryPosition serviceWatchHistoryTabId: " + tabId);
                        tabIdCache.serviceWatchHistoryTabId = tabId;
                        PersonalDataCache columnIdCache = LauncherApp.getInstance().configManager;
                        int columnId = rowItems.getColumnId();
                        Logger.log("LocalWatchHistoryManager",
                                "setServiceWatchHistoryColumnId serviceWatchHistoryColumnId: " + columnId);
                        columnIdCache.serviceWatchHistoryColumnId = columnId;
                        PersonalDataCache positionCache = LauncherApp.getInstance().configManager;
                        Logger.log("LocalWatchHistoryManager",
                                "setServiceWatchHistoryPosition serviceWatchHistoryPosition: " + position);
                        positionCache.serviceWatchHistoryPosition = position;
                        // The names are set only when a history column was seen in this call. A
                        // 207 row that came from a column's own block rows leaves the previous
                        // names in place.
                        if (firstHistoryColumn != null) {
                            LauncherApp.getInstance().configManager.serviceWatchHistoryColumnName = firstHistoryColumn.getName();
                            LauncherApp.getInstance().configManager.serviceWatchHistoryTabName = tabName;
                        }
                    }
                    // configManager is created here if it is missing so that getHistoryHelper can
                    // be called. In that case the recording block above has already been skipped
                    // for this row.
                    if (LauncherApp.getInstance().configManager == null) {
                        LauncherApp.getInstance().configManager = new PersonalDataCache();
                    }
                    // When the helper returns null, the history slot is dropped and later rows
                    // move up by one. The saved position still counts the placeholder.
                    ColumnData2 buildRow = LauncherApp.getInstance().configManager.getHistoryHelper().buildRow();
                    if (buildRow != null) {
                        rows.add(buildRow);
                    }
                } else {
                    rows.add(createRowData(rowItems));
                }
            } else {
                // A null or empty title gives a null title model, and ColumnData2 is built with
                // it.
                ColumnInfo2 rowTitle = !TextUtils.isEmpty(rowItems.getTitle()) ? new ColumnInfo2(rowItems.getTitle()) : null;
                if (rowTitle != null) {
                    // Plain rows use plainTitleStartMargin and set no top margin or bottom
                    // padding, unlike the titled rows in createRowData.
                    rowTitle.textColor = LauncherApp.getInstance().application.getResources().getColor(R.color.column_title_text_normal_color);
                    rowTitle.textSize = AppContext.context.getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_12sp_px);
                    rowTitle.fontFamily = "sans-serif";
                    rowTitle.paddingLeft = ConfigValues.plainTitleStartMargin;
                }
                ColumnData2 rowModel = new ColumnData2(rowItems, rowTitle);
                rowItems.getRowType();
                rowModel.columnId = rowItems.getColumnId();
                rows.add(rowModel);
            }
        }
        return rows;
    }

    /**
     * Builds the full model for a non-plain row. It makes a title model when the title is
     * non-empty and an item adapter filled from the row's resources. It picks the spacing from the
     * display and row types, sets fixed start and end padding, and copies the display type into
     * laneType.
     */
    public static ColumnData2 createRowData(RowItems rowData) {
        ColumnInfo2 rowTitle;
        if (!TextUtils.isEmpty(rowData.getTitle())) {
            int dimensionPixelSize = LauncherApp.getInstance().application.getResources()
                    .getDimensionPixelSize(R.dimen.column_title_bottom_padding);
            rowTitle = new ColumnInfo2(rowData.getTitle());
            rowTitle.title = rowData.getTitle();
            rowTitle.textColor = LauncherApp.getInstance().application.getResources().getColor(R.color.column_title_text_normal_color);
            rowTitle.textSize = AppContext.context.getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_12sp_px);
            rowTitle.topMargin = ConfigValues.titleTopMargin;
            rowTitle.fontFamily = "sans-serif";
            rowTitle.paddingLeft = ConfigValues.titleStartMargin;
            rowTitle.paddingBottom = dimensionPixelSize;
        } else {
            rowTitle = null;
        }
        // The adapter is created even when it stays empty, so every row model from here carries a
        // non-null itemAdapter.
        LoopArrayObjectAdapter loopArrayObjectAdapter = new LoopArrayObjectAdapter(new LaneTypePresenterSelector());
        ColumnData2 rowModel = new ColumnData2(rowData, rowTitle);
        // Resources are loaded only for display types up to 500 that have at least one item, and
        // only the first item's resources are used. Example: display type 600 with items gets an
        // empty adapter.
        if (rowData.getDisplayType() <= 500 && rowData.getItems() != null && rowData.getItems().size() > 0) {
            List<BlockResource> resources = rowData.getItems().get(0).getResources();
            if (resources != null && resources.size() > 0) {
                loopArrayObjectAdapter.addAll(0, resources);
            }
        }
        // Display type 4 is checked before row type. A row with display type 4 and row type 7
        // therefore gets compact spacing, row types 7 and 8 get wide spacing, and everything else
        // gets normal spacing.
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
     * mLoading is set on the caller's thread before the task is queued, so a check made right
     * after this call already sees true. The notifiers or requestPage clear it later. The
     * arguments are passed to LoadColumnTask in its own constructor order.
     */
    public final void loadColumnAsync(int tabId, String tabName, String tabTitle, int pageNum, Handler handler, int tabPosition, int tabIndex) {
        this.mLoading = true;
        TaskExecutor.execute(new LoadColumnTask(this, tabName, pageNum, tabPosition, tabId, tabTitle, tabIndex, handler));
    }

    /**
     * Blocks on the network, so it is called only from background threads: LoadColumnTask's
     * executor thread or the io thread behind CacheSubscriber. pageData is the cached page, or
     * null when there is none. Every result goes out by posting to handler, so a null handler
     * means the caller hears nothing.
     */
    public final void requestPage(PageData pageData, int tabId, int pageNum, String tabName, String tabTitle, Handler handler, int tabPosition, int tabIndex) {
        String url = UrlConfig.waterfallColumnsUrl;
        ColumnRequest columnRequest = new ColumnRequest();
        columnRequest.setPageNum(pageNum);
        columnRequest.setTabName(tabName);
        columnRequest.setTabId(tabId);
        columnRequest.setVideoProvider(AppConfig.getInstance().videoProvider);
        // Every request asks for 8 per page; pageNum selects which page.
        columnRequest.setPageSize(8);
        columnRequest.setMode(ActionFlags.getInstance().getMode(ActionFlags.COLUMN_MODE));
        Response response = HttpClientUtils.executePost(url, columnRequest);
        if (response != null && response.code() == 200) {
            String body;
            try {
                // Reading the body consumes the stream. On a read failure the page is reported
                // through PageErrorNotifier, which does not touch mLoading.
                body = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                if (handler != null) {
                    handler.post(new PageErrorNotifier(this, pageNum));
                }
                return;
            }
            // If JsonParser returns null, no branch below runs and nothing is posted.
            PageData loadedPage = JsonParser.parse(body, PageData.class);
            if (loadedPage != null) {
                // A page without data is reported to BIReporter and analytics with reason "2".
                // Further down it is then sent to PageErrorResetNotifier.
                if (loadedPage.getData() == null) {
                    BIReporter.formatParamsAndReport("38F480C4F6", 4, new String[]{"2", url, "", url});
                    AnalyticsHelper.logContentEvent("app_no_data_report", "noContentReason:2");
                }
                if (loadedPage.getData() != null) {
                    // The cached page's data is read only when pageData is non-null and pageNum is
                    // 1. Example: on page 1, cached signature "s1" with total 40 against fresh
                    // signature "s1" with total 40 goes to EmptyPageNotifier. Any other page
                    // number always rebuilds.
                    if (pageData == null || pageNum != 1 || !TextUtils.equals(loadedPage.getData().getSignature(), pageData.getData().getSignature()) || loadedPage.getData().getTotalSize() != pageData.getData().getTotalSize()) {
                        loadedPage.setTabId(tabId);
                        loadedPage.setup(tabName, tabTitle, false, tabIndex, tabId, pageNum);
                        ColumnDataSet data = loadedPage.getData();
                        List<ColumnData> columns = data.getColumns();
                        // Null or empty columns post no notifier and leave mLoading as it was.
                        if (columns != null && columns.size() > 0) {
                            List<ColumnData2> rows = buildRows(tabName, tabId, columns);
                            if (handler != null) {
                                handler.post(new ColumnPageNotifier(this, rows, data, pageNum));
                            }
                            // mLoading is cleared right after the post, so it may read false
                            // before the handler runs ColumnPageNotifier.
                            this.mLoading = false;
                            // Only the first page of tab position 0 is saved, which is the only
                            // case LoadColumnTask reads from the cache. The saved object is parsed
                            // fresh from the raw body with Gson rather than reusing loadedPage,
                            // which setup has already modified. subscribe() with no callbacks
                            // starts the write and ignores its result.
                            if (tabPosition == 0 && pageNum == 1) {
                                Logger.log("BrowseFragmentPresenter", "save data to disk");
                                PageData pageToCache = new Gson().fromJson(body, PageData.class);
                                pageToCache.setTabId(tabId);
                                CacheManager.getInstance().getColumnCacheManager(ActionFlags.COLUMN_MODE, LauncherApp.getInstance().application).updateData(pageToCache).subscribe();
                            }
                        }
                    } else {
                        this.mLoading = false;
                        if (handler != null) {
                            handler.post(new EmptyPageNotifier(this, pageNum));
                        }
                    }
                } else if (handler != null) {
                    handler.post(new PageErrorResetNotifier(this, pageNum));
                }
            }
        } else {
            // A non-200 response is closed here to release its body. A null response skips
            // straight to the generic report.
            if (response != null) {
                int code = response.code();
                response.close();
                // Codes 400–499 map to reason "4" and 500–599 to reason "3". For example, 404
                // gives "4" and 503 gives "3". Every failure, including other codes such as 302,
                // also logs reason "error" and posts PageErrorAfterNotifier.
                if (code >= 400 && code < 600) {
                    String reason = code < 500 ? "4" : "3";
                    BIReporter.formatParamsAndReport("38F480C4F6", 4, new String[]{reason, url, "", url});
                    AnalyticsHelper.logContentEvent("app_no_data_report", "noContentReason:" + reason);
                }
            }
            AnalyticsHelper.logContentEvent("app_no_data_report", "noContentReason:error");
            if (handler != null) {
                handler.post(new PageErrorAfterNotifier(this, pageNum));
            }
        }
    }
}
