/*
 * Wraps the element_layout_indicator_rtl layout: a RelativeLayout holding a plain View and a
 * LinearLayout. inflate defers to bind, which requires both children and throws on the first one
 * missing.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;

public final class ElementLayoutIndicatorRtlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View elementIndicatorSelectViewRtl;

  @NonNull
  public final LinearLayout llElementIndicatorViewsRtl;

  private ElementLayoutIndicatorRtlBinding(@NonNull RelativeLayout rootView,
      @NonNull View elementIndicatorSelectViewRtl,
      @NonNull LinearLayout llElementIndicatorViewsRtl) {
    this.rootView = rootView;
    this.elementIndicatorSelectViewRtl = elementIndicatorSelectViewRtl;
    this.llElementIndicatorViewsRtl = llElementIndicatorViewsRtl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLayoutIndicatorRtlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLayoutIndicatorRtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root with the parent's layout
    // params. It is then added by hand, which throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.element_layout_indicator_rtl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLayoutIndicatorRtlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If the first view is missing, the second is never tried, and the
    // message names element_indicator_select_view_rtl.
    missingId: {
      id = R.id.element_indicator_select_view_rtl;
      View elementIndicatorSelectViewRtl = ViewBindings.findChildViewById(rootView, id);
      if (elementIndicatorSelectViewRtl == null) {
        break missingId;
      }

      id = R.id.ll_element_indicator_views_rtl;
      LinearLayout llElementIndicatorViewsRtl = ViewBindings.findChildViewById(rootView, id);
      if (llElementIndicatorViewsRtl == null) {
        break missingId;
      }

      // Both lookups passed. The root must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ElementLayoutIndicatorRtlBinding((RelativeLayout) rootView,
          elementIndicatorSelectViewRtl, llElementIndicatorViewsRtl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
