/*
 * Wraps the banner page item layout: a FrameLayout holding a TCLIndicatorRtl and a ViewPager.
 * inflate defers to bind, which needs both views and throws on the first that is absent, naming
 * its resource.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.TCLIndicatorRtl;

public final class BannerPageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TCLIndicatorRtl bannerIndicator;

  @NonNull
  public final ViewPager bannerViewpager;

  private BannerPageItemBinding(@NonNull FrameLayout rootView,
      @NonNull TCLIndicatorRtl bannerIndicator, @NonNull ViewPager bannerViewpager) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewpager = bannerViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, with the parent's layout
    // params applied. It is added manually afterwards, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.banner_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerPageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_indicator;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment, before the null check.
      TCLIndicatorRtl bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_viewpager;
      ViewPager bannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewpager == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a FrameLayout, or this cast throws.
      return new BannerPageItemBinding((FrameLayout) rootView, bannerIndicator, bannerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
