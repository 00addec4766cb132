/*
 * Wraps the main activity layout, rooted in a RelativeLayout, and exposes ten required views:
 * custom drawer, left-bar and divider views, a ViewPager2, a frame container and four ViewStub
 * placeholders. inflate always defers to bind, which resolves the views in a fixed order and stops
 * at the first one that is absent. Every field is final and set once, in the constructor.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live2.DividerGradientLineLayerView;
import com.ralsadex.waterfall.overseas.main.view.WrapperDrawerLayout;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LeftLayerContainView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftIconContainView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DividerGradientLineLayerView divider;

  @NonNull
  public final WrapperDrawerLayout drawerLayout;

  @NonNull
  public final LeftLayerContainView drawerLayoutLeftContain;

  /**
   * Kept as a ViewStub, so the caller must inflate it before its content exists. Inflating removes
   * the stub itself from the hierarchy.
   */
  @NonNull
  public final ViewStub drawerLayoutLeftSettingContain;

  @NonNull
  public final ViewStub fullScreenAdContainer;

  @NonNull
  public final FrameLayout homeAdFakeContainer;

  @NonNull
  public final LeftIconContainView leftBarContent;

  @NonNull
  public final ViewStub splashStub;

  @NonNull
  public final ViewStub topStatusBarViewStub;

  @NonNull
  public final ViewPager2 verticalPager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull DividerGradientLineLayerView divider, @NonNull WrapperDrawerLayout drawerLayout,
      @NonNull LeftLayerContainView drawerLayoutLeftContain,
      @NonNull ViewStub drawerLayoutLeftSettingContain, @NonNull ViewStub fullScreenAdContainer,
      @NonNull FrameLayout homeAdFakeContainer, @NonNull LeftIconContainView leftBarContent,
      @NonNull ViewStub splashStub, @NonNull ViewStub topStatusBarViewStub,
      @NonNull ViewPager2 verticalPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.drawerLayout = drawerLayout;
    this.drawerLayoutLeftContain = drawerLayoutLeftContain;
    this.drawerLayoutLeftSettingContain = drawerLayoutLeftSettingContain;
    this.fullScreenAdContainer = fullScreenAdContainer;
    this.homeAdFakeContainer = homeAdFakeContainer;
    this.leftBarContent = leftBarContent;
    this.splashStub = splashStub;
    this.topStatusBarViewStub = topStatusBarViewStub;
    this.verticalPager = verticalPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root view is returned with the parent's layout params. It
    // is attached by hand below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // For example, if drawer_layout is absent, id still holds R.id.drawer_layout when the break
    // runs. The exception below then names that resource, and the eight later views are never
    // looked up.
    missingId: {
      id = R.id.divider;
      DividerGradientLineLayerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      WrapperDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout_left_contain;
      LeftLayerContainView drawerLayoutLeftContain = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayoutLeftContain == null) {
        break missingId;
      }

      // The stubs must still be in the tree when bind runs. An already inflated stub has left its
      // parent, so this lookup would return null and bind would throw.
      id = R.id.drawer_layout_left_setting_contain;
      ViewStub drawerLayoutLeftSettingContain = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayoutLeftSettingContain == null) {
        break missingId;
      }

      id = R.id.full_screen_ad_container;
      ViewStub fullScreenAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenAdContainer == null) {
        break missingId;
      }

      id = R.id.home_ad_fake_container;
      FrameLayout homeAdFakeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeAdFakeContainer == null) {
        break missingId;
      }

      id = R.id.left_bar_content;
      LeftIconContainView leftBarContent = ViewBindings.findChildViewById(rootView, id);
      if (leftBarContent == null) {
        break missingId;
      }

      id = R.id.splash_stub;
      ViewStub splashStub = ViewBindings.findChildViewById(rootView, id);
      if (splashStub == null) {
        break missingId;
      }

      id = R.id.top_status_bar_view_stub;
      ViewStub topStatusBarViewStub = ViewBindings.findChildViewById(rootView, id);
      if (topStatusBarViewStub == null) {
        break missingId;
      }

      id = R.id.vertical_pager;
      ViewPager2 verticalPager = ViewBindings.findChildViewById(rootView, id);
      if (verticalPager == null) {
        break missingId;
      }

      // All ten lookups passed. The root must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, divider, drawerLayout,
          drawerLayoutLeftContain, drawerLayoutLeftSettingContain, fullScreenAdContainer,
          homeAdFakeContainer, leftBarContent, splashStub, topStatusBarViewStub, verticalPager);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know,
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
