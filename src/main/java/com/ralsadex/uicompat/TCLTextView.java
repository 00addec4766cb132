package com.ralsadex.uicompat;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view: a fixed line height in px and, on request, bold text while focused. */
public class TCLTextView extends AppCompatTextView {
    private boolean textBoldOnFocus;

    public TCLTextView(Context context) {
        this(context, null);
    }

    public TCLTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TCLTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTCLLineHeight(int lineHeightPx) {
        setLineHeight(lineHeightPx);
    }

    /** The faded edge of a one-line text that does not fit. */
    public void setTextGradient(boolean gradient) {
        setHorizontalFadingEdgeEnabled(gradient);
    }

    public void setTextBoldOnFocus(boolean boldOnFocus) {
        textBoldOnFocus = boldOnFocus;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (textBoldOnFocus) {
            setTypeface(Typeface.create(getTypeface(), focused ? Typeface.BOLD : Typeface.NORMAL));
        }
    }
}
