/*
 * A row of dots for a ViewPager: one per page, the current page's dot drawn full white, or as
 * the focus image while the indicator shows its focused look, and the others in the page colour.
 * It follows the pager's page changes.
 */
package com.ralsadex.waterfall.overseas.widget.block;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int RADIUS = 6;
    private static final int SPACING = 12;

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private Bitmap focusIndicator;
    private boolean showIndicatorDrawable;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        super(context);
        pagePaint.setColor(Color.GRAY);
        currentPaint.setColor(Color.WHITE);
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFocusIndicator(Bitmap bitmap) {
        focusIndicator = bitmap;
        invalidate();
    }

    public void showIndicatorDrawable(boolean show) {
        showIndicatorDrawable = show;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = getPaddingLeft() + getPaddingRight() + count * RADIUS * 2 + Math.max(0, count - 1) * SPACING;
        int height = getPaddingTop() + getPaddingBottom() + RADIUS * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float cy = getPaddingTop() + RADIUS;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + RADIUS + i * (RADIUS * 2 + SPACING);
            if (i == currentPage && showIndicatorDrawable && focusIndicator != null) {
                canvas.drawBitmap(focusIndicator, null,
                        new Rect((int) cx - RADIUS, (int) cy - RADIUS, (int) cx + RADIUS, (int) cy + RADIUS), null);
            } else {
                canvas.drawCircle(cx, cy, RADIUS, i == currentPage ? currentPaint : pagePaint);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
