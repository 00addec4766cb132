/*
 * Draws an extra corner string on top of a normal text view, using its own Paint that follows the
 * view's text color and sits one pixel below its text size. Setting the corner text schedules a
 * redraw, and draw() paints the string after the regular content.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import constants.AnimationConstants;

public class CornerTextView extends AppCompatTextView {

    public String cornerText;
    public Paint paint;
    public Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);

    public CornerTextView(@NonNull Context context) {
        super(context);
        setClipToOutline(false);
        paint = new Paint();
        paint.setTypeface(typeface);
    }

    public CornerTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(false);
        paint = new Paint();
        paint.setTypeface(typeface);
    }


    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (!TextUtils.isEmpty(cornerText)) {
            canvas.save();
            paint.setAntiAlias(true);
            // The string's start x is the view's full width and its baseline is
            // AnimationConstants.bottomSpacing; its color and size come only from the setTextColor
            // and setTextSize overrides.
            canvas.drawText(cornerText, getWidth(), AnimationConstants.bottomSpacing, paint);
            canvas.restore();
        }
    }

    public String getCornerText() {
        return cornerText;
    }

    public void setCornerText(String text) {
        this.cornerText = text;
        // postInvalidate can be called from any thread; a null or empty string makes draw() skip
        // the corner text.
        postInvalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        paint.setColor(color);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Reads the pixel size the base class has just resolved, so a view whose text paint ends
        // at 30 px draws its corner text at 29 px.
        paint.setTextSize(getPaint().getTextSize() - 1);
    }
}
