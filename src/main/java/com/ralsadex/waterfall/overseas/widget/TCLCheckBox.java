/*
 * Shows a focusable checkbox whose state lives in the checked flag and appears only as the image:
 * none when unchecked, one drawable when checked and unfocused, another when checked and focused.
 * The image is refreshed only by focus changes and the center key, so setChecked alone leaves the
 * picture unchanged until one of those happens.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.shared.res.ResDrawable;

public class TCLCheckBox extends AppCompatImageView {

    public boolean checked = false;

    public TCLCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setBackgroundResource(ResDrawable.check_box_bg);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            if (checked) {
                setImageResource(ResDrawable.check_box_select);
            } else {
                setImageDrawable(null);
            }
        } else {
            if (checked) {
                setImageResource(ResDrawable.check_box_selected_focus);
            } else {
                setImageDrawable(null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The center key flips the state and its image at once; the event still goes to the
        // superclass, so other key handling and listeners still run.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (checked) {
                setChecked(false);
                setImageDrawable(null);
            } else {
                setChecked(true);
                setImageResource(ResDrawable.check_box_selected_focus);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
