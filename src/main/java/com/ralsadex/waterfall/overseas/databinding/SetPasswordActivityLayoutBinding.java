/*
 * Gives typed access to the set_password_activity_layout tree. inflate creates the views from the
 * resource, optionally adds them to a parent, and passes the root to bind. bind fetches six
 * children by id and wraps them with a RelativeLayout root. The three PinView fields, the loading
 * animation, the title and the forgot-password text are fixed once bound, and a missing id stops
 * bind with an exception naming it.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.PinView;

public final class SetPasswordActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinView againConfirmPassword;

  @NonNull
  public final PinView confirmPassword;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView modeChangeForgotPassword;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final TextView setPinTitle;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private SetPasswordActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PinView againConfirmPassword, @NonNull PinView confirmPassword,
      @NonNull LottieAnimationView loadingView, @NonNull TextView modeChangeForgotPassword,
      @NonNull PinView pinView, @NonNull TextView setPinTitle) {
    this.rootView = rootView;
    this.againConfirmPassword = againConfirmPassword;
    this.confirmPassword = confirmPassword;
    this.loadingView = loadingView;
    this.modeChangeForgotPassword = modeChangeForgotPassword;
    this.pinView = pinView;
    this.setPinTitle = setPinTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasswordActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attachToRoot false lets the inflater build layout params
    // suited to that parent. It also keeps the returned view the layout root for bind.
    View root = inflater.inflate(R.layout.set_password_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checked in this order, stopping at the first null. With confirm_password and pin_view both
    // absent, only confirm_password is named in the exception.
    missingId: {
      id = R.id.again_confirm_password;
      PinView againConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (againConfirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      PinView confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mode_change_forgot_password;
      TextView modeChangeForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (modeChangeForgotPassword == null) {
        break missingId;
      }

      id = R.id.pin_view;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.set_pin_title;
      TextView setPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (setPinTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout. Another root type fails with
      // ClassCastException after all six lookups have passed.
      return new SetPasswordActivityLayoutBinding((RelativeLayout) rootView, againConfirmPassword,
          confirmPassword, loadingView, modeChangeForgotPassword, pinView, setPinTitle);
    }
    // id still holds the value that failed, and getResourceName converts it to a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
