/*
 * Builds one row of an electronic program guide: a header image, a favourite toggle and a
 * horizontal grid of programs, placed side by side in an inner horizontal layout. Key handling
 * moves focus between the favourite toggle and the grid's first item. Focus entering the row
 * highlights it, and dimBg reverses that. Highlight state is kept both on the visible grid
 * children through ShadowItem and on every program of the row last passed to onBind. Favourite
 * toggles from the icon come back through onFavoriteEventsChanged and are forwarded to the
 * RowStateListener as favourite or uncollect.
 */
package com.ralsadex.waterfall.overseas.widget.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.widget.v3.FilterHorizontalGridView;

import app.shared.res.ResDimen;
import core.launcher.home.base.focus.FocusSearchListener;
import shared.launcher.module.core.live.epg.EPGProgram;
import shared.launcher.module.core.live.epg.EPGRowData;
import shared.launcher.module.core.live.epg.ShadowItem;
import lib.common.core.app.util.Dimens;
import id.Logger;

public class EPGRowContainerView extends LinearLayout implements EPGFavoriteItem.FavoriteEventListener {
    public static final String TAG = "EPGRowContainer";

    public EPGFavoriteItem mFavoriteIcon;
    public FilterHorizontalGridView mGridView;
    public ImageView mEPGIcon;

    /**
     * True after highLightBg and false after dimBg; requestChildFocus reads it so that repeated
     * focus moves inside an already highlighted row do not redo the highlight work.
     */
    public boolean isHighLightBg;

    public RowStateListener rowStateListener;

    public void setRowStateListener(RowStateListener rowStateListener) {
        this.rowStateListener = rowStateListener;
    }

    /**
     * Receives favourite changes from this row; which method fires depends on the isCollected flag
     * of the data reported by the favourite icon.
     */
    public interface RowStateListener {
        void onRowFavorite(EPGRowData weakCollectedList);
        void onRowUnCollect(EPGRowData weakCollectedList);
    }

    public EPGRowContainerView(Context context) {
        this(context, null);
    }

    public EPGRowContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setup(context);
    }

    @SuppressLint("RestrictedApi")
    private void setup(Context context) {
        setOrientation(VERTICAL);


        // The inner LinearLayout keeps its default horizontal orientation, so icon, favourite
        // toggle and grid sit in one line while the outer container stacks vertically.
        LinearLayout layout = new LinearLayout(context);

        addView(layout);
        mEPGIcon = new ImageView(context);
        mEPGIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        mEPGIcon.setBackgroundColor(Color.parseColor("#161618"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(ResDimen.epg_row_header_icon_width), (int) context.getResources().getDimension(ResDimen.epg_item_height));
        layoutParams.topMargin = Dimens.itemMargin;
        mEPGIcon.setLayoutParams(layoutParams);

        mFavoriteIcon = new EPGFavoriteItem(context);

        ((MarginLayoutParams) mFavoriteIcon.getLayoutParams()).topMargin = Dimens.itemMargin;

        mGridView = new FilterHorizontalGridView(context);
        mGridView.setPadding(0, Dimens.itemMargin, 0, Dimens.itemMargin);
        mGridView.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Turning off clipping lets grid children draw outside the grid bounds and over its top
        // and bottom padding of one itemMargin each.
        mGridView.setClipChildren(false);
        mGridView.setClipToPadding(false);
        FrameLayout.LayoutParams gridParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(mEPGIcon);
        layout.addView(mFavoriteIcon);
        layout.addView(mGridView, gridParams);

        // Registering this container as the listener is what routes favourite toggles to
        // onFavoriteEventsChanged.
        mFavoriteIcon.setFavoriteEventListener(this);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mGridView.addOnScrollListener(onScrollListener);
    }

    public void clearScrollListener() {
        mGridView.clearOnScrollListeners();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is intercepted; key-up events and other keys fall through to normal
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the first grid item (position 0) jumps to the favourite toggle
                    // instead of leaving the row; from position 2, for example, the event falls
                    // through and the grid handles it.
                    if (mGridView.getSelectedPosition() == 0 && !mFavoriteIcon.isFocused()) {
                        mFavoriteIcon.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right from the favourite toggle sends focus to the grid directly rather than
                    // leaving the target to the default focus search.
                    if (mFavoriteIcon.isFocused()) {
                        mGridView.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public FilterHorizontalGridView getGridView() {
        return mGridView;
    }

    public ImageView getHeaderIcon() {
        return mEPGIcon;
    }

    public int getListSelectedPosition() {
        return mGridView.getSelectedPosition();
    }

    /**
     * Tells a caller that a left key press belongs to this row whenever the favourite toggle is
     * not focused; unlike dispatchKeyEvent it does not check the grid's selected position.
     */
    public boolean isHandleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && !mFavoriteIcon.isFocused()) {
            return true;
        }
        return false;
    }

    public EPGRowData rowData;
    /**
     * Binds the favourite toggle first, then stores the row so later dimBg and highLightBg calls
     * can update its programs' highlighted flags; before any onBind those calls skip the programs.
     */
    public void onBind(EPGRowData data) {
        mFavoriteIcon.onBind(data);
        rowData = data;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Focus arriving anywhere in the row highlights it once; the flag check keeps later moves
        // from repeating this until dimBg resets the flag.
        if (!isHighLightBg) {
            highLightBg();
        }
    }

    public void requestListFocus() {
        if (mGridView != null) {
            mGridView.requestFocus();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        mGridView.scrollBy(x, y);
    }

    public void setHorizontalListFocusSearchListener(FocusSearchListener focusSearchListener) {
        mGridView.setFocusSearchListener(focusSearchListener);
    }

    /**
     * Only children currently attached to the grid get their shadow shown, while the highlighted
     * flag is cleared on every program of the bound row, visible or not.
     */
    public void dimBg() {
        isHighLightBg = false;

        int childCount = mGridView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = mGridView.getChildAt(i);

            if (child instanceof ShadowItem) {
                ((ShadowItem) child).showShadow();
            }
        }

        if (rowData != null && rowData.programs != null) {
            for (EPGProgram program : rowData.programs) {
                program.highlighted = false;
            }
        }

        mFavoriteIcon.dim();
    }

    /**
     * Mirror of dimBg: hides shadows, marks every program highlighted and highlights the favourite
     * toggle; a null rowData or null program list skips only the program loop.
     */
    public void highLightBg() {
        int childCount = mGridView.getChildCount();
        isHighLightBg = true;

        for (int i = 0; i < childCount; i++) {
            View child = mGridView.getChildAt(i);

            if (child instanceof ShadowItem) {
                ((ShadowItem) child).hideShadow();
            }
        }

        if (rowData != null && rowData.programs != null) {
            for (EPGProgram program : rowData.programs) {
                program.highlighted = true;
            }
        }

        mFavoriteIcon.highLight();
    }

    @Override
    public void onFavoriteEventsChanged(EPGRowData data) {
        Logger.log(TAG, "On favorite event change : " + rowStateListener + ", data : " + data);

        // data is dereferenced only when a listener is set; with no listener the event is just
        // logged.
        if (rowStateListener != null) {
            if (data.isCollected) {
                rowStateListener.onRowFavorite(data);
            } else {
                rowStateListener.onRowUnCollect(data);
            }
        }
    }
}
