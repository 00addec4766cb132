package com.ralsadex.uicompat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/** The app's button: a plain button, styled through its style resource. */
public class TCLButton extends AppCompatButton {
    public TCLButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TCLButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
