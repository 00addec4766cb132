/*
 * Fades the start and end edges of a RecyclerView by masking its drawn content. onDraw opens an
 * offscreen layer before the children draw. onDrawOver then paints linear gradients into that
 * layer with DST_IN and restores the layer, which composites it. An edge fades only when its flag
 * is set, its length is positive and content lies beyond that edge.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FadingEdgeItemDecoration extends RecyclerView.ItemDecoration {

    public final int orientation;
    public boolean showStartFade;
    public boolean showEndFade;
    public final int padding = 0;
    public final Paint paint = new Paint();
    /**
     * Save count returned by saveLayer in onDraw. onDrawOver restores to it, so the two calls must
     * run as a pair on the same canvas.
     */
    public int savedLayerCount;
    /**
     * Lengths in pixels of the two fades. At 0, the default, that edge is skipped even when its
     * flag is set.
     */
    public int startEdgeLength;
    public LinearGradient startGradient;
    public final Xfermode xfermode;
    public LinearGradient endGradient;
    public int endEdgeLength;
    /**
     * Parent width or height the end gradient was built for; -1 forces a build on first use.
     */
    private int endGradientParentSize = -1;
    public FadingEdgeItemDecoration(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        this.orientation = orientation;
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        this.showStartFade = false;
        this.showEndFade = false;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        boolean displayStart = false;
        if (showStartFade) {
            // The start edge fades when the first attached child is past adapter position 0, or is
            // partly cut off at the leading edge.
            final View child = parent.getChildAt(0);
            if (child != null) {
                final int position = parent.getChildAdapterPosition(child);
                if (orientation == RecyclerView.HORIZONTAL) {
                    displayStart = position != 0 || child.getLeft() < 0;
                } else {
                    displayStart = position != 0 || child.getTop() < 0;
                }
            }
        }

        boolean displayEnd = false;
        if (showEndFade) {
            // Mirrors the start test: with 20 items, a last child at position 19 whose bottom lies
            // within the parent height shows no end fade.
            final View child = parent.getChildAt(parent.getChildCount() - 1);
            if (child != null) {
                final int position = parent.getChildAdapterPosition(child);
                final int count = parent.getAdapter().getItemCount();
                if (orientation == RecyclerView.HORIZONTAL) {
                    displayEnd = position != count - 1 || child.getRight() > parent.getWidth();
                } else {
                    displayEnd = position != count - 1 || child.getBottom() > parent.getHeight();
                }
            }
        }

        // DST_IN keeps the layer's pixels scaled by the gradient's alpha, so transparent ends
        // erase the content and black ends keep it.
        paint.setXfermode(xfermode);
        if (displayStart && startEdgeLength > 0) {
            // Gradients are cached, so later changes to the edge lengths will not resize them; the
            // end gradient is rebuilt when the parent size changes.
            if (startGradient == null) {
                if (orientation == RecyclerView.HORIZONTAL) {
                    // The start gradient runs from transparent at 0 to opaque at startEdgeLength.
                    // It is anchored at the origin, so a parent resize needs no rebuild.
                    startGradient = new LinearGradient(0, 0, startEdgeLength, 0, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
                } else {
                    startGradient = new LinearGradient(0, 0, 0, startEdgeLength, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
                }
            }
            paint.setShader(startGradient);
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(0, 0, startEdgeLength, parent.getHeight(), paint);
            } else {
                c.drawRect(0, 0, parent.getWidth(), startEdgeLength, paint);
            }
        }
        if (displayEnd && endEdgeLength > 0) {
            // The end gradient is anchored at the far edge, so it is rebuilt when that size
            // changes. With width 1000 and endEdgeLength 80, it spans x from 920 to 1000.
            final int parentSize = orientation == RecyclerView.HORIZONTAL ? parent.getWidth() : parent.getHeight();
            if (endGradient == null || endGradientParentSize != parentSize) {
                endGradientParentSize = parentSize;
                if (orientation == RecyclerView.HORIZONTAL) {
                    endGradient = new LinearGradient(parent.getWidth() - endEdgeLength, 0, parent.getWidth(), 0, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
                } else {
                    endGradient = new LinearGradient(0, parent.getHeight() - endEdgeLength, 0, parent.getHeight(), Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
                }
            }
            paint.setShader(endGradient);
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(parent.getWidth() - endEdgeLength, 0, parent.getWidth(), parent.getHeight(), paint);
            } else {
                c.drawRect(0, parent.getHeight() - endEdgeLength, parent.getWidth(), parent.getHeight(), paint);
            }
        }
        paint.setXfermode(null);
        // Restoring the layer composites the masked content back onto the parent canvas.
        c.restoreToCount(savedLayerCount);
    }



    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        savedLayerCount = c.saveLayer(0 - padding, 0 - padding, parent.getWidth() + padding, parent.getHeight() + padding, paint, Canvas.ALL_SAVE_FLAG);
    }
}
