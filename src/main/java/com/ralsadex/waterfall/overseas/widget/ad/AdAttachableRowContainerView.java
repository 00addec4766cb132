/*
 * Lets a content row host an inline video ad: it inserts a placeholder item into its row adapter
 * and reports its position to the ad logic. bindPlayer builds a BlockResource with ui type 209,
 * sized like the row's first item, picks the last on-screen child that leaves room for it, and
 * inserts it at that child's index. unbindPlayer takes the item out again, either directly or
 * through a posted AdRemoveTask, and releases an active home player, while detaching from the
 * window resets the state. playerBound and adIndex are shared by these paths. The surface event
 * listener is notified when the ad item view detaches, when the row stops its items, and when the
 * row detaches.
 */
package com.ralsadex.waterfall.overseas.widget.ad;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.e_2;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import device.AppConfig;

import com.google.android.exoplayer2.ui.o_2;
import com.google.android.gms.internal.ads.kr2;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;


import row.ColumnData2;
import row.ColumnInfo2;

import id.Logger2;

import constants.AnimationConstants;

import adcontrol.AdController;

import tasks.AdRemoveTask;

import adslot.AdSlot;

public class AdAttachableRowContainerView extends RowContainerView implements SurfaceTarget, AdSlot {

    public static final int DEFAULT_INDEX = 0;

    /**
     * True once bindPlayer commits to inserting an ad item; it is cleared when the ad item view
     * detaches, when removeAdItem removes the item at adIndex, or when the row detaches. While it
     * is set, bindPlayer does nothing.
     */
    public boolean playerBound;

    /**
     * Adapter position of the inserted ad item, or -1 when none has been inserted since the last
     * detach.
     */
    public int adIndex = -1;

    public SurfaceTarget.SurfaceEventListener eventListener;

    /**
     * Mirrors the attach state so unbindPlayer can choose between posting the removal and removing
     * at once.
     */
    public boolean attachedToWindow;

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener;

    public AdAttachableRowContainerView(Context context) {
        super(context);
    }

    public AdAttachableRowContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private int getCurrentAdIndex() {
        return adIndex;
    }

    public AdController getVideoAdController() {
        return null;
    }

    @Override
    public int getVideoType() {
        return -1;
    }

    @Override
    public int getMaxVideoHeight() {
        return Integer.MAX_VALUE;
    }

    @Override
    public String getCurrentPageStatus() {
        return "";
    }

    @Override
    public SurfaceTarget getAdSurfaceTarget() {
        return this;
    }

    @Override
    public final int adPriority() {
        int[] loc = new int[2];
        getLocationInWindow(loc);
        // Smaller values mean the row is closer to the screen's vertical centre: with a top of
        // 300, a height of 200 and a screen height of 1080, the result is |300 + 100 - 540| = 140.
        return Math.abs(loc[1] + getHeight() / 2 - AppConfig.getInstance().getScreenSize().y / 2);
    }

