/*
 * Search box row made of an icon and a single-line EditText that switches between a focused look
 * and a normal look. The row itself tries to take focus first, and clicking it sends a synthetic
 * tap to the EditText so focus moves into the field. Two listeners share the styling:
 * onFocusChanged handles the row and onEditFocusChange handles the field. Each one leaves the
 * focused look in place while the other still has focus. Callers hook in through the editor-action
 * and text-change setters.
 */
package com.ralsadex.waterfall.uiwidget.voice;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.shared.res.ResColor;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.shared.res.ResString;

public class KeyboardSearchView extends LinearLayout {
    public ImageView searchIcon;
    public EditText searchInput;
    /**
     * Input method service, fetched once in the constructor.
     */
    public final InputMethodManager inputMethodManager;

    public KeyboardSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        // The container takes focus before its children.
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setBackgroundResource(ResDrawable.input_search_normal_bg);

        Resources resources = context.getResources();
        int padding = (int) resources.getDimension(ResDimen.input_search_padding_horizontal);
        int verticalPadding = (int) resources.getDimension(ResDimen.input_search_padding_vertical);
        setPadding(padding, 0, padding, 0);

        // 搜索图标
        searchIcon = new ImageView(context);
        searchIcon.setImageDrawable(ContextCompat.getDrawable(context,
                ResDrawable.ic_search_common));
        searchIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int iconSize = (int) resources.getDimension(ResDimen.input_search_icon_size);
        // Square icon with a right margin that separates it from the field.
        LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
        iconLayoutParams.rightMargin = (int) resources.getDimension(ResDimen.input_search_icon_right_margin);
        searchIcon.setLayoutParams(iconLayoutParams);
        addView(searchIcon);

        // 搜索输入框
        int searchEditSize = (int) resources.getDimension(ResDimen.input_search_edit_text_size);
        searchInput = new EditText(context);
        // A pixel dimension passed as pixels.
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchEditSize);
        searchInput.setGravity(Gravity.CENTER_VERTICAL);
        searchInput.setSingleLine();
        searchInput.setBackground(null);

        searchInput.setCursorVisible(false);

        searchInput.setHint(resources.getString(ResString.input_search_hint));
        // MATCH_PARENT in both directions lets the field fill the row's height and the width left
        // after the icon.
        LayoutParams searchEditParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        searchInput.setLayoutParams(searchEditParams);
        addView(searchInput);

        searchInput.setOnFocusChangeListener(this::onEditFocusChange);

        setOnClickListener(this::onSearchClick);

        // The keyboard's action key becomes Done; presses reach the listener given to
        // setOnEditorActionListener.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Runs on every focus change of the field but returns early unless the field lost focus and
     * the row is not focused either. The text is trimmed first, so input made only of spaces
     * counts as empty and brings the icon and hint back in normal colours. Non-empty text only
     * gets the unfocused text colour. In both cases the normal background returns.
     */
    public final void onEditFocusChange(View view, boolean hasFocus) {
        String currentContent = searchInput.getText().toString().trim();
        if (hasFocus || (isFocused())) {
            return;
        }
        if (TextUtils.isEmpty(currentContent)) {
            searchIcon.setVisibility(VISIBLE);
            searchInput.setHint(getContext().getResources().getString(ResString.input_search_hint));
            searchInput.setHintTextColor(getResources().getColor(ResColor.key_board_search_edittext_hint_color));
            searchIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), ResDrawable.ic_search_common));
        } else {
            searchInput.setTextColor(getResources().getColor(ResColor.key_board_search_edittext_un_focus_color));
        }
        // unfocused normal bg
        setBackgroundResource(ResDrawable.input_search_normal_bg);
    }

    // 模拟一次点击，让输入框获得焦点
    public final void onSearchClick(View view) {
        // Hides the icon and clears the hint, then sends a down event and an up event at the
        // field's bottom-right corner (x = width, y = height), which the EditText handles as a
        // tap. Both events carry the current uptime.
        searchIcon.setVisibility(GONE);
        searchInput.setHint("");
        searchInput.dispatchTouchEvent(
                MotionEvent.obtain(
                        SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, searchInput.getWidth(), searchInput.getHeight(), 0
                )
        );
        searchInput.dispatchTouchEvent(
                MotionEvent.obtain(
                        SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, searchInput.getWidth(), searchInput.getHeight(), 0
                )
        );
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            // focused bg
            setBackgroundResource(ResDrawable.input_search_focus_bg);
            searchInput.setTextColor(Color.BLACK);
            searchInput.setHintTextColor(Color.BLACK);
            searchIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    ResDrawable.ic_search_focus_common));
        } else {
            if (searchInput.isFocused()) {
                return;
            }
            // unfocused normal bg
            setBackgroundResource(ResDrawable.input_search_normal_bg);
            searchInput.setHintTextColor(getResources().getColor(ResColor.key_board_search_edittext_hint_color));
            searchInput.setTextColor(getResources().getColor(ResColor.key_board_search_edittext_un_focus_color));
            searchIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), ResDrawable.ic_search_common));
        }
    }

    /**
     * Delegates to the EditText, replacing any earlier editor action listener.
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        searchInput.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Each call adds another watcher to the field; earlier watchers stay registered.
     */
    public void setTextChangedListener(TextWatcher textChangedListener) {
        searchInput.addTextChangedListener(textChangedListener);
    }
}
