package render;

import android.view.Surface;
import android.view.View;

import com.ralsadex.telrovex.ui_render.UniAspectRatioFrameLayout;

/** A view the player draws video into (a surface or a texture view) and its surface listener. */
public interface ResizableView {
    View getRenderView();

    SurfaceListener getIUniSurfaceListener();

    void setIUniSurfaceListener(SurfaceListener listener);

    void release();

    interface SurfaceListener {
        void onContainerCreated(UniAspectRatioFrameLayout container);

        void onSurfaceCreated(Surface surface);

        void onSurfaceRemoved();
    }
}
