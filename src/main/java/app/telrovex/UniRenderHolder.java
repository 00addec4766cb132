/*
 * Owns one video render view, either a texture-based or a surface-based view chosen by the render
 * type, and the aspect-ratio container that hosts it. attachRenderView creates the view if needed,
 * with delayed initialisation, and places it in a new or reset container; rebuildSurface releases
 * the current view so a different render type can take effect and then attaches again. The render
 * type can only change while no view exists.
 */
package app.telrovex;

import android.content.Context;
import android.support.v4.media.e_2;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ralsadex.telrovex.ui_render.UniAspectRatioFrameLayout;
import com.ralsadex.telrovex.ui_render.UniSurfaceView;
import com.ralsadex.telrovex.ui_render.UniTextureView;

import java.util.Objects;

import render.ResizableView;

public class UniRenderHolder {
    public final String logTag = e_2.a("TTelroVex_").append(getClass().getSimpleName()).toString();
    public UniAspectRatioFrameLayout mContainer;
    public Context mContext;
    public boolean mReleased = false;
    /**
     * -1 means no type is set, in which case createSurface returns null and no view is added.
     */
    public int mRenderType = -1;
    public View mSurfaceView;
    public ResizableView.SurfaceListener mSurfaceViewListener;

    public final void rebuildSurface(int i, int renderType) {
        UniAspectRatioFrameLayout uniAspectRatioFrameLayout;
        // Teardown happens only when a view exists, the first argument is not -1 and the container
        // holds a child; otherwise the old view is kept and setRenderType ignores the new type.
        if (this.mSurfaceView != null && i != -1 && (uniAspectRatioFrameLayout = this.mContainer) != null && uniAspectRatioFrameLayout.getChildCount() > 0) {
            this.mContainer.removeViewAt(0);
            View surfaceView = this.mSurfaceView;
            if (surfaceView != null) {
                if (((ResizableView) surfaceView).getIUniSurfaceListener() != null) {
                    ((ResizableView) surfaceView).getIUniSurfaceListener().onSurfaceRemoved();
                }
                ((ResizableView) this.mSurfaceView).setIUniSurfaceListener(null);
                ((ResizableView) this.mSurfaceView).release();
                // Clearing the reference is what lets setRenderType accept the new type and
                // createSurface build a fresh view.
                this.mSurfaceView = null;
            }
        }
        setRenderType(renderType);
        // Rebuilding never notifies onContainerCreated, because notifyContainer is false.
        attachRenderView(this.mContext, this.mSurfaceViewListener, false);
    }

    public final ResizableView createSurface(Context context, ResizableView.SurfaceListener surfaceListener, boolean delayInit) {
        if (this.mRenderType == -1) {
            return null;
        }
        // An existing view is returned as is, even if the render type has changed since it was
        // built.
        if (this.mSurfaceView == null) {
            int renderType = this.mRenderType;
            // Type 1 builds a UniTextureView and any other set type a UniSurfaceView; with
            // delayInit true, initSurface is not called here.
            if (renderType == 1) {
                UniTextureView uniTextureView = new UniTextureView(context, null);
                uniTextureView.delayInit = delayInit;
                if (!delayInit) {
                    uniTextureView.initSurface();
                }
                this.mSurfaceView = uniTextureView;
                uniTextureView.setIUniSurfaceListener(surfaceListener);
            } else {
                UniSurfaceView uniSurfaceView = new UniSurfaceView(context, null);
                uniSurfaceView.surfaceListener = surfaceListener;
                uniSurfaceView.delayInit = delayInit;
                if (!delayInit) {
                    uniSurfaceView.initSurface();
                }
                this.mSurfaceView = uniSurfaceView;
            }
        }
        return (ResizableView) this.mSurfaceView;
    }

    public final void attachRenderView(Context context, ResizableView.SurfaceListener surfaceListener, boolean notifyContainer) {
        // Always creates with delayed init, regardless of the notifyContainer argument, which here
        // only controls the container callback.
        createSurface(context, surfaceListener, true);
        UniAspectRatioFrameLayout uniAspectRatioFrameLayout = this.mContainer;
        if (uniAspectRatioFrameLayout == null) {
            this.mContainer = new UniAspectRatioFrameLayout(context);
        } else {
            uniAspectRatioFrameLayout.reset();
        }
        View surfaceView = this.mSurfaceView;
        if (surfaceView != null) {
            UniAspectRatioFrameLayout container = this.mContainer;
            View renderView = ((ResizableView) surfaceView).getRenderView();
            Objects.requireNonNull(container);
            // The render view fills the container and is made non-focusable.
            if (renderView != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                renderView.setFocusable(false);
                container.addView(renderView, layoutParams);
            }
        } else {
            Log.d(this.logTag, "createUniAspectRatioView: user dynamic create surface...");
        }
        if (surfaceListener != null && notifyContainer) {
            surfaceListener.onContainerCreated(this.mContainer);
        }
    }

    public final void setRenderType(int i) {
        if (this.mSurfaceView != null) {
            // While a view exists the request is only logged with the current type, and the type
            // is left unchanged.
            Log.e(this.logTag, e_2.a(" curRenderType = ").append(this.mRenderType).toString());
            return;
        }
        this.mRenderType = i;
    }
}
