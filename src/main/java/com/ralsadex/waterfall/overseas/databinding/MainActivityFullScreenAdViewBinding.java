/*
 * Binds the full-screen ad layout, whose root is a FullScreenAdView. Inflate builds the tree and
 * bind casts the root, storing it twice: once as the root and once as fullScreenAdView.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.v3.vastAd.FullScreenAdView;

public final class MainActivityFullScreenAdViewBinding implements ViewBinding {
  @NonNull
  private final FullScreenAdView rootView;

  /**
   * Same instance as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final FullScreenAdView fullScreenAdView;

  private MainActivityFullScreenAdViewBinding(@NonNull FullScreenAdView rootView,
      @NonNull FullScreenAdView fullScreenAdView) {
    this.rootView = rootView;
    this.fullScreenAdView = fullScreenAdView;
  }

  @Override
  @NonNull
  public FullScreenAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityFullScreenAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityFullScreenAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_full_screen_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityFullScreenAdViewBinding bind(@NonNull View rootView) {
    // Without a child lookup to fail first, this explicit check is what reports a null root by
    // name. A root that is not a FullScreenAdView fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the full screen ad view.
    FullScreenAdView fullScreenAdView = (FullScreenAdView) rootView;

    return new MainActivityFullScreenAdViewBinding((FullScreenAdView) rootView, fullScreenAdView);
  }
}
