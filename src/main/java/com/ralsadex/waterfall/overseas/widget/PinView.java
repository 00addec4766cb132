package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Entry field for a PIN or a verification code: a row of boxes, one character each, with a line
 * under the boxes not yet filled. The text is limited to the number of boxes.
 */
public class PinView extends AppCompatEditText {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private Drawable itemBackground;
    private int itemCount = 4;
    private int itemWidth = 48;
    private int itemHeight = 48;
    private int itemRadius;
    private int itemSpacing = 8;
    private boolean hideLineWhenFilled = true;
    private boolean animationEnable;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setBackground(null);
        setItemCount(itemCount);
    }

    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        requestLayout();
    }

    public void setItemWidth(int width) {
        itemWidth = width;
        requestLayout();
    }

    public void setItemHeight(int height) {
        itemHeight = height;
        requestLayout();
    }

    public void setItemRadius(int radius) {
        itemRadius = radius;
        invalidate();
    }

    public void setItemSpacing(int spacing) {
        itemSpacing = spacing;
        requestLayout();
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setItemBackgroundColor(int color) {
        boxPaint.setColor(color);
        invalidate();
    }

    public void setItemBackgroundResources(int resId) {
        itemBackground = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setHideLineWhenFilled(boolean hide) {
        hideLineWhenFilled = hide;
        invalidate();
    }

    public void setAnimationEnable(boolean enable) {
        animationEnable = enable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = itemCount * itemWidth + Math.max(0, itemCount - 1) * itemSpacing + getPaddingLeft() + getPaddingRight();
        int height = itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < itemCount; i++) {
            box.set(left, top, left + itemWidth, top + itemHeight);
            if (itemBackground != null) {
                itemBackground.setState(isFocused() ? FOCUSED_STATE_SET : EMPTY_STATE_SET);
                itemBackground.setBounds((int) box.left, (int) box.top, (int) box.right, (int) box.bottom);
                itemBackground.draw(canvas);
            } else {
                canvas.drawRoundRect(box, itemRadius, itemRadius, boxPaint);
            }
            if (i < length) {
                float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
            if (i >= length || !hideLineWhenFilled) {
                canvas.drawLine(box.left, box.bottom, box.right, box.bottom, linePaint);
            }
            left += itemWidth + itemSpacing;
        }
    }
}
