package com.ralsadex.telrovex.ui_render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import render.ResizableView;

/** Texture view render target: once initSurface ran, a surface on its texture goes to the listener. */
public class UniTextureView extends TextureView implements ResizableView, TextureView.SurfaceTextureListener {
    public SurfaceListener surfaceListener;
    /** The surface is hooked up later by initSurface instead of at creation. */
    public boolean delayInit;
    public Surface surface;

    public UniTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initSurface() {
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceCreated(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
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
        setSurfaceTextureListener(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
