/*
 * Wraps a layout whose root view is a LaneFirstScreenShadowContainer and has no child references,
 * so the binding holds only that root. Both inflate overloads lead into bind, which casts the
 * inflated view to the container type and keeps it for getRoot.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.wallpaper.shadow.LaneFirstScreenShadowContainer;

public final class LayoutLaneFirstScreenVideoRtlShadowBinding implements ViewBinding {
  @NonNull
  private final LaneFirstScreenShadowContainer rootView;

  private LayoutLaneFirstScreenVideoRtlShadowBinding(@NonNull LaneFirstScreenShadowContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LaneFirstScreenShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLaneFirstScreenVideoRtlShadowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLaneFirstScreenVideoRtlShadowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lane_first_screen_video_rtl_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLaneFirstScreenVideoRtlShadowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    return new LayoutLaneFirstScreenVideoRtlShadowBinding((LaneFirstScreenShadowContainer) rootView);
  }
}
