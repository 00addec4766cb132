/*
 * Leanback vertical grid that hands D-pad focus to an outside FocusWatcher at its edges and, when
 * enabled, restyles the previously selected row whenever the selection moves. UP in the first row,
 * DOWN in the last row, and RIGHT in a one-column vertical-tab list go to the watcher with the
 * matching next-focus id. Every other key takes the normal leanback path. setNumColumns mirrors
 * the column count into numColumns, and focusedPosition remembers the last selected position so
 * that row can be dimmed.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;
import com.ralsadex.waterfall.overseas.widget.live.EPGRowContainerView;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

import app.shared.res.ResColor;

public class CustomVerticalGridView extends VerticalGridView {

    /**
     * Mirrors the count passed to setNumColumns (0 until then) for the edge tests in
     * dispatchKeyEvent.
     */
    public int numColumns;
    public boolean verticalTabSelect = false;
    public ChildSelectedListener childSelectedListener;
    public FocusWatcher focusWatcher;

    public void setChildSelectedListener(ChildSelectedListener childSelectedListener) {
        this.childSelectedListener = childSelectedListener;
    }

    public void setFocusWatcher(FocusWatcher focusWatcher) {
        this.focusWatcher = focusWatcher;
    }

    public boolean hasFocusedChild() {
        return getFocusedChild() != null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only key-down events are intercepted; the matching key-up still reaches super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Positions below numColumns lie in the first row: with 4 columns these are
                // positions 0 to 3. The watcher's return value becomes the result, so a false
                // return leaves the key unhandled without the grid scrolling.
                if (getSelectedPosition() < numColumns && focusWatcher != null) {
                    return focusWatcher.onFocusSearch(this, getNextFocusUpId(), View.FOCUS_UP);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                RecyclerView.Adapter adapter = getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    // Last-row test: with 10 items and 4 columns, positions 6 to 9 pass. The
                    // non-empty check matters, because with no items a selected position of -1
                    // would pass -1 >= -numColumns.
                    if (getSelectedPosition() >= adapter.getItemCount() - numColumns && focusWatcher != null) {
                        return focusWatcher.onFocusSearch(this, getNextFocusDownId(), View.FOCUS_DOWN);
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && verticalTabSelect && numColumns == 1) {
                if (focusWatcher != null) {
                    return focusWatcher.onFocusSearch(this, getNextFocusRightId(), View.FOCUS_RIGHT);
                }
            }

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Passing false leaves any earlier registration in place, and each call with true adds the
     * listener again.
     */
    public void setEnableChildRowHighLight(boolean enable) {
        if (enable) {
            addOnChildViewHolderSelectedListener(childRowSelectedListener);
        }
    }

    /**
     * Adapter position of the last selected row. It is -1 before any selection, so the first
     * selection has nothing to restore.
     */
    public int focusedPosition = -1;
    public OnChildViewHolderSelectedListener childRowSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            if (focusedPosition >= 0) {
                // If the old row has scrolled out of the layout, findViewByPosition returns null,
                // none of the instanceof branches match, and nothing is restyled.
                View old = getLayoutManager().findViewByPosition(focusedPosition);
                if (old instanceof RowContainerView) {
                    RowContainerView oldRow = (RowContainerView) old;
                    if (oldRow.title != null) {
                        // The old row's title drops to sixty-percent white, and each child whose
                        // image is ready has its highlight background turned off. Children whose
                        // image is not ready are left unchanged.
                        int color = ContextCompat.getColor(oldRow.getContext(), ResColor.sixty_percent_alpha_white);
                        oldRow.title.setTextColor(color);
                    }
                    // 取消旧行的高亮背景
                    oldRow.highlighted = false;
                    int childCount = oldRow.gridView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = oldRow.gridView.getChildAt(i);
                        if (childAt instanceof BaseItemView) {
                            BaseItemView itemView = (BaseItemView) childAt;
                            if (itemView.isImageReady()) {
                                itemView.enableHighLightBackground(oldRow.highlighted);
                            }
                        }
                    }
                } else if (old instanceof BlockRowContainer) {
                    BlockRowContainer container=(BlockRowContainer)old;
                    container.dimTitle();
                }else if (old instanceof EPGRowContainerView){
                    EPGRowContainerView epg_old= (EPGRowContainerView) old;
                    epg_old.dimBg();
                }
            }
            // The position is stored after the restyle so the next selection dims this row, and
            // the outside listener is told last.
            focusedPosition = position;
            if (childSelectedListener != null) {
                childSelectedListener.onChildSelected(parent, child, position, subposition);
            }
        }
    };

    public void setInEnableVerticalTabSelect(boolean select){
        this.verticalTabSelect = select;

    }

    /**
     * The smooth-scroll speed factor of leanback 1.1 grids; the leanback 1.0 layout manager used
     * here scrolls at its own speed, so the factor is only kept.
     */
    public float smoothScrollSpeedFactor = 1f;

    public void setSmoothScrollSpeedFactor(float smoothScrollSpeedFactor) {
        this.smoothScrollSpeedFactor = smoothScrollSpeedFactor;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    public interface ChildSelectedListener {
        void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition);
    }

    public interface FocusWatcher {
        boolean onFocusSearch(VerticalGridView parent, int id, int direction);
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
}
