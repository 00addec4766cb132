/*
 * Wraps a layout whose root is a BgShadowContainer with no child views referenced, so the binding
 * stores just that root. inflate creates the view tree and then passes it to bind, which casts and
 * keeps the root for getRoot.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.wallpaper.shadow.BgShadowContainer;

public final class LayoutNewBgShadowBinding implements ViewBinding {
  @NonNull
  private final BgShadowContainer rootView;

  private LayoutNewBgShadowBinding(@NonNull BgShadowContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BgShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewBgShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewBgShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens in addView below, which throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_new_bg_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewBgShadowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a BgShadowContainer.
    return new LayoutNewBgShadowBinding((BgShadowContainer) rootView);
  }
}
