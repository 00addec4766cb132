/*
 * Wraps the media description dialog layout, rooted in a RelativeLayout. It holds a
 * HorizontalGridView, a background view, several text views and an image view. inflate defers to
 * bind, which resolves eight required views in declaration order. bind either returns the binding
 * or throws, naming the first absent id. Fields are final and set once, so a binding stays tied to
 * the views it was built with.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.R;

public final class DialogMediaDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalGridView descriptionMediaActors;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View descriptionMediaBackground;

  @NonNull
  public final TextView descriptionMediaClassification;

  /**
   * Declared as TCLTextView rather than TextView, so the layout must use that class for this id,
   * or the lookup fails with ClassCastException.
   */
  @NonNull
  public final TCLTextView descriptionMediaDescription;

  @NonNull
  public final TextView descriptionMediaName;

  @NonNull
  public final TextView descriptionMediaNotRated;

  @NonNull
  public final TextView descriptionMediaTag;

  @NonNull
  public final ImageView descriptionVideoClassification;

  private DialogMediaDescriptionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalGridView descriptionMediaActors,
      @NonNull View descriptionMediaBackground,
      @NonNull TextView descriptionMediaClassification,
      @NonNull TCLTextView descriptionMediaDescription, @NonNull TextView descriptionMediaName,
      @NonNull TextView descriptionMediaNotRated, @NonNull TextView descriptionMediaTag,
      @NonNull ImageView descriptionVideoClassification) {
    this.rootView = rootView;
    this.descriptionMediaActors = descriptionMediaActors;
    this.descriptionMediaBackground = descriptionMediaBackground;
    this.descriptionMediaClassification = descriptionMediaClassification;
    this.descriptionMediaDescription = descriptionMediaDescription;
    this.descriptionMediaName = descriptionMediaName;
    this.descriptionMediaNotRated = descriptionMediaNotRated;
    this.descriptionMediaTag = descriptionMediaTag;
    this.descriptionVideoClassification = descriptionVideoClassification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and the caller must add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root is returned with the parent's layout params applied.
    // It is attached manually below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_media_description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaDescriptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in a row. If description_media_tag is absent, the seventh break leaves id
    // at R.id.description_media_tag, and the last lookup never runs.
    missingId: {
      id = R.id.description_media_actors;
      HorizontalGridView descriptionMediaActors = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMediaActors == null) {
        break missingId;
      }

      id = R.id.description_media_background;
      View descriptionMediaBackground = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMediaBackground == null) {
        break missingId;
      }

      id = R.id.description_media_classification;
      TextView descriptionMediaClassification = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMediaClassification == null) {
        break missingId;
      }

      id = R.id.description_media_description;
      TCLTextView descriptionMediaDescription = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMediaDescription == null) {
        break missingId;
      }

      id = R.id.description_media_name;
      TextView descriptionMediaName = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMediaName == null) {
        break missingId;
      }

      id = R.id.description_media_not_rated;
      TextView descriptionMediaNotRated = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMediaNotRated == null) {
        break missingId;
      }

      id = R.id.description_media_tag;
      TextView descriptionMediaTag = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMediaTag == null) {
        break missingId;
      }

      id = R.id.description_video_classification;
      ImageView descriptionVideoClassification = ViewBindings.findChildViewById(rootView, id);
      if (descriptionVideoClassification == null) {
        break missingId;
      }

      // Every lookup passed. The root must be a RelativeLayout, or this cast throws.
      return new DialogMediaDescriptionLayoutBinding((RelativeLayout) rootView,
          descriptionMediaActors, descriptionMediaBackground, descriptionMediaClassification,
          descriptionMediaDescription, descriptionMediaName, descriptionMediaNotRated,
          descriptionMediaTag, descriptionVideoClassification);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id, instead of this
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
