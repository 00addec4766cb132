/*
 * A single-line search input for a D-pad screen. It styles itself, forwards focus changes to an
 * optional callback, and overrides key and focus navigation. Callers set the three counters
 * searchSize, searchRecommendData and searchKeywords, which start at -1. While all three are still
 * -1, pressing down is swallowed, so focus cannot leave downward. Moving toward the start side
 * (left in LTR, right in RTL) calls the home view manager's handleFocusExit instead of moving
 * focus within the screen.
 */
package com.ralsadex.waterfall.overseas.ui.search.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

import java.lang.reflect.Field;

import id.Logger2;

import kotlin.jvm.functions.Function1;

import tasks.FocusMoveRunnable;
import kotlin.jvm.internal.Intrinsics;

/**
 * 搜索编辑框
 */
public final class SearchEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    /**
     * Receives the new focus state from onFocusChange. While it is null, focus changes are
     * ignored.
     */
    public Function1<? super Boolean, Unit> onFocusChangeCallback;
    public int searchSize;
    public int searchRecommendData;
    public int searchKeywords;

    /**
     * Means "not set yet". Down-key navigation stays blocked until at least one counter holds a
     * different value.
     */
    private static final int DEFAULT_VALUE = -1;


    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHint(getContext().getString(R.string.search_input_hint));
        setBackground(null);
        setTextCursorDrawableCompat(R.drawable.drawable_search_cursor);
        setTextColor(Color.parseColor("#E6FFFFFF"));
        setHintTextColor(Color.parseColor("#66FFFFFF"));
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setMaxLines(1);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.ralsadex.videoad.R.dimen.value_320dpi_16sp_px));
        setFocusable(true);
        setPadding(0, 0, 0, 0);
        setOnFocusChangeListener(this);

        searchSize = DEFAULT_VALUE;
        searchRecommendData = DEFAULT_VALUE;
        searchKeywords = DEFAULT_VALUE;
    }


    /**
     * Writes TextView's private cursor resource field by reflection. If the field is missing or
     * access is refused, the stack trace is printed and the default cursor remains.
     */
    @SuppressLint({"SoonBlockedPrivateApi"})
    private void setTextCursorDrawableCompat(int resId) {
        try {
            Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
            declaredField.setAccessible(true);
            declaredField.set(this, resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getSearchKeywords() {
        return this.searchKeywords;
    }

    public final int getSearchRecommendData() {
        return this.searchRecommendData;
    }

    public final int getSearchSize() {
        return this.searchSize;
    }

    @Override
    public final View focusSearch(int direction) {
        // The framework search still runs in the exit cases, but its result is only logged.
        // Returning null there gives the caller no in-screen target.
        View newFocus = super.focusSearch(direction);
        Logger2.log("SearchEditText", "direction:" + direction + " newFocus:" + newFocus);
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            if (direction == View.FOCUS_LEFT){
                LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                return null;
            }

        }else{
            if (direction == View.FOCUS_RIGHT){
                LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                return null;
            }
        }
        return newFocus;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.log("SearchEditText", "keyCode:" + keyCode);
        boolean leftToRight = getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
        switch (keyCode) {
            // For down, this view becomes unfocusable before focus is requested on the target, so
            // the move cannot land back here. FocusMoveRunnable, with argument 4, is posted on the
            // new view so it runs after the focus change.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (searchRecommendData == DEFAULT_VALUE &&
                        searchKeywords == DEFAULT_VALUE &&
                        searchSize == DEFAULT_VALUE) {
                    return true;
                }
                View newFocus = this.focusSearch(View.FOCUS_DOWN);
                // If the search finds nothing or finds this view, the key falls through to the
                // default handling.
                if (newFocus != null && !Intrinsics.areEqual(newFocus, this)) {
                    this.setFocusable(false);
                    newFocus.requestFocus();
                    newFocus.post(new FocusMoveRunnable(this, 4));
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (leftToRight) {
                    // In LTR with the caret at the end, clearing and re-requesting focus consumes
                    // the key, so focus does not move right. In RTL, right goes straight to the
                    // default handling.
                    if (getSelectionStart() == length()) {
                        this.clearFocus();
                        this.requestFocus();
                        return true;
                    }
                    break;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up is always consumed, so this key never moves focus upward from here.
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // In LTR with the caret at position 0, left leaves the screen through
                // handleFocusExit. Otherwise, and in RTL, the default handling moves the caret.
                if (leftToRight && getSelectionStart() == 0) {
                    LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                    return true;
                } else {
                    break;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Function1<? super Boolean, Unit> callback = this.onFocusChangeCallback;
        if (callback != null) {
            callback.invoke(hasFocus);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus also drops this view's focus, so focus is not still held here when
        // the window regains it.
        if (!hasWindowFocus) {
            this.clearFocus();
        }
    }

    public final void setOnFocusChange(Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onFocusChangeCallback = callback;
    }

    public final void setSearchKeywords(int searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    public final void setSearchRecommendData(int searchRecommendData) {
        this.searchRecommendData = searchRecommendData;
    }

    public final void setSearchSize(int searchSize) {
        this.searchSize = searchSize;
    }

    /** Focuses the field and opens the soft keyboard for it. */
    public final void showInputSoft() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
