/*
 * Binds the media detail info layout, a RelativeLayout holding twelve named children, including
 * two horizontal grids, several text views, a description container and a rent tips row. Either
 * inflate path produces the tree and funnels it into bind. bind resolves all twelve children by ID
 * in a fixed order, then casts the root and passes everything to the private constructor. The
 * resulting fields are final and non-null, so callers use them without checks. A layout missing
 * any of these IDs never yields a binding.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.moviesOfActors.CustomHorizontalGridView;
import com.ralsadex.waterfall.overseas.widget.MediaDescribeContent;

public final class MediaDetailInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalGridView mediaActors;

  @NonNull
  public final TextView mediaClassification;

  @NonNull
  public final TCLTextView mediaDescription;

  @NonNull
  public final MediaDescribeContent mediaDescriptionContainer;

  @NonNull
  public final View mediaDescriptionSubscript;

  @NonNull
  public final TextView mediaName;

  @NonNull
  public final TextView mediaNotRated;

  /**
   * Unlike mediaActors, this is the app's CustomHorizontalGridView, so the two grids are not
   * interchangeable in the layout.
   */
  @NonNull
  public final CustomHorizontalGridView mediaOptionView;

  @NonNull
  public final TextView mediaTag;

  @NonNull
  public final LinearLayout rentTips;

  @NonNull
  public final TextView rentTipsText;

  @NonNull
  public final ImageView videoClassification;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is ever null.
   */
  private MediaDetailInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalGridView mediaActors, @NonNull TextView mediaClassification,
      @NonNull TCLTextView mediaDescription,
      @NonNull MediaDescribeContent mediaDescriptionContainer,
      @NonNull View mediaDescriptionSubscript, @NonNull TextView mediaName,
      @NonNull TextView mediaNotRated, @NonNull CustomHorizontalGridView mediaOptionView,
      @NonNull TextView mediaTag, @NonNull LinearLayout rentTips, @NonNull TextView rentTipsText,
      @NonNull ImageView videoClassification) {
    this.rootView = rootView;
    this.mediaActors = mediaActors;
    this.mediaClassification = mediaClassification;
    this.mediaDescription = mediaDescription;
    this.mediaDescriptionContainer = mediaDescriptionContainer;
    this.mediaDescriptionSubscript = mediaDescriptionSubscript;
    this.mediaName = mediaName;
    this.mediaNotRated = mediaNotRated;
    this.mediaOptionView = mediaOptionView;
    this.mediaTag = mediaTag;
    this.rentTips = rentTips;
    this.rentTipsText = rentTipsText;
    this.videoClassification = videoClassification;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. The later addView requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.media_detail_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaDetailInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The lookup's result type is inferred from the variable. A child with this ID but a
      // different widget class therefore throws ClassCastException here, rather than breaking to
      // the missing-ID message.
      id = R.id.media_actors;
      HorizontalGridView mediaActors = ViewBindings.findChildViewById(rootView, id);
      if (mediaActors == null) {
        break missingId;
      }

      id = R.id.media_classification;
      TextView mediaClassification = ViewBindings.findChildViewById(rootView, id);
      if (mediaClassification == null) {
        break missingId;
      }

      id = R.id.media_description;
      TCLTextView mediaDescription = ViewBindings.findChildViewById(rootView, id);
      if (mediaDescription == null) {
        break missingId;
      }

      id = R.id.media_description_container;
      // The layout must declare MediaDescribeContent, or a subclass, under
      // media_description_container for this assignment to hold.
      MediaDescribeContent mediaDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.media_description_subscript;
      // Kept as a plain View, so any widget type with this ID is accepted.
      View mediaDescriptionSubscript = ViewBindings.findChildViewById(rootView, id);
      if (mediaDescriptionSubscript == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.media_not_rated;
      TextView mediaNotRated = ViewBindings.findChildViewById(rootView, id);
      if (mediaNotRated == null) {
        break missingId;
      }

      id = R.id.media_option_view;
      CustomHorizontalGridView mediaOptionView = ViewBindings.findChildViewById(rootView, id);
      if (mediaOptionView == null) {
        break missingId;
      }

      id = R.id.media_tag;
      TextView mediaTag = ViewBindings.findChildViewById(rootView, id);
      if (mediaTag == null) {
        break missingId;
      }

      // rent_tips and rent_tips_text are each searched from the root. Both must exist, wherever
      // the text view sits in the tree.
      id = R.id.rent_tips;
      LinearLayout rentTips = ViewBindings.findChildViewById(rootView, id);
      if (rentTips == null) {
        break missingId;
      }

      id = R.id.rent_tips_text;
      TextView rentTipsText = ViewBindings.findChildViewById(rootView, id);
      if (rentTipsText == null) {
        break missingId;
      }

      id = R.id.video_classification;
      ImageView videoClassification = ViewBindings.findChildViewById(rootView, id);
      if (videoClassification == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be. A root that is not a RelativeLayout throws ClassCastException here.
      return new MediaDetailInfoLayoutBinding((RelativeLayout) rootView, mediaActors,
          mediaClassification, mediaDescription, mediaDescriptionContainer,
          mediaDescriptionSubscript, mediaName, mediaNotRated, mediaOptionView, mediaTag, rentTips,
          rentTipsText, videoClassification);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing rent tips text yields a message ending in id/rent_tips_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
