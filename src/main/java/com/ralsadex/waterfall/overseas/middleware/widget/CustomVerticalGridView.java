/*
 * Extends the leanback vertical grid so that focus leaving its edges, held-key scrolling and row
 * selection can be steered from outside. dispatchKeyEvent handles three presses before the grid
 * sees them: Up on the first row, Down on the last numColumns items, and Right in a one-column tab
 * list. Each is handed to the FocusWatcher, and held Up/Down repeats are thinned by
 * longPressSpanVertical. numColumns mirrors the grid's column count so the edge tests use the
 * current value. When row highlighting is on, childRowSelectedListener dims the previously
 * selected row, records selectedPosition and updates the home fragment's row states through a
 * RowSelectedCallback.
 */
package com.ralsadex.waterfall.overseas.middleware.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import exo.listener.FragmentHolder;

import com.ralsadex.waterfall.overseas.main.fragment.BaseBrowseFragment;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

import device.Dimmer;

import core.RowSelectedCallback;

import id.Logger;

/**
 * 垂直gridview
 */
public class CustomVerticalGridView extends VerticalGridView {

    /**
     * Copy of the column count set through setNumColumns, read by the edge tests in
     * dispatchKeyEvent. The default of 1 makes each item its own row.
     */
    public int numColumns = 1;
    /**
     * When true and the grid has one column, a Right press goes to the FocusWatcher instead of the
     * grid.
     */
    public boolean inEnableVerticalTabSelect = false;

    /**
     * Adapter position last seen by childRowSelectedListener, -1 before any selection; that row is
     * dimmed when another is selected. It is separate from getSelectedPosition, which
     * dispatchKeyEvent reads.
     */
    public int selectedPosition = -1;

    /**
     * The smooth-scroll speed factor of leanback 1.1 grids; the leanback 1.0 layout manager used
     * here scrolls at its own speed, so the factor is only kept.
     */
    public float smoothScrollSpeedFactor = 1f;

    public void setSmoothScrollSpeedFactor(float smoothScrollSpeedFactor) {
        this.smoothScrollSpeedFactor = smoothScrollSpeedFactor;
    }

    public void setChildSelectedListener(ChildSelectedListener childSelectedListener) {
        this.childSelectedListener = childSelectedListener;
    }

    /**
     * Only a RowSelectedCallback has an effect: the selection listener checks for that type and
     * ignores any other implementation.
     */
    public ChildSelectedListener childSelectedListener;

    public interface ChildSelectedListener {
    }

    /**
     * Adds childRowSelectedListener on true. Passing false does nothing and does not remove a
     * listener added earlier.
     */
    public void setEnableChildRowHighLight(boolean enableChildRowHighLight) {

        if (enableChildRowHighLight) {
            this.addOnChildViewHolderSelectedListener(childRowSelectedListener);
        }
    }

    /**
     * When set, focusSearch casts it to FragmentHolder, whose fragment must be a
     * BaseBrowseFragment. A non-null row listener there must be a MainFragment.BrowseCallback, or
     * the cast throws.
     */
    public OnFocusSearchListener focusSearchListener;

    public interface OnFocusSearchListener {
    }

    public void setOnFocusSearchInterFace(OnFocusSearchListener listener) {
        this.focusSearchListener = listener;
    }

    public void setFocusWatcher(FocusWatcher focusWatcher) {
        this.focusWatcher = focusWatcher;
    }

    public FocusWatcher focusWatcher;

    /**
     * A value of 0 or below turns throttling off; with 3, only every third auto-repeat of Up or
     * Down reaches the grid.
     */
    public void setLongPressSpanVertical(int span) {
        this.longPressSpanVertical = span;
    }

    /** Long press 事件快速定位经过频率 */
    public int longPressSpanVertical = -1;

    /**
     * When false, focusableViewAvailable stops here instead of passing the notice up the view
     * tree.
     */
    public boolean focusableViewAllowed = true;
    public void setFocusableViewAvailable(boolean available) {
        this.focusableViewAllowed = available;
    }

