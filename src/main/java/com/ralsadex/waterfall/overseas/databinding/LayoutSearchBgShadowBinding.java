/*
 * Holds the root of the search background shadow layout, a SearchBgShadowContainer, and nothing
 * else, since the layout has no child views referenced here. Both inflate forms end in bind, which
 * checks the root for null, casts it, and stores it for getRoot.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.wallpaper.shadow.SearchBgShadowContainer;

public final class LayoutSearchBgShadowBinding implements ViewBinding {
  @NonNull
  private final SearchBgShadowContainer rootView;

  private LayoutSearchBgShadowBinding(@NonNull SearchBgShadowContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchBgShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBgShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBgShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. Any attaching is done by the addView
    // call below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_bg_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBgShadowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given root is a different view type.
    return new LayoutSearchBgShadowBinding((SearchBgShadowContainer) rootView);
  }
}
