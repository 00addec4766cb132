/*
 * Wraps a layout whose root is an EPGLive2VideoShadowContainer and which exposes no child views,
 * so the binding holds only the root. inflate produces the view detached and adds it to the parent
 * only when asked; bind then wraps it.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.wallpaper.shadow.EPGLive2VideoShadowContainer;

public final class LayoutEpgLive2VideoRtlShadowBinding implements ViewBinding {
  @NonNull
  private final EPGLive2VideoShadowContainer rootView;

  private LayoutEpgLive2VideoRtlShadowBinding(@NonNull EPGLive2VideoShadowContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EPGLive2VideoShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpgLive2VideoRtlShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpgLive2VideoRtlShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_epg_live2_video_rtl_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpgLive2VideoRtlShadowBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind checks. Casting null would
    // not fail, so without this check a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEpgLive2VideoRtlShadowBinding((EPGLive2VideoShadowContainer) rootView);
  }
}
