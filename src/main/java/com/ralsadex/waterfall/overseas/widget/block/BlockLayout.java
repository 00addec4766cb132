/*
 * Lays out one row of block views at positions taken from their BaseBreathBlockView.LayoutParams,
 * mirroring them horizontally when RtlCheck.isRtl(getContext()) is true. It also steers focus: entering the
 * row picks the child nearest the previous focus, left or right on a start-aligned block signals
 * the start edge, and down can skip to the next row. Data set with bindData drives a column focus
 * report that is attempted on every child focus change. prepareExposure collects fully visible
 * children and sends one exposure report. Scroll state, resume, stop and unbind are passed on to
 * the children, which are cast to BaseBreathBlockView unchecked, so every child must be one.
 */
package com.ralsadex.waterfall.overseas.widget.block;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.media.c_2;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.core.b_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.RtlCheck;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bean.v3.RowItems;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.widget.tab.TabItemTextView;
import com.ralsadex.waterfall.overseas.widget.v3.BannerBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.BaseBreathBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.HorizontalGridBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.vastAd.BaseAdAttachableView;

import util.StringBuilderFactory;

import scroll.ScrollAware;

import java.util.ArrayList;
import java.util.List;

import report.ClickReporter;

import id.Logger2;

import device.AppConfig;

public class BlockLayout extends FrameLayout implements ScrollAware {

    private final static String TAG = "BlockLayout";

    /**
     * Captured once in init and passed with the column ID to c_2.b to build the key that is
     * compared with ClickReporter.lastFocusKey.
     */
    private int hashCode;

    private RecyclerView.OnScrollListener onScrollListener;

    /**
     * Set true after a report from the fully-visible path of prepareExposure and cleared on
     * detach. The grid path in prepareExposure never sets it.
     */
    private boolean isExposure = false;

    /**
     * Holds whatever bindData received. Only RowItems is read, by getColumnType and reportFocus;
     * anything else gives the default column type and no focus report.
     */
    private Object mData;

    public BlockLayout(Context context) {
        this(context, null);
        init(context);
    }

    public BlockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    /**
     * The other constructors chain here. init sets the focus, clipping and drawing flags and
     * builds the scroll listener.
     */
    public BlockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Straight-line distance truncated to an int; for example, (0,0) to (3,4) gives 5.
     */
    private int calcDistance(int x1, int y1, int x2, int y2) {
        double distance = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
        return (int) distance;
    }

    public boolean isExposure() {
        return isExposure;
    }

    public void setExposure(boolean exposure) {
        isExposure = exposure;
    }

    public boolean scrollListen() {
        return true;
    }

    public void bindData(Object object) {
        this.mData = object;
    }

    public void destroy() {

    }

