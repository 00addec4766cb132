/*
 * Binds the parental_controls_layout view tree to typed fields. inflate builds the tree from the
 * layout resource and hands its root to bind. bind looks up twelve child views by id and, with the
 * root cast to LinearLayout, passes them to the private constructor. The instance holds nothing
 * but these final references, so callers read its fields to reach the on and off toggle rows,
 * their state and description texts, the arrows and the sign-in row. A layout that lacks any one
 * of the ids makes bind throw rather than return a partly filled object.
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

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.privacy.TextWithIconView;

/**
 * Instances come only from inflate or bind, because the constructor is private, and every field is
 * set once and never reassigned.
 */
public final class ParentalControlsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOffDescriptionsArrow;

  @NonNull
  public final ImageView ivOnDescriptionsArrow;

  @NonNull
  public final LinearLayout offContainer;

  @NonNull
  public final TextView offDescriptions;

  @NonNull
  public final TextView offState;

  @NonNull
  public final RelativeLayout offToggle;

  @NonNull
  public final LinearLayout onContainer;

  @NonNull
  public final TextView onDescriptions;

  @NonNull
  public final TextView onState;

  @NonNull
  public final RelativeLayout onToggle;

  @NonNull
  public final TextWithIconView signIn;

  @NonNull
  public final LinearLayout signInContainer;

  private ParentalControlsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOffDescriptionsArrow, @NonNull ImageView ivOnDescriptionsArrow,
      @NonNull LinearLayout offContainer, @NonNull TextView offDescriptions,
      @NonNull TextView offState, @NonNull RelativeLayout offToggle,
      @NonNull LinearLayout onContainer, @NonNull TextView onDescriptions,
      @NonNull TextView onState, @NonNull RelativeLayout onToggle,
      @NonNull TextWithIconView signIn, @NonNull LinearLayout signInContainer) {
    this.rootView = rootView;
    this.ivOffDescriptionsArrow = ivOffDescriptionsArrow;
    this.ivOnDescriptionsArrow = ivOnDescriptionsArrow;
    this.offContainer = offContainer;
    this.offDescriptions = offDescriptions;
    this.offState = offState;
    this.offToggle = offToggle;
    this.onContainer = onContainer;
    this.onDescriptions = onDescriptions;
    this.onState = onState;
    this.onToggle = onToggle;
    this.signIn = signIn;
    this.signInContainer = signInContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalControlsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentalControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is used only
    // to build layout params, and the returned view stays the layout's own root, which bind needs.
    // Passing true would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.parental_controls_layout, parent, false);
    // A true attachToParent needs a non-null parent, since parent is dereferenced for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalControlsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if both off_state and
    // sign_in are absent, only off_state is reported. Any break skips the return and falls through
    // to the throw.
    missingId: {
      id = R.id.iv_off_descriptions_arrow;
      ImageView ivOffDescriptionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOffDescriptionsArrow == null) {
        break missingId;
      }

      id = R.id.iv_on_descriptions_arrow;
      ImageView ivOnDescriptionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOnDescriptionsArrow == null) {
        break missingId;
      }

      id = R.id.off_container;
      LinearLayout offContainer = ViewBindings.findChildViewById(rootView, id);
      if (offContainer == null) {
        break missingId;
      }

      id = R.id.off_descriptions;
      TextView offDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (offDescriptions == null) {
        break missingId;
      }

      id = R.id.off_state;
      TextView offState = ViewBindings.findChildViewById(rootView, id);
      if (offState == null) {
        break missingId;
      }

      id = R.id.off_toggle;
      RelativeLayout offToggle = ViewBindings.findChildViewById(rootView, id);
      if (offToggle == null) {
        break missingId;
      }

      id = R.id.on_container;
      LinearLayout onContainer = ViewBindings.findChildViewById(rootView, id);
      if (onContainer == null) {
        break missingId;
      }

      id = R.id.on_descriptions;
      TextView onDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (onDescriptions == null) {
        break missingId;
      }

      id = R.id.on_state;
      TextView onState = ViewBindings.findChildViewById(rootView, id);
      if (onState == null) {
        break missingId;
      }

      id = R.id.on_toggle;
      RelativeLayout onToggle = ViewBindings.findChildViewById(rootView, id);
      if (onToggle == null) {
        break missingId;
      }

      id = R.id.sign_in;
      TextWithIconView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_in_container;
      LinearLayout signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new ParentalControlsLayoutBinding((LinearLayout) rootView, ivOffDescriptionsArrow,
          ivOnDescriptionsArrow, offContainer, offDescriptions, offState, offToggle, onContainer,
          onDescriptions, onState, onToggle, signIn, signInContainer);
    }
    // getResourceName turns the numeric id into its full name, package, type and entry, so a
    // missing off_toggle yields a message ending in id/off_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
