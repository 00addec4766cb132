/*
 * Wraps the change-password layout, whose root is a LinearLayout, and exposes three required child
 * views. Both inflate overloads end in bind, which looks the views up one at a time. It either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOffDescriptionsArrow;

  @NonNull
  public final TextView offDescriptions;

  @NonNull
  public final ConstraintLayout resettingPassword;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOffDescriptionsArrow, @NonNull TextView offDescriptions,
      @NonNull ConstraintLayout resettingPassword) {
    this.rootView = rootView;
    this.ivOffDescriptionsArrow = ivOffDescriptionsArrow;
    this.offDescriptions = offDescriptions;
    this.resettingPassword = resettingPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still returns the layout's own root and applies the
    // parent's layout params. The view is then added by hand, which throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so breaking out of this block leaves it
    // naming the missing view for the message below.
    missingId: {
      id = R.id.iv_off_descriptions_arrow;
      ImageView ivOffDescriptionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOffDescriptionsArrow == null) {
        break missingId;
      }

      id = R.id.off_descriptions;
      TextView offDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (offDescriptions == null) {
        break missingId;
      }

      id = R.id.resetting_password;
      ConstraintLayout resettingPassword = ViewBindings.findChildViewById(rootView, id);
      if (resettingPassword == null) {
        break missingId;
      }

      // All three lookups passed. The root cast still throws ClassCastException if the given view
      // is not a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, ivOffDescriptionsArrow,
          offDescriptions, resettingPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
