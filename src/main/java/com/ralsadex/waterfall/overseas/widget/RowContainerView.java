/*
 * Builds a vertical row made of a title label above a horizontally scrolling leanback grid, and
 * tracks which of the grid's attached item views have already been reported as seen. Exposure
 * reporting is debounced: exposure() and every real selection change go through scheduleExposure,
 * which posts exposeRunnable after getExposeDelay. The runnable calls reportExposure, which
 * reports only while the row's window Y lies strictly between 0 and EXPOSE_Y_LIMIT. Each reported
 * item is marked and then skipped until setExposed(false), stopItems or detach clears the marks.
 * When focus enters, the row brightens its title, highlights item backgrounds and, on the home
 * scene, sends a click-row report; dimTitle and dimBg undo the visual part, and subclasses
 * customize the row through hooks that initView calls from the constructor.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import device.AppConfig;
import exposure.Exposable;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.leanback.adapter.LoopArrayObjectAdapter;
import com.ralsadex.waterfall.overseas.ui.moviesOfActors.CustomHorizontalGridView;
import com.ralsadex.waterfall.overseas.widget.block.BlockLayout;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;
import com.ralsadex.waterfall.overseas.widget.search_v2.SearchItemView;

import dim.Dimmable;

import analytics.Analytics;

import row.ColumnData2;
import row.ColumnInfo2;
import row.FocusListener;

import category.CategoryColumnExposeInfo;

import report.ClickReporter;

import constants.AnimationConstants;

/**
 * 支持曝光的容器 (标题 + 横向Grid)
 * <p>
 * 维护基本属性 曝光状态\数据 和 滚动Grid及其标题
 * 子类继承该类
 */
public class RowContainerView extends LinearLayout implements Exposable, Dimmable {
    /**
     * whether a child of this row currently holds focus
     */
    public volatile boolean focusRequested = false;
    /**
     * Only SCENE_HOME changes behaviour here: requestChildFocus sends its click-row report only in
     * that scene, and the row stays SCENE_UNSET until setCurrentScene is called.
     */
    public SCENE currentScene = SCENE.SCENE_UNSET; //当前在哪个界面
    /**
     * Filled with hashCode() at the end of initView, then joined with the column id to build the
     * key that stops duplicate click-row reports.
     */
    public int rowId;
    public FocusListener focusListener;
    /**
     * Row-level flag returned by isExposed; exposure() and a successful reportExposure set it, and
     * resetExposureState or detach clear it.
     */
    public boolean exposed = false;
    /**
     * Whether item backgrounds should show the highlight; the first focus entry in
     * requestChildFocus sets it, dimBg and detach clear it, and it is copied onto items as they
     * attach.
     */
    public boolean highlighted = false;
    /**
     * Only a ColumnData2 value drives the column type, content source, row-name analytics and
     * click report; any other value makes those fall back to their defaults.
     */
    public Object data;
    public GradientTextView title;
    public CustomHorizontalGridView gridView;
    /**
     * Stored by exposure(); the value 5 additionally makes exposeRunnable report search results.
     */
    public int exposureType;
    /**
     * Redirection in focusSearch needs this flag true on both this row and the row that focus
     * moves to.
     */
    public boolean focusSync = false; //焦点离开时同步到相邻栏目的相同位置
    public static final int EXPOSE_Y_LIMIT = AnimationConstants.EXPOSE_Y_LIMIT;
    /**
     * Gives every newly attached item view, recycled ones included, the row's current highlight
     * state, so items scrolled into view match the ones already shown; detaching needs no work.
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewAttachedToWindow(@NonNull View view) {
            if (view instanceof BaseItemView) {
                BaseItemView baseItemView = (BaseItemView) view;
                baseItemView.enableHighLightBackground(highlighted);
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };

    /**
     * Delay in milliseconds between the last scheduleExposure call and the report; subclasses may
     * override it.
     */
    public int getExposeDelay() {
        return 300;
    }

