/*
 * Binds the right-to-left watch-now shadow layout. Inflate builds the tree and passes it to bind,
 * which resolves the bottom and left shadow children by ID and only then casts the root to
 * WatchNowShadowContainer. The binding holds the root and both children, so callers reach them
 * without repeated lookups.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.wallpaper.shadow.WatchNowShadowContainer;

public final class LayoutWatchNowRtlShadowBinding implements ViewBinding {
  @NonNull
  private final WatchNowShadowContainer rootView;

  @NonNull
  public final View watchNowBottomShadow;

  @NonNull
  public final View watchNowLeftShadow;

  private LayoutWatchNowRtlShadowBinding(@NonNull WatchNowShadowContainer rootView,
      @NonNull View watchNowBottomShadow, @NonNull View watchNowLeftShadow) {
    this.rootView = rootView;
    this.watchNowBottomShadow = watchNowBottomShadow;
    this.watchNowLeftShadow = watchNowLeftShadow;
  }

  @Override
  @NonNull
  public WatchNowShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatchNowRtlShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatchNowRtlShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout params. The explicit addView
    // follows, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_watch_now_rtl_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatchNowRtlShadowBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that was not
      // found. For example, if the left shadow is absent, id equals R.id.watch_now_left_shadow and
      // the message names that resource.
      id = R.id.watch_now_bottom_shadow;
      View watchNowBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (watchNowBottomShadow == null) {
        break missingId;
      }

      id = R.id.watch_now_left_shadow;
      View watchNowLeftShadow = ViewBindings.findChildViewById(rootView, id);
      if (watchNowLeftShadow == null) {
        break missingId;
      }

      return new LayoutWatchNowRtlShadowBinding((WatchNowShadowContainer) rootView,
          watchNowBottomShadow, watchNowLeftShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