    /**
     * Callers pass only children that are fully visible on screen. The first one must be a
     * BaseBreathBlockView, because its ExposedBaseInfo supplies the tab and column fields for the
     * whole report, and nothing is sent when it has none.
     */
    private void beginExposure(List<View> list) {
        if (list != null && list.size() > 0) {
            BaseBreathBlockView childView = (BaseBreathBlockView) list.get(0);
            if (childView != null) {
                ExposedBaseInfo exposedBaseInfo = childView.getExposedBaseInfo();
                if (exposedBaseInfo != null) {
                    final StringBuilder sb = new StringBuilder();
                    final StringBuilder sbAdExposure = new StringBuilder();
                    final StringBuilder sbPositionVideoExposure = new StringBuilder();

                    boolean captureAdUrl = false;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        View item = list.get(i);
                        if (item instanceof BaseBreathBlockView) {
                            BaseBreathBlockView baseView = (BaseBreathBlockView) item;
                            String exposedInfo = baseView.getExposedInfo();
                            String exposedADInfo = baseView.getExposedAdInfo();
                            // Any child whose ad info differs from "valueUnknown" switches the ad
                            // field on, even a child whose exposure info is empty.
                            if (!"valueUnknown".equals(exposedADInfo)) {
                                captureAdUrl = true;
                            }

                            if (!TextUtils.isEmpty(baseView.getReportStr())) {
                                sbPositionVideoExposure.append(baseView.getReportStr());
                                if (i < size - 1) {
                                    sbPositionVideoExposure.append("&");
                                }
                            }

                            // Ad info is appended in step with exposure info, so position k in
                            // both strings refers to the same child. Example: infos "a" and "b"
                            // with ad info "valueUnknown" and "x" give "a|b" and "valueUnknown|x".
                            if (!TextUtils.isEmpty(exposedInfo)) {
                                sb.append(exposedInfo);
                                sbAdExposure.append(exposedADInfo);
                                if (i < size - 1) {
                                    sb.append("|");
                                    sbAdExposure.append("|");
                                }
                            }
                        }
                    }

                    String exposedData = sb.toString();
                    // When no child had ad info, the ad field is sent empty rather than as a list
                    // of "valueUnknown".
                    String exposedAdData = captureAdUrl ? sbAdExposure.toString() : "";

                    String source = exposedBaseInfo.searchSource ? "search" : "waterfall";

                    String positionVideoExposure = sbPositionVideoExposure.toString();
                    String columnType = getColumnType();

                    // The array is positional. The tab ID, name and index appear again in its last
                    // three slots.
                    BIReporter.formatParamsAndReport("3JU0UG4YE7",
                            20,
                        new String[] {
                            exposedBaseInfo.tabID, // 1
                            exposedBaseInfo.tabTitle, // 2
                            exposedBaseInfo.columnsID, // 3
                            exposedBaseInfo.columnsname, // 4
                            exposedBaseInfo.columnTitle, // 5
                            exposedBaseInfo.columnsposition, // 6
                            exposedBaseInfo.templateid, // 7
                            exposedBaseInfo.tabnote, // 8
                            exposedBaseInfo.tabname, // 9
                            exposedBaseInfo.tabindex, // 10
                            exposedData, // 11
                            getContentSource(list),
                            AppConfig.getInstance().reportParam,
                            exposedAdData,
                            source,
                            positionVideoExposure,
                            columnType,

                            exposedBaseInfo.tabID,
                            exposedBaseInfo.tabname,
                            exposedBaseInfo.tabindex
                        });
                }
            }
        }
    }

    /**
     * Maps RowItems row types 7 to 12 to fixed labels and every other type to the default label.
     * Non-RowItems data, including null, returns the literal at the end.
     */
    private String getColumnType() {
        if (mData instanceof RowItems) {
            int type = ((RowItems) mData).getRowType();

            String value;
            switch (type) {
                case 7:
                    value = "\u7eb5\u5411\u699c\u5355";
                    break;
                case 8:
                    value = "\u6a2a\u5411\u699c\u5355";
                    break;
                case 9:
                    value = "\u6805\u683c\u4e13\u9898";
                    break;
                case 10:
                    value = "\u5361\u7247\u4e13\u9898\u65e0tab";
                    break;
                case 11:
                    value = "\u5361\u7247\u4e13\u9898\u6709tab";
                    break;
                case 12:
                    value = "\u6cf3\u9053\u4e13\u9898";
                    break;
                default:
                    value = "\u666e\u901a\u680f\u76ee";
                    break;
            }

            return value;
        }

        return "普通栏目";
    }

    /**
     * Returns "1" as soon as any child block reports isSubject, and "0" otherwise, including for
     * an empty list.
     */
    private String getContentSource(List<View> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            View view = list.get(i);
            if (view instanceof BaseBreathBlockView) {
                BaseBreathBlockView childView = (BaseBreathBlockView) view;
                if (childView.isSubject())
                    return "1";
            }
        }

        return "0";
    }

    private void init(Context context) {
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);

        // FOCUS_BEFORE_DESCENDANTS sends focus requests to this layout first, so the overridden
        // requestFocus decides which child gets focus.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);

        hashCode = hashCode();

        // Handed out by getScrollListener. It passes each scroll state change to every child.
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    BaseBreathBlockView childView = (BaseBreathBlockView) getChildAt(i);
                    childView.onScrollStateChanged(newState);
                }
            }
        };

        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Tab and column fields come from the first BlockInfo, while the detail string covers every
     * resource of every block in the row.
     */
    private void reportFocus() {
        if (mData instanceof RowItems) {
            List<BlockInfo> list = ((RowItems) mData).getItems();

            if (list == null || list.size() <= 0) {
                return;
            }

            BlockInfo blockInfo = list.get(0);
            StringBuilder sb = new StringBuilder();

            String tabID = String.valueOf(blockInfo.getTabId());
            String tabName = blockInfo.getTabName();
            String columnID = String.valueOf(blockInfo.getColumnId());
            String columnName = c_2.b(new StringBuilder(), hashCode, columnID);
            String tabTitle = blockInfo.getTabTitle();
            String columnTitle = blockInfo.getColumnTitle();

            // Returns early when ClickReporter.lastFocusKey already equals this row's key, so no
            // report is built.
            if (TextUtils.equals(ClickReporter.lastFocusKey, columnName)) {
                return;
            }

            String columnsName = blockInfo.getColumnName();

            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    BlockInfo item = list.get(i);
                    List<BlockResource> blockResources = item.getResources();
                    if (blockResources != null && blockResources.size() > 0) {
                        for (int j = 0; j < blockResources.size(); j++) {
                            BlockResource blkResource = blockResources.get(j);

                            int templateId = item.getBlockId();
                            // 片源id
                            String id = blkResource.getVideoId();
                            // 授权ID
                            String licenceID = blkResource.getLicenceId();
                            String licenceName = blkResource.getLicenceName();

                            // Underscores and pipes serve as the field and item separators, so
                            // they are stripped from the title. A title left empty becomes
                            // "valueUnknown".
                            String name = blkResource.getMediaTitle();
                            if (!TextUtils.isEmpty(name)) {
                                name = name.replaceAll("_", "");
                                name = name.replace("|", "");
                            }

                            if (TextUtils.isEmpty(name)) {
                                name = "valueUnknown";
                            }

                            // Each entry starts with templateId_videoId_. b_2.b is then called
                            // with the builder, the name, the licence ID and underscores, and the
                            // licence name ends the entry.
                            sb.append(templateId)
                                    .append("_")
                                    .append(id)
                                    .append("_");
                            b_2.b(sb, name, "_", licenceID, "_");
                            sb.append(licenceName);

                            // Resources within a block and the blocks themselves are both joined
                            // with "|", which gives one flat list per row. Example: blocks 5 and 6
                            // with one resource each give "5_…|6_…". A block without resources
                            // adds no entry of its own.
                            if (j < blockResources.size() - 1 && blockResources.size() > 1) {
                                sb.append("|");
                            }
                        }

                        if (i < list.size() - 1) {
                            sb.append("|");
                        }
                    }
                }

                ClickReporter.reportColumnFocus(columnName,
                        tabID,
                        tabName,
                        tabTitle,
                        columnID,
                        columnsName,
                        columnTitle,
                        sb.toString());
            }
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Starts from the framework's choice and overrides it only in the cases below; otherwise
        // that choice is returned unchanged.
        View ret = super.focusSearch(focused, direction);

        Logger2.d(TAG, "Focus search " + ret);

        boolean jumpedTabItem = direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;

        // 仅对左右焦点的特殊处理
        if (focused instanceof BaseBreathBlockView) {
            BlockInfo blockInfo = ((BaseBreathBlockView) focused).getBlockInfo();

            if (blockInfo != null) {
                // Only start-aligned blocks that are not banners trigger the edge. Which key
                // counts as moving towards the start flips with RtlCheck.isRtl, in line with the mirroring
                // in onLayout.
                boolean facingLeft = blockInfo.isAlignLeft();

                if (LauncherApp.getInstance().homeViewManager != null) {
                    boolean isBanner = focused instanceof BannerBlockView;
                    if (facingLeft && !isBanner) {
                        if (direction == FOCUS_LEFT && !RtlCheck.isRtl(getContext())
                            || direction == FOCUS_RIGHT && RtlCheck.isRtl(getContext())) {
                            LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                            // Returning the focused view keeps focus in place after the home view
                            // manager has been told the edge was reached.
                            return focused;
                        }
                    }
                }
            }
        }

        // Tab焦点
        if (jumpedTabItem && ret instanceof TabItemTextView) {
            // Keeps left and right from leaving the row onto a tab item; focus stays where it is.
            return focused;
        }

        // 向下寻找焦点时，优先本行的子视图，否则跳到下一行
        if (direction == FOCUS_DOWN && ret == this) {
            // A view found here that is not a direct child of this layout is ignored, and the
            // default result is returned. On the last row there is no next sibling, so the default
            // result stands as well.
            View next = FocusFinder.getInstance()
                    .findNextFocus(this, focused, direction);

            Logger2.d(TAG, "next focus " + next);

            if (next != null) {
                int index = indexOfChild(next);

                if (index >= 0) {
                    return next;
                }
            } else {
                // Assumes this layout sits inside a row container whose parent holds the rows in
                // order; the next row is that parent's next child.
                ViewGroup rowLayout = ((ViewGroup) getParent());

                if (rowLayout != null) {
                    ViewGroup list = ((ViewGroup) rowLayout.getParent());

                    if (list != null) {
                        int index = list.indexOfChild(rowLayout);
                        if (index >= 0 && index < list.getChildCount() - 1) {
                            return list.getChildAt(index + 1);
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Returns the first direct child that is a BaseAdAttachableView and reports itself available
     * for ads, or null when there is none.
     */
    public SurfaceTarget getSurfaceTarget() {
        Logger2.d(TAG, "start find surface target");

        View view;

        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            view = getChildAt(i);

            if (view instanceof BaseAdAttachableView) {
                BaseAdAttachableView surface = (BaseAdAttachableView) view;
                if (surface.isAvailableForAd()) {
                    return surface;
                }
            }
        }

        return null;
    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {
        return onScrollListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        setExposure(false);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ignores the given bounds and places each child from its LayoutParams. When RtlCheck.isRtl is
        // true, positions are mirrored within the measured width: width 1000 with left 100 and
        // right 300 gives layout(700, top, 900, bottom). Children with other params are not laid
        // out at all.
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            BaseBreathBlockView child = (BaseBreathBlockView) getChildAt(i);
            if (!(child.getLayoutParams() instanceof BaseBreathBlockView.LayoutParams)) {
                continue;
            }

            BaseBreathBlockView.LayoutParams params = (BaseBreathBlockView.LayoutParams) child.getLayoutParams();

            int left = params.left();
            int right = params.right();
            if (RtlCheck.isRtl(getContext())) {
                int leftInside = getMeasuredWidth() - params.left();
                int rightInside = getMeasuredWidth() - params.right();
                child.layout(rightInside, params.top(), leftInside, params.bottom());
            } else {
                child.layout(left, params.top(), right, params.bottom());
            }
        }
    }

    /**
     * Passes resume on to each child, all of which must be BaseBreathBlockView.
     */
    public void onResume() {
        Logger2.d(TAG, "on resume");

        for (int i = 0, size = getChildCount(); i < size; i++) {
            View view = getChildAt(i);

            BaseBreathBlockView blockView = (BaseBreathBlockView) view;
            blockView.onResume();
        }
    }

    /**
     * Passes stop on to each child, with the same cast as onResume.
     */
    public void onStop () {
        Logger2.d(TAG, "on stop");

        for (int i = 0, size = getChildCount(); i < size; i++) {
            BaseBreathBlockView blockView = (BaseBreathBlockView) getChildAt(i);
            blockView.onStop();
        }
    }

    /**
     * A HorizontalGridBlockView as the first child takes over exposure for the row: it exposes
     * itself, and true is returned without any visibility check or change to isExposure. Otherwise
     * only fully visible children are reported. With none, including an empty layout, false is
     * returned and the flag is left unchanged.
     */
    public boolean prepareExposure() {
        int size = getChildCount();

        View header = getChildAt(0);

        if (header instanceof HorizontalGridBlockView) {
            HorizontalGridBlockView horizontalGridBlockView = (HorizontalGridBlockView) header;
            horizontalGridBlockView.exposeBlockView();

            return true;
        }

        ArrayList<View> list = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            View view = getChildAt(i);
            if (view instanceof BaseBreathBlockView) {
                boolean fullVisibleOnScreen = ((BaseBreathBlockView) view).isFullVisibleOnScreen();
                if (fullVisibleOnScreen) {
                    list.add(view);
                }
            }
        }

        Logger2.d(TAG, StringBuilderFactory.create("Exposure size = ").append(list.size()).toString());
        if (list.size() > 0) {
            beginExposure(list);

            setExposure(true);
            return true;
        }

        return false;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Each time focus lands on any descendant, a column focus report is attempted.
        super.requestChildFocus(child, focused);

        reportFocus();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Picks the entry child by distance from the previous focus's left edge. UP measures from
        // each child's bottom-left corner to (previousLeft, this layout's height); DOWN and RIGHT
        // measure from its top-left corner to (previousLeft, 0). Example: DOWN with previousLeft
        // 400 and children at left 0 and 500, both with top 0, gives 400 and 100, so the second
        // child wins. For other directions every distance is 0, so the first focusable child wins.
        Logger2.d(TAG, "request focus");

        int previousLeft = previouslyFocusedRect == null ? 0 : previouslyFocusedRect.left;
        int minDistance = Integer.MAX_VALUE;

        int childCount = getChildCount();

        if (childCount > 0) {
            View next = getChildAt(0);

            for (int i = 0; i < childCount; i++) {
                int distance = 0;

                if (direction == FOCUS_UP) {
                    distance = calcDistance(getChildAt(i).getLeft(), getChildAt(i).getBottom(), previousLeft, getHeight());
                } else if (direction == FOCUS_DOWN) {
                    distance = calcDistance(getChildAt(i).getLeft(), getChildAt(i).getTop(), previousLeft, 0);
                } else if (direction == FOCUS_RIGHT) {
                    distance = calcDistance(getChildAt(i).getLeft(), getChildAt(i).getTop(), previousLeft, 0);
                }

                if (distance < minDistance) {
                    // Non-focusable children never win. If none is focusable, child 0 is still
                    // asked to take focus and true is returned.
                    if (getChildAt(i).isFocusable()) {
                        next = getChildAt(i);
                        minDistance = distance;
                    }
                }
            }

            Logger2.d(TAG, "Next focus : " + next);

            if (next != null) {
                next.requestFocus(direction, previouslyFocusedRect);

                return true;
            }
        }

        // Reached only when there are no children.
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Children are unbound before removal. The layout is empty afterwards, so prepareExposure and
     * requestFocus see no children.
     */
    public void unBind() {
        Logger2.d(TAG, "unbind");

        for (int i = 0, size = getChildCount(); i < size; i++) {
            BaseBreathBlockView blockView = (BaseBreathBlockView) getChildAt(i);
            blockView.unbind();
        }

        removeAllViews();
    }

    /**
     * Holds the tab and column values used for a row's exposure report. The empty-string defaults
     * mean unset fields are sent as empty values rather than null.
     */
    public static class ExposedBaseInfo {

        public String tabID = "";

        public String columnsID = "";

        public String columnsname = "";

        public String columnsposition = "";

        public String templateid = "";

        public String tabnote = "";

        public String tabname = "";

        public String tabindex = "";

        public String tabTitle = "";

        public String columnTitle = "";

        public String contentSource = "0";

        public String mediaType = "";

        /**
         * When true, the report's source field becomes "search" instead of "waterfall".
         */
        public boolean searchSource = false;

    }

}
