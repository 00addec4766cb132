package com.ralsadex.telrovex.ui_render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import render.ResizableView;

/** Surface view render target: once initSurface ran, its surface goes to the listener. */
public class UniSurfaceView extends SurfaceView implements ResizableView, SurfaceHolder.Callback {
    public SurfaceListener surfaceListener;
    /** The surface is hooked up later by initSurface instead of at creation. */
    public boolean delayInit;

    public UniSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initSurface() {
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceCreated(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public SurfaceListener getIUniSurfaceListener() {
        return surfaceListener;
    }

    @Override
    public void setIUniSurfaceListener(SurfaceListener listener) {
        surfaceListener = listener;
    }

    @Override
    public void release() {
        getHolder().removeCallback(this);
    }
}
