/*
 * Binds the movies mode activity layout, a RelativeLayout with thirteen named children: images,
 * text views, three LinearLayout rows and a Lottie loading animation. Inflate builds the tree, and
 * bind resolves the thirteen children by ID in field declaration order. The root is cast only
 * after every child is found. All fields are final references into the same view tree that getRoot
 * returns.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.waterfall.overseas.R;

public final class MoviesModeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivModeSelectBg;

  @NonNull
  public final ImageView ivSettingPassword;

  @NonNull
  public final ImageView kidIcon;

  @NonNull
  public final LinearLayout kidMenu;

  @NonNull
  public final TextView kidText;

  @NonNull
  public final ImageView kidsFocusIcon;

  @NonNull
  public final LinearLayout llSettingPassword;

  /**
   * LottieAnimationView comes from the Lottie library. The layout must declare that class, or a
   * subclass, under loading_anim, or bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final ImageView moviesFocusIcon;

  @NonNull
  public final ImageView moviesIcon;

  @NonNull
  public final LinearLayout moviesMenu;

  @NonNull
  public final TextView moviesText;

  @NonNull
  public final TextView tvSettingPassword;

  /**
   * Called only from bind with thirteen resolved children, so every field is non-null.
   */
  private MoviesModeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivModeSelectBg, @NonNull ImageView ivSettingPassword,
      @NonNull ImageView kidIcon, @NonNull LinearLayout kidMenu, @NonNull TextView kidText,
      @NonNull ImageView kidsFocusIcon, @NonNull LinearLayout llSettingPassword,
      @NonNull LottieAnimationView loadingAnim, @NonNull ImageView moviesFocusIcon,
      @NonNull ImageView moviesIcon, @NonNull LinearLayout moviesMenu, @NonNull TextView moviesText,
      @NonNull TextView tvSettingPassword) {
    this.rootView = rootView;
    this.ivModeSelectBg = ivModeSelectBg;
    this.ivSettingPassword = ivSettingPassword;
    this.kidIcon = kidIcon;
    this.kidMenu = kidMenu;
    this.kidText = kidText;
    this.kidsFocusIcon = kidsFocusIcon;
    this.llSettingPassword = llSettingPassword;
    this.loadingAnim = loadingAnim;
    this.moviesFocusIcon = moviesFocusIcon;
    this.moviesIcon = moviesIcon;
    this.moviesMenu = moviesMenu;
    this.moviesText = moviesText;
    this.tvSettingPassword = tvSettingPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoviesModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoviesModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching. The addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.movies_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoviesModeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Checks run in field order. With both iv_mode_select_bg and kid_icon absent, the message
      // names iv_mode_select_bg, the first missing ID, and later lookups are never attempted.
      id = R.id.iv_mode_select_bg;
      ImageView ivModeSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectBg == null) {
        break missingId;
      }

      id = R.id.iv_setting_password;
      ImageView ivSettingPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingPassword == null) {
        break missingId;
      }

      id = R.id.kid_icon;
      ImageView kidIcon = ViewBindings.findChildViewById(rootView, id);
      if (kidIcon == null) {
        break missingId;
      }

      id = R.id.kid_menu;
      LinearLayout kidMenu = ViewBindings.findChildViewById(rootView, id);
      if (kidMenu == null) {
        break missingId;
      }

      id = R.id.kid_text;
      TextView kidText = ViewBindings.findChildViewById(rootView, id);
      if (kidText == null) {
        break missingId;
      }

      // The IDs use both kid_ and kids_ prefixes. Each lookup must match the layout's exact name,
      // or bind throws.
      id = R.id.kids_focus_icon;
      ImageView kidsFocusIcon = ViewBindings.findChildViewById(rootView, id);
      if (kidsFocusIcon == null) {
        break missingId;
      }

      // The setting password row and its image and text views are each searched from the root.
      // Each needs its own ID regardless of where it sits in the tree.
      id = R.id.ll_setting_password;
      LinearLayout llSettingPassword = ViewBindings.findChildViewById(rootView, id);
      if (llSettingPassword == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.movies_focus_icon;
      ImageView moviesFocusIcon = ViewBindings.findChildViewById(rootView, id);
      if (moviesFocusIcon == null) {
        break missingId;
      }

      id = R.id.movies_icon;
      ImageView moviesIcon = ViewBindings.findChildViewById(rootView, id);
      if (moviesIcon == null) {
        break missingId;
      }

      id = R.id.movies_menu;
      LinearLayout moviesMenu = ViewBindings.findChildViewById(rootView, id);
      if (moviesMenu == null) {
        break missingId;
      }

      id = R.id.movies_text;
      TextView moviesText = ViewBindings.findChildViewById(rootView, id);
      if (moviesText == null) {
        break missingId;
      }

      id = R.id.tv_setting_password;
      TextView tvSettingPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPassword == null) {
        break missingId;
      }

      // Reached only if all thirteen lookups succeeded. A root that is not a RelativeLayout then
      // throws ClassCastException rather than the missing-ID exception.
      return new MoviesModeActivityBinding((RelativeLayout) rootView, ivModeSelectBg,
          ivSettingPassword, kidIcon, kidMenu, kidText, kidsFocusIcon, llSettingPassword,
          loadingAnim, moviesFocusIcon, moviesIcon, moviesMenu, moviesText, tvSettingPassword);
    }
    // id still holds the value whose lookup returned null. For example, a layout lacking
    // tv_setting_password produces a message ending in id/tv_setting_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
