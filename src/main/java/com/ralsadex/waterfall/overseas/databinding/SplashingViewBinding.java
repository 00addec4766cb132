/*
 * Binds the splashing_view layout. inflate builds the tree, and bind collects two ImageViews and a
 * FrameLayout with id player_view from beneath a RelativeLayout root. After one successful bind
 * the fields are fixed, and bind only reads the views, never changing them.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;

public final class SplashingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBgSplashing;

  @NonNull
  public final ImageView ivBgSplashingLogo;

  @NonNull
  public final FrameLayout playerView;

  /**
   * Called only by bind once all three lookups have succeeded.
   */
  private SplashingViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBgSplashing,
      @NonNull ImageView ivBgSplashingLogo, @NonNull FrameLayout playerView) {
    this.rootView = rootView;
    this.ivBgSplashing = ivBgSplashing;
    this.ivBgSplashingLogo = ivBgSplashingLogo;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching is left to the addView
    // below, so the returned root is always the splash layout itself.
    View root = inflater.inflate(R.layout.splashing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashingViewBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in field order. Each null jumps past the return to the error code below the
    // block.
    missingId: {
      id = R.id.iv_bg_splashing;
      ImageView ivBgSplashing = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSplashing == null) {
        break missingId;
      }

      id = R.id.iv_bg_splashing_logo;
      ImageView ivBgSplashingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSplashingLogo == null) {
        break missingId;
      }

      id = R.id.player_view;
      // Typed only as FrameLayout, so whatever is placed inside it is up to the caller.
      FrameLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new SplashingViewBinding((RelativeLayout) rootView, ivBgSplashing, ivBgSplashingLogo,
          playerView);
    }
    // For example, if iv_bg_splashing_logo is missing, id still equals that resource id here, and
    // the message names id/iv_bg_splashing_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