    public CustomVerticalGridView(Context context) {
        super(context);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps numColumns in step with the layout, because dispatchKeyEvent's edge checks use this
     * copy.
     */
    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    @Override
    public final void focusableViewAvailable(View v) {
        if (focusableViewAllowed) {
            super.focusableViewAvailable(v);
        }
    }

    public void setInEnableVerticalTabSelect(boolean inEnableVerticalTabSelect) {
        this.inEnableVerticalTabSelect = inEnableVerticalTabSelect;
    }

    /**
     * Stores the search direction on the owning main fragment before the normal focus search runs,
     * where that fragment can read which way focus is moving.
     */
    @Override
    public View focusSearch(View focused, int direction) {

        if (focusSearchListener!= null){
            BaseBrowseFragment.RowSelectedListener listener = ((BaseBrowseFragment) (((FragmentHolder) focusSearchListener).fragment)).rowSelectedListener;
            if (listener!=null){
                ((MainFragment.BrowseCallback) listener).owner.lastDirection = direction;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        int action = event.getAction();
        int repeatCount = event.getRepeatCount();

        if (action == KeyEvent.ACTION_DOWN) {
            // The first press (repeat 0) always passes. With a span of 3, repeats 1, 2, 4 and 5
            // are swallowed and report handled, while repeats 3 and 6 go on.
            if (longPressSpanVertical > 0 && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) && repeatCount > 0 && repeatCount % longPressSpanVertical != 0) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Positions below numColumns form the top row; with 4 columns, positions 0 to 3
                // hand Up to the watcher. Its return value becomes the result and the grid does
                // not move.
                if (this.getSelectedPosition() < numColumns && focusWatcher != null) {
                    return focusWatcher.onFocusSearchAtEdge(this, this.getNextFocusUpId(), View.FOCUS_UP);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                Adapter adapter = getAdapter();
                // A missing or empty adapter skips the edge test and lets the grid handle Down.
                if (adapter != null && adapter.getItemCount() > 0) {
                    // Local value from the layout manager; it shadows the field of the same name.
                    int selectedPosition = this.getSelectedPosition();
                    // Treats the last numColumns positions as the bottom edge: with 10 items in 4
                    // columns, positions 6 to 9 send Down to the watcher.
                    if (selectedPosition >= adapter.getItemCount() - numColumns && focusWatcher != null) {
                        return focusWatcher.onFocusSearchAtEdge(this, this.getNextFocusDownId(), View.FOCUS_DOWN);
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && inEnableVerticalTabSelect && numColumns == 1) {
                // Right is rerouted only for a single-column grid with vertical tab select on;
                // without a watcher it falls through to the grid.
                if (focusWatcher != null) {
                    return focusWatcher.onFocusSearchAtEdge(this, this.getNextFocusRightId(), View.FOCUS_RIGHT);
                }

            }

        }

        // Key-up events and presses not rerouted above get the grid's normal handling.
        return super.dispatchKeyEvent(event);

    }


    /**
     * Receives an edge press together with the matching next-focus id and a View.FOCUS_*
     * direction. Returning true marks the key as handled.
     */
    public interface FocusWatcher {
        boolean onFocusSearchAtEdge(VerticalGridView parent, int focusId, int direction);
    }


    public final boolean hasFocusedChild() {
        return this.getFocusedChild() != null;
    }


    public boolean enableRequestFocusInDescendants = true;

    public void setEnableRequestFocusInDescendants(boolean enableRequestFocusInDescendants) {
        this.enableRequestFocusInDescendants = enableRequestFocusInDescendants;
    }

    /**
     * When disabled, returning false means no child is given focus when focus is requested on the
     * grid itself.
     */
    @Override
    public final boolean onRequestFocusInDescendants(int direction, @Nullable Rect previouslyFocusedRect) {
        if (enableRequestFocusInDescendants) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        } else {
            return false;
        }
    }


    public OnChildViewHolderSelectedListener childRowSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);

            // Dims the previously selected row. findViewByPosition gives null for a row that is no
            // longer laid out, and then nothing is dimmed; only Dimmer views react.
            if (selectedPosition >= 0) {
                View view = getLayoutManager().findViewByPosition(selectedPosition);
                if (view instanceof Dimmer) {
                    ((Dimmer) view).dimTitle();
                    ((Dimmer) view).dimBg();
                }
            }

            // Stored before the callback work, so the next selection dims this row.
            selectedPosition = position;

            if (childSelectedListener instanceof RowSelectedCallback) {
                // Only a home row callback (fragment a BaseBrowseFragment, adapter an
                // ItemBridgeAdapter) acts here; the search page's listener has nothing to do.
                RowSelectedCallback callback = (RowSelectedCallback) childSelectedListener;
                BaseBrowseFragment fragment = callback.fragment;
                ItemBridgeAdapter adapter = callback.adapter;
                // The top-area check runs only while the fragment allows row callbacks.
                // onRowSelected and the row-state updates below run either way.
                if (fragment.rowSelectCallbackEnabled) {
                    BaseBrowseFragment.RowSelectedListener listener = fragment.rowSelectedListener;
                    if (listener != null) {
                        adapter.getItemCount();
                        MainFragment.BrowseCallback mainListener = (MainFragment.BrowseCallback) listener;
                        Logger.log("tag_tab", "------------------->mTopContainer.getTranslationY(): "
                                + mainListener.owner.topContainer.getTranslationY() + " | " + position);
                        // 顶部区域已移出且回到第一行时，停止全屏展示
                        if (mainListener.owner.topContainer.getTranslationY() != 0.0F && position == 0) {
                            Logger.log("tag_tab", "2------------------->stopShowFullScreenDisplay");
                            mainListener.owner.stopFullScreenDisplay(3, true);
                        }
                    }
                }
                // The previously stored row, if any and different, is set to state 1 and the new
                // row to state 2. For example, moving from row 3 to row 5 sets row 3 to 1 and row
                // 5 to 2, then stores 5.
                fragment.onRowSelected(position);
                if (position != -1) {
                    int lastPosition = fragment.lastSelectedPosition;
                    if (lastPosition != -1 && lastPosition != position) {
                        fragment.updateRowState(lastPosition, 1);
                    }
                }
                fragment.updateRowState(position, 2);
                fragment.lastSelectedPosition = position;
            }
        }
    };
}