    @Override
    public final void setData(Object data) {
        this.data = data;
        RecyclerView grid = getGridView();
        if (grid != null) {
            if (childAttachListener != null) {
                grid.removeOnChildAttachStateChangeListener(childAttachListener);
            }
            // The grid listener reacts when the ad item view scrolls out and detaches: it marks
            // the row unbound and notifies the surface listener.
            grid.addOnChildAttachStateChangeListener(childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    Logger2.log("AdAttachableRowContainerView", "on child view detached : " + view);
                    // Only the ad item view matters here; detaching ordinary items leaves the
                    // binding untouched.
                    if (view instanceof LaneTypeAdUIItem) {
                        playerBound = false;
                        if (eventListener != null) {
                            eventListener.onEvent(AdAttachableRowContainerView.this);
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void bindPlayer() {
        o_2.d(android.support.v4.media.e_2.a("bind player : "), playerBound, "AdAttachableRowContainerView");
        if (!playerBound) {
            // Searches for an existing 209 item first: a found position skips insertion, while -1
            // lets it proceed.
            int index = getData() instanceof ColumnData2 ? findLaneTypeAdIndex((ArrayObjectAdapter) ((ColumnData2) getData()).itemAdapter) : -1;
            if (index < 0) {
                Object data = getData();
                if (data instanceof ColumnData2) {
                    ColumnData2 columnData = (ColumnData2) data;
                    Logger2.log("AdAttachableRowContainerView", "bind player for lane type: " + columnData.header.title);
                    BlockResource adItem = new BlockResource();
                    // 209 is the ui type that findLaneTypeAdIndex and removeAdItem match on to
                    // recognise this item.
                    adItem.setUiType(209); // mark as ad item
                    ArrayObjectAdapter adapter = (ArrayObjectAdapter) columnData.itemAdapter;
                    // The row counts as bound only once the ad item is inserted, so a row that
                    // fails the adapter, grid, size or slot checks is tried again later.
                    if (adapter != null && getGridView() != null) {
                        if (adapter.size() > 0) {
                            // use first item's scale type
                            Object first = adapter.get(0);
                            if (first instanceof BlockResource) {
                                adItem.setScaleType(((BlockResource) first).getScaleType());
                            }
                        }
                        // bind lane type ad
                        Point itemSize = getAdItemSize();
                        if (itemSize != null) {
                            adItem.setWidth(itemSize.x);
                            adItem.setHeight(itemSize.y);
                            int lastVisibleItemIndex = -1;
                            if (getGridView() != null) {
                                ViewGroup gridView = getGridView();
                                int childCount = gridView.getChildCount();
                                boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
                                // Children are scanned from last to first, and the scan stops at
                                // the first one that qualifies.
                                for (int i = childCount - 1; i >= 0; --i) {
                                    View childView = gridView.getChildAt(i);
                                    int[] loc = new int[2];
                                    childView.getLocationOnScreen(loc);
                                    // A child whose left edge is at or left of screen x 0 never
                                    // qualifies.
                                    if (loc[0] > 0 && childView instanceof BaseItemView) {
                                        Object childData = ((BaseItemView) childView).getData();
                                        if (childData instanceof BlockResource) {
                                            if (isRtl) {
                                                // In right-to-left layout the child's right edge
                                                // must lie beyond the ad width: x 300 and width 200
                                                // give 500, which passes an ad width of 400.
                                                if (loc[0] + childView.getMeasuredWidth() > itemSize.x) {
                                                    lastVisibleItemIndex = ((BlockResource) childData).getIndex();
                                                    break;
                                                }
                                            } else {
                                                // In left-to-right layout the ad placed at the
                                                // child's x must end before screenWidth: x 1400 plus
                                                // an ad width of 400 gives 1800, which passes a
                                                // screenWidth of 1920.
                                                if (loc[0] + itemSize.x < AnimationConstants.screenWidth) {
                                                    lastVisibleItemIndex = ((BlockResource) childData).getIndex();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            e_2.c("last visible index : ", lastVisibleItemIndex, "AdAttachableRowContainerView");
                            if (lastVisibleItemIndex >= 0) {
                                playerBound = true;
                                adIndex = lastVisibleItemIndex;
                                // The child's BlockResource index, not its child position, is used
                                // as the adapter position, so the ad goes in before that item.
                                adapter.add(lastVisibleItemIndex, adItem);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean canShowAd() {
        boolean res = false;
        Object data = getData();
        if (data instanceof ColumnData2) {
            ColumnData2 rowData = (ColumnData2) data;
            Logger2.log("AdAttachableRowContainerView", "display type : " + rowData.laneType);
            // The row must be attached and have a display type outside the listed values; data
            // that is not ColumnData2 always gives false.
            res = isAttachedToWindow() && rowData.laneType != 504
                    && rowData.laneType != 3
                    && rowData.laneType != 7
                    && rowData.laneType != 8
                    && rowData.laneType != 12;
        }
        return res;
    }

    @Override
    public final void stopItems() {
        super.stopItems();
        if (eventListener != null) {
            eventListener.onEvent(this);
        }
    }

    @Override
    public final boolean isVisibleOnScreen() {
        boolean res = false;
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        // The row's bottom edge is compared with visibleTopEdge: a row whose bottom is at or above
        // that edge reports false even when bound.
        if (loc[1] + getMeasuredHeight() > AnimationConstants.visibleTopEdge) {
            res = playerBound;
        }
        return res;
    }

    public final int findLaneTypeAdIndex(ArrayObjectAdapter adapter) {
        // Returns the first position whose BlockResource has ui type 209, or -1; entries that are
        // not BlockResource are skipped.
        for (int i = 0; i < adapter.size(); ++i) {
            Object data = adapter.get(i);
            if (data instanceof BlockResource) {
                BlockResource adItem = (BlockResource) data;
                if (adItem.getUiType() == 209) {
                    return i;
                }
            }
        }
        return -1;
    }

    private Point getAdItemSize() {
        Object data = getData();
        if (data instanceof ColumnData2) {
            ColumnData2 rowData = (ColumnData2) data;
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) rowData.itemAdapter;
            if (adapter != null && adapter.size() > 0) {
                Object first = adapter.get(0);
                if (first instanceof BlockResource) {
                    BlockResource item = (BlockResource) first;
                    return new Point(item.getWidth(), item.getHeight());
                }
            }
        }

        return null;
    }

    public final void removeAdItem() {
        Object data = getData();
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) ((ColumnData2) data).itemAdapter;
        // Positions past the end are ignored; a 209 item found at adIndex is
        // removed, and playerBound is cleared.
        if (adIndex >= 0 && adIndex < adapter.size()) {
            Object item = adapter.get(adIndex);
            if (item instanceof BlockResource) {
                if (((BlockResource) item).getUiType() == 209) {
                    adapter.removeItems(adIndex, 1);
                    playerBound = false;
                } else {
                    // When the stored position holds some other item, the ad is looked up by type
                    // instead, and this path leaves playerBound and adIndex as they were.
                    Logger2.log("AdAttachableRowContainerView", "error index for ad : " + adIndex);
                    int index = findLaneTypeAdIndex(adapter);
                    if (index >= 0) {
                        adapter.removeItems(index, 1);
                    }
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        ColumnInfo2 info = ((ColumnData2) getData()).header;
        String title = info != null ? info.title : "";
        o_2.c(android.support.v4.media.e_2.a("on detached from window : ").append(eventListener).append(", this : ").append(this).append(", title : "), title, "AdAttachableRowContainerView");
        if (eventListener != null) {
            eventListener.onEvent(this);
        }
        // These are reset after the listener is notified, so a later attach can bind a new ad; the
        // listener is then dropped and gets no events until it is set again.
        adIndex = -1;
        playerBound = false;
        setEventListener(null);
    }

    @Override
    public final void unbindPlayer() {
        Object data = getData();
        if (data instanceof ColumnData2) {
            o_2.c(android.support.v4.media.e_2.a("unbind player : ").append(adIndex).append(" is attach to window : ").append(attachedToWindow).append(", title : "), ((ColumnData2) data).header.title, "AdAttachableRowContainerView");
            // Removal runs only when an ad was inserted since the last detach.
            if (getCurrentAdIndex() != -1) {
                if (attachedToWindow) {
                    // While the row is attached the removal is deferred through a posted
                    // AdRemoveTask; once detached it runs at once.
                    post(new AdRemoveTask(this, 1));
                } else {
                    removeAdItem();
                }
            }

            HomeViewManager manager = LauncherApp.getInstance().homeViewManager;
            // The player is released only when the home view manager reports it active; after
            // that, the ad loader's controller, if there is one, is set to state 1.
            if (manager != null && manager.isPlayerActive()) {
                manager.releasePlayer();
                kr2 ad = LauncherApp.getInstance().adLoader;
                if (ad != null) {
                    AdController controller = ad.a();
                    if (controller != null) {
                        controller.updateState(1);
                    }
                }
            }
        }
    }

    @Override
    public void setEventListener(SurfaceTarget.SurfaceEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
