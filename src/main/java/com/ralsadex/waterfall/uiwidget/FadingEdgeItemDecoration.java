package com.ralsadex.waterfall.uiwidget;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades a list out at its start and/or end edge over the given length, for the list it decorates
 * (orientation RecyclerView.HORIZONTAL or VERTICAL; the second value is the initial fade length).
 */
public class FadingEdgeItemDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final int initialLength;
    private boolean startFade;
    private boolean endFade;
    private int startFadeLength;
    private int endFadeLength;

    public FadingEdgeItemDecoration(int orientation, int initialLength) {
        this.orientation = orientation;
        this.initialLength = initialLength;
        this.startFadeLength = initialLength;
        this.endFadeLength = initialLength;
    }

    public void enableStartFade() {
        startFade = true;
    }

    public void enableEndFade() {
        endFade = true;
    }

    public void setStartFadeLength(int length) {
        startFadeLength = length;
    }

    public void setEndFadeLength(int length) {
        endFadeLength = length;
    }

    public void enableFadingEdge() {
        enableStartFade();
        enableEndFade();
    }

    public void enableFading() {
        enableFadingEdge();
    }

    public void setFadingLength(int length) {
        setStartFadeLength(length);
        setEndFadeLength(length);
    }

    public void setFadingOffset(int offset) {
        setFadingLength(Math.max(startFadeLength, endFadeLength) + offset);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean fade = startFade || endFade;
        if (orientation == RecyclerView.HORIZONTAL) {
            parent.setHorizontalFadingEdgeEnabled(fade);
        } else {
            parent.setVerticalFadingEdgeEnabled(fade);
        }
        parent.setFadingEdgeLength(Math.max(startFade ? startFadeLength : 0, endFade ? endFadeLength : 0));
    }
}
