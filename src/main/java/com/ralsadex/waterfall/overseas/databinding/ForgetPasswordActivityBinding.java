/*
 * Holds typed references to the views of the forget-password screen: a PinView for the emailed
 * code, two text views and a Lottie loading animation, all under a RelativeLayout root. Both
 * inflate overloads end in bind, and callers can also call bind on a view they inflated
 * themselves. bind looks up every child once, and the final fields never change afterwards.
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

public final class ForgetPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinView confirmEmailCode;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final LottieAnimationView loadingView;

  private ForgetPasswordActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PinView confirmEmailCode, @NonNull TextView email, @NonNull TextView getCode,
      @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.confirmEmailCode = confirmEmailCode;
    this.email = email;
    this.getCode = getCode;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters and attaching
    // is done separately below. When attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.forget_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id always holds the id
    // searched for last, so the exception names the first view, in this order, that the layout
    // lacks.
    missingId: {
      id = R.id.confirm_email_code;
      PinView confirmEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailCode == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ForgetPasswordActivityBinding((RelativeLayout) rootView, confirmEmailCode, email,
          getCode, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