    public OnChildViewHolderSelectedListener childViewHolderSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            // Leanback passes -1 when nothing is selected; only a real position calls
            // onRowSelected and restarts the exposure delay, so items revealed by scrolling are
            // reported once scrolling settles.
            if (position != -1) {
                RowContainerView.this.onRowSelected(position);
                scheduleExposure();
            }
        }
    };

    public Runnable exposeRunnable = new Runnable() {

        @Override
        public final void run() {
            // Regular items are reported first; reportExposure returns at once if any
            // SearchItemView is attached, so search grids are reported only by the exposureType 5
            // branch below.
            RowContainerView.this.reportExposure();
            // 搜索结果曝光
            if (exposureType == 5 && gridView != null) {
                int[] location = new int[2];
                getLocationInWindow(location);

                // Same gate as reportExposure: the row's top must be strictly below the window top
                // and above EXPOSE_Y_LIMIT, so a row at Y 0 or scrolled above the window sends
                // nothing.
                if (!(location[1] > 0 && location[1] < EXPOSE_Y_LIMIT)) {
                    return;
                }

                StringBuilder exposedSearchInfo = new StringBuilder();
                // Only attached children are visited, and the i passed to getExposedSearchInfo is
                // the child index, not the adapter position.
                for (int i = 0; i < gridView.getChildCount(); i++) {
                    View child = gridView.getChildAt(i);
                    if (child instanceof SearchItemView) {
                        SearchItemView view = (SearchItemView) child;
                        if (!view.isExposure()) {
                            String searchInfo = view.getExposedSearchInfo(i);
                            if (!TextUtils.isEmpty(searchInfo)) {
                                //避免项目回收再次显示重复上报
                                view.setExposure(true);
                                // The separator goes before every reported item but the first.
                                if (exposedSearchInfo.length() > 0) {
                                    exposedSearchInfo.append("|");
                                }
                                // Pipes inside an item's info become spaces so that "|" stays the
                                // only separator between items.
                                exposedSearchInfo.append(searchInfo.replaceAll("\\|", " "));
                            }
                        }
                    }
                }
                // 上报
                if (!TextUtils.isEmpty(exposedSearchInfo)) {
                    // The count 4 matches the four-element parameter array; nothing is sent when
                    // no unexposed search item had info.
                    BIReporter.formatParamsAndReport("33A5E66324", 4, new String[]{"search", "1", "1", exposedSearchInfo.toString()});
                }

            }
        }
    };

    public RowContainerView(Context context) {
        this(context, null);
    }

    /**
     * The whole view tree is built in initView during construction, so subclass overrides of the
     * setup hooks run before the subclass's own field initializers.
     */
    public RowContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Hook run after the title is added but before the grid is built, so views a subclass adds
     * here sit between title and grid in the vertical layout.
     */
    public void setupBeforeAttachGrid(Context context) {

    }

    /**
     * Adds the grid at full width and measured height below everything added earlier;
     * setupGridView must already have created gridView.
     */
    public void addGridToLayout(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(gridView, layoutParams);
    }

    /**
     * Removes every child attach listener on the grid, childAttachStateListener included, and
     * empties the bridge adapter; adapters of any other type keep their items.
     */
    public void clearAdapter() {
        gridView.clearOnChildAttachStateChangeListeners();
        RecyclerView.Adapter adapter = gridView.getAdapter();
        if (adapter instanceof ItemBridgeAdapter) {
            ItemBridgeAdapter itemBridgeAdapter = (ItemBridgeAdapter) adapter;
            itemBridgeAdapter.clear();
        }
    }

    /**
     * Example with the default 300 ms delay: calls at 0 ms and at 200 ms give a single run at 500
     * ms.
     */
    public final void scheduleExposure() {
        // 快速多次设置只保留最后一次
        removeCallbacks(exposeRunnable);
        // 延迟板块数据上报
        postDelayed(exposeRunnable, getExposeDelay());
    }

    @Override
    public final void dimBg() {
        // Items attached later take this false value through childAttachStateListener; items whose
        // image is not ready keep their current background.
        highlighted = false;
        //取消gridview中所有item的高亮背景
        int count = gridView.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = gridView.getChildAt(i);
                if (child instanceof BaseItemView) {
                    BaseItemView baseItemView = (BaseItemView) child;
                    if (baseItemView.isImageReady()) {
                        baseItemView.enableHighLightBackground(highlighted);
                    }
                }
            }
        }

    }

    @Override
    public final void dimTitle() {
        //设置标题为暗色
        if (title != null) {
            // The same 70 percent alpha white the title starts with in initView, dimmer than the
            // 80 percent set when focus enters.
            int dimTitleColor = LauncherApp.getInstance().application.getResources().getColor(R.color.seventy_percent_alpha_white);
            title.setTextColor(dimTitleColor);
        }
    }

    /**
     * Order matters: the title is added before the grid so it sits on top, and setupGridView must
     * run before addGridToLayout because gridView is null until then.
     */
    public void initView(Context context) {
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(LinearLayout.VERTICAL);

        title = new GradientTextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(layoutParams);
        title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        //颜色
        title.setTextColor(ContextCompat.getColor(context, R.color.seventy_percent_alpha_white));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_10sp_px));

        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        title.setTypeface(typeface);

        //禁用当前title
        title.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        addView(title);

        // do something before attach grid
        setupBeforeAttachGrid(context);

        //Grid setup
        setupGridView(context);

        // add grid to view
        addGridToLayout(context);

        // 设置ID为hashCode
        rowId = hashCode();

        //禁用当前整个空间
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The row fills its parent's width and wraps its height; a parent that adds the row with
        // its own params replaces these.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    @Override
    public final void exposure(int exposureType) {
        // The type is kept for exposeRunnable's search branch, and the row is marked exposed at
        // once, before the delayed report actually runs.
        this.exposureType = exposureType;
        setExposed(true);

        scheduleExposure();
    }

    /**
     * 设置grid view
     */
    public void setupGridView(Context context) {
        gridView = new CustomHorizontalGridView(context);
        //let's measured it's height
        gridView.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setClipChildren(false);
        gridView.setClipToPadding(false);
        // This listener links grid selection to onRowSelected and to rescheduling exposure.
        gridView.addOnChildViewHolderSelectedListener(childViewHolderSelectedListener);
        gridView.addOnChildAttachStateChangeListener(childAttachStateListener);
        gridView.setItemAlignmentOffsetWithPadding(true);
        gridView.setItemAlignmentOffset(0);
        gridView.setItemAlignmentOffsetPercent(HorizontalGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED);
        // Keeps the selected item at the grid's high edge with the absolute
        // WINDOW_ALIGNMENT_OFFSET (percent 0), measuring item offset 0 from its padding.
        gridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_HIGH_EDGE);
        gridView.setWindowAlignmentOffsetPercent(0);
        gridView.setWindowAlignmentOffset(AnimationConstants.WINDOW_ALIGNMENT_OFFSET);
    }

    /**
     * 获取焦点搜索
     *
     * @param focused
     * @param direction
     * @return 被搜索到的子view
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View searchedRet = super.focusSearch(focused, direction);
        // A result outside this grid, including null, means focus is leaving the row, so
        // focusRequested is cleared.
        if (gridView.indexOfChild(searchedRet) < 0) {
            focusRequested = false;

            if (focusSync && searchedRet != null) {
                ViewGroup parent = (ViewGroup) searchedRet.getParent();
                View focusedChild = null;
                if (parent instanceof HorizontalGridView) {
                    HorizontalGridView grid = (HorizontalGridView) parent;
                    parent = (ViewGroup) grid.getParent();
                    // Redirection applies only when the target grid sits two levels below a
                    // RowContainerView: the grid, its parent, then the row.
                    if (parent.getParent() instanceof RowContainerView) {
                        RowContainerView row = (RowContainerView) parent.getParent();
                        if (row.focusSync) {
                            // transfer focus to position of current grid
                            int gridSelectedPos = gridView.getSelectedPosition();
                            // Picks the target's child at this grid's selected position, clamped
                            // to its last child; for example, selected position 5 with 4 attached
                            // children picks child 3.
                            if (gridSelectedPos < grid.getChildCount()) {
                                focusedChild = grid.getChildAt(gridSelectedPos);
                            } else {
                                focusedChild = grid.getChildAt(grid.getChildCount() - 1);
                            }
                        }
                    }
                }

                // No child was found, for example when the target grid is empty and getChildAt(-1)
                // returns null, so the ordinary search result is kept.
                if (focusedChild != null) {
                    searchedRet = focusedChild;
                }
            }
        }
        return searchedRet;
    }

    /**
     * 上报用的栏目类型
     *
     * @return
     */
    public String getColumnType() {
        // The default label holds for data that is not a ColumnData2 and for any code not listed
        // below.
        String columnType = "普通栏目";
        if (getData() instanceof ColumnData2) {
            switch (((ColumnData2) getData()).laneType) {
                case 3:
                    columnType = "其他(观看历史+主页收藏)";
                    break;
                case 7:
                    columnType = "纵向榜单";
                    break;
                case 8:
                    columnType = "横向榜单";
                    break;
                case 9:
                    columnType = "栅格专题";
                    break;
                case 10:
                    columnType = "卡片专题无tab";
                    break;
                case 11:
                    columnType = "卡片专题有tab";
                    break;
                case 12:
                    columnType = "泳道专题";
                    break;
            }
        }
        return columnType;
    }

    /**
     * 获取栏目对应的内容来源
     */
    public String getContentSource() {

        if (getData() instanceof ColumnData2) {
            // "1" only for columnType 12, "0" for every other case.
            return ((ColumnData2) getData()).laneType == 12 ? "1" : "0";
        }

        return "0";
    }

    /**
     * Returns null here, which makes reportExposure send -1, an empty name and -1 for the classify
     * fields; subclasses may override it.
     */
    public CategoryColumnExposeInfo getCategoryColumnExposeInfo() {
        return null;
    }

    public void setCurrentScene(SCENE currentScene) {
        this.currentScene = currentScene;
    }

    /**
     * Stops each attached item and clears its exposure mark so it can be reported again; the
     * row-level exposed flag is left as it is.
     */
    public void stopItems() {
        if (gridView != null && gridView.getChildCount() > 0) {
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View child = gridView.getChildAt(i);
                if (child instanceof BaseItemView) {
                    BaseItemView item = (BaseItemView) child;
                    item.onStop();
                    item.setExposure(false);
                }
            }
        }
    }

    public void reportExposure() {
        if (gridView != null) {
            int[] location = new int[2];
            getLocationInWindow(location);
            if (!(location[1] > 0 && location[1] < EXPOSE_Y_LIMIT)) {
                return;
            }

            // Media info is joined by "|", ad info is kept in step with it entry by entry, and
            // click strings are joined by "&".
            StringBuilder exposedInfo = new StringBuilder();
            StringBuilder exposedAdInfo = new StringBuilder();
            StringBuilder clickExposedInfo = new StringBuilder();
            boolean containsAd = false;
            BlockLayout.ExposedBaseInfo baseInfo = null;
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View child = gridView.getChildAt(i);
                //搜索列表不需要曝光
                if (child instanceof SearchItemView) {
                    // One attached search item cancels the whole report, including items scanned
                    // before it.
                    return;
                }
                if (child instanceof BaseItemView) {
                    BaseItemView view = (BaseItemView) child;
                    if (!view.isExposure()) {
                        String itemExposedInfo = view.getExposedInfo();
                        String tempExposedAdInfo = ((BaseItemView) child).getExposedAdInfo();
                        // "valueUnknown" marks an item without ad info; any other value sets
                        // containsAd, even if that item's exposed info turns out empty.
                        if (!"valueUnknown".equals(tempExposedAdInfo)) {
                            containsAd = true;
                        }
                        String clickExposedStr = ((BaseItemView) child).getReportStr();
                        // Click strings are taken from every unexposed item, whether or not it has
                        // exposed info below.
                        if (!TextUtils.isEmpty(clickExposedStr)) {
                            if (clickExposedInfo.length() > 0) {
                                clickExposedInfo.append("&");
                            }
                            clickExposedInfo.append(clickExposedStr);
                        }
                        // Only an item with non-empty info is marked, so an item whose info is
                        // empty is scanned again on the next run.
                        if (!TextUtils.isEmpty(itemExposedInfo)) {
                            view.setExposure(true);
                            if (exposedInfo.length() > 0) {
                                exposedInfo.append("|");
                                exposedAdInfo.append("|");
                            }
                            exposedInfo.append(itemExposedInfo.replaceAll("\\|", " "));
                            // Ad info is appended only together with media info, keeping the two
                            // lists aligned.
                            exposedAdInfo.append(tempExposedAdInfo);

                            // The tab and column fields come from the first item reported in this
                            // pass.
                            if (baseInfo == null) {
                                baseInfo = view.getExposedBaseInfo();
                            }
                        }
                    }
                }
            }
            // Nothing is sent, and the row is not marked exposed, unless at least one item was
            // newly reported.
            if (baseInfo != null) {
                String source = baseInfo.searchSource ? "search" : "waterfall";
                String columnType = getColumnType();
                CategoryColumnExposeInfo categoryColumnExposeInfo = getCategoryColumnExposeInfo();
                int categoryColumnId = -1;
                String categoryColumnName = "";
                int categoryColumnPosition = -1;
                if (categoryColumnExposeInfo != null) {
                    CategoryColumnExposeInfo categoryColumnInfo = getCategoryColumnExposeInfo();
                    categoryColumnId = categoryColumnInfo.id;
                    categoryColumnName = categoryColumnInfo.name;
                    categoryColumnPosition = categoryColumnInfo.position;
                }
                //曝光
                String[] reportParams = new String[]{
                        baseInfo.tabID,        //tabsId
                        baseInfo.tabTitle,    //tabsName
                        baseInfo.columnsID,   //columnsId
                        baseInfo.columnsname, //columnsName
                        baseInfo.columnTitle, //columnsTitle
                        baseInfo.columnsposition, //columnsPosition
                        baseInfo.templateid, //templateId
                        baseInfo.tabnote,   //tabnote
                        baseInfo.tabname,  //tabname
                        baseInfo.tabindex, //tabindex
                        exposedInfo.toString(),//mediasInfo
                        getContentSource(),//contentSource
                        AppConfig.getInstance().channel, //channelCode
                        containsAd ? exposedAdInfo.toString() : "",
                        source,
                        clickExposedInfo.toString(),
                        String.valueOf(columnType),//columntype
                        String.valueOf(categoryColumnId),//classifyId
                        categoryColumnName,//classifyName
                        String.valueOf(categoryColumnPosition) //classifyIndex

                };
                // The 20 matches the array's length; the ad field stays empty when no item carried
                // ad info.
                BIReporter.formatParamsAndReport("3JU0UG4YE7", 20, reportParams);
                setExposed(true);
                // When data is a ColumnData2 with column info, the column name is also logged
                // under PV_ROW_NAME.
                if (data instanceof ColumnData2) {
                    ColumnInfo2 columnInfo = ((ColumnData2) data).header;
                    if (columnInfo != null) {
                        String columnTitle = columnInfo.title;
                        Bundle bundle = new Bundle();
                        bundle.putString("columnsName", columnTitle);
                        Analytics.report("PV_ROW_NAME", bundle);
                    }
                }
            }

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        gridView.removeOnChildAttachStateChangeListener(childAttachStateListener);
        gridView.addOnChildAttachStateChangeListener(childAttachStateListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing exposure here lets the row and its items be reported again after reattachment;
        // highlight resets, and child attach listeners are dropped as in clearAdapter.
        setExposed(false);
        highlighted = false;
        gridView.clearOnChildAttachStateChangeListeners();
    }

    @Override
    public final boolean isExposed() {
        return exposed;
    }

    @Override
    public final void resetExposureState() {
        setExposed(false);
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
        // Clearing also clears each attached item's mark; setting true leaves the item marks
        // untouched.
        if (!exposed && gridView != null) {
            int count = gridView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = gridView.getChildAt(i);
                if (child instanceof BaseItemView) {
                    ((BaseItemView) child).setExposure(false);
                }
            }
        }
    }

    /**
     * 焦点进入当前栏目
     *
     * @param focused
     * @param child
     */
    @Override
    public final void requestChildFocus(View focused, View child) {
        super.requestChildFocus(focused, child);
        focusRequested = true;

        if (title != null) {
            Context context = LauncherApp.getInstance().application;
            //设置栏目标题颜色
            int brightnessTitle80PercentAlphaWhite = ContextCompat.getColor(context, R.color.eighty_percent_alpha_white);
            title.setTextColor(brightnessTitle80PercentAlphaWhite);
        }
        // The highlight is applied once when focus first enters and stays until dimBg or detach
        // clears it.
        if (!highlighted) {
            int size = gridView.getChildCount();
            //让栏目轻微高亮
            highlighted = true;
            for (int i = 0; i < size; i++) {
                View gridChild = gridView.getChildAt(i);
                if (gridChild instanceof BaseItemView) {
                    BaseItemView view = (BaseItemView) gridChild;
                    view.enableHighLightBackground(highlighted);
                }
            }
        }

        //only do click report on home
        if (currentScene == SCENE.SCENE_HOME) {
            //report click row
            Object o = data;
            if (o instanceof ColumnData2) {
                ColumnData2 columnData2 = (ColumnData2) o;
                ObjectAdapter rowAdapter = columnData2.itemAdapter;
                if (rowAdapter instanceof LoopArrayObjectAdapter) {
                    LoopArrayObjectAdapter adapter = (LoopArrayObjectAdapter) rowAdapter;
                    // Needs at least one real item because the first block supplies the column id
                    // and tab fields.
                    if (adapter != null && adapter.getRealSize() > 0) {
                        BlockResource one = (BlockResource) adapter.get(0);
                        String columnsId = String.valueOf(one.getColumnId());
                        // Plain string join: rowId 12345 with column id 67 gives "1234567".
                        String rowKey = String.valueOf(rowId) + columnsId;
                        // Moving focus within the same row, or back to the last reported row,
                        // sends no new report.
                        if (!TextUtils.equals(ClickReporter.lastKey, rowKey)) {

                            String tabId = String.valueOf(one.getTabId());
                            String tabname = one.getTabName();
                            String tabTitle = one.getTabTitle();
                            String columnName = one.getColumnTitle();
                            String columnsName = one.getColumnName();
                            StringBuilder columnsInfo = new StringBuilder();
                            // Iterates up to getRealSize, so only the real items are listed.
                            for (int i = 0; i < adapter.getRealSize(); i++) {
                                BlockResource resource = (BlockResource) rowAdapter.get(i);
                                String columnsblock = String.valueOf(resource.getColumnBlockId());
                                String video_id = resource.getVideoId();
                                String licencedid = resource.getLicenceId();
                                String tabsname = resource.getLicenceName();
                                String mediaTitle = resource.getMediaTitle();
                                if (!TextUtils.isEmpty(mediaTitle)) {
                                    //下划线 | 不能做为分隔符，需要做特殊处理
                                    mediaTitle = mediaTitle.replaceAll("_", "").replaceAll("\\|", "");
                                }
                                if (TextUtils.isEmpty(mediaTitle)) {
                                    mediaTitle = "valueUnknown";
                                }
                                // Each entry reads block_video_title_licence_licenceName, which is
                                // why the title must not contain "_" or "|".
                                columnsInfo.append(columnsblock).append("_").append(video_id).append("_")
                                        .append(mediaTitle).append("_")
                                        .append(licencedid).append("_")
                                        .append(tabsname);
                                if (i < adapter.getRealSize() - 1 && adapter.getRealSize() > 1) {
                                    columnsInfo.append("|");
                                }
                            }

                            ClickReporter.report(rowKey, tabId, tabname, tabTitle, columnsId, columnsName, columnName, columnsInfo.toString());
                        }
                    }
                }
            }

        }
    }

    /**
     * Hook that receives the adapter position of every real selection change; empty here.
     */
    public void onRowSelected(int selectedPos) {

    }

    public GradientTextView getTitle() {
        return title;
    }

    public CustomHorizontalGridView getGridView() {
        return gridView;
    }

    public void setFocusListener(FocusListener listener) {
        focusListener = listener;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setFocusSync(boolean focusSync) {
        this.focusSync = focusSync;
    }

    /**
     * 定义界面
     */
    public enum SCENE {
        SCENE_HOME, //首页
        SCENE_HISTORY,
        SCENE_SEARCH,
        /**
         * The initial value of currentScene.
         */
        SCENE_UNSET
    }
}
