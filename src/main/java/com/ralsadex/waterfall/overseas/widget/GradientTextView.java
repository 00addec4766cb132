/*
 * A single-line row title whose end fades out instead of being cut when it is too long.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    private static final int FADE_LENGTH = 48;

    public GradientTextView(Context context) {
        super(context);
        setSingleLine(true);
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength(FADE_LENGTH);
    }
}
