/*
 * Gives typed, final references to the views of the fg_epg_live_layout_home layout, whose root is
 * a WrapperEPGFrameLayout. Control runs from either inflate overload to bind, and from bind to the
 * private constructor; bind is also the entry point when the tree was inflated elsewhere. bind
 * resolves 26 required descendants by ID in a fixed order and treats the root as one more bound
 * view, so every field of a successful result is non-null. The first lookup that finds nothing
 * stops the process with a NullPointerException naming that ID.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live2.timeline.TimeLineRecyclerView;
import com.ralsadex.waterfall.overseas.live2.DividerGradientLineLayerView;
import com.ralsadex.waterfall.overseas.live2.view.WrapperEPGFrameLayout;
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;
import com.ralsadex.waterfall.overseas.widget.CustomGuideLine;

/**
 * A view binding class for the layout file {@code fg_epg_live_layout_home}.
 *
 * <p>This class provides access to the view elements in the referenced layout XML file.
 * Each instance of this class contains references to the views in the associated layout.
 *
 * <p>The field names correspond to the view IDs in the layout file.
 *
 * @see FgEpgLiveLayoutHomeBinding#inflate(LayoutInflater)
 * @see FgEpgLiveLayoutHomeBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see FgEpgLiveLayoutHomeBinding#bind(View)
 */
public final class FgEpgLiveLayoutHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind supplies the same cast root object here and for epgHomeRootView, so
   * the two always agree.
   */
  @NonNull
  private final WrapperEPGFrameLayout rootView;

  /**
   * TextView for returning to the top of the content.
   */
  @NonNull
  public final TextView backToTop;

  /**
   * Layout for the bottom content area.
   */
  @NonNull
  public final RelativeLayout bottomContentView;

  /**
   * Guideline for the category section.
   */
  @NonNull
  public final Guideline categoryGuideLine;

  /**
   * TextView displaying the name of the selected channel.
   */
  @NonNull
  public final TextView channelName;

  /**
   * TextView for the channel time.
   */
  @NonNull
  public final TextView channelTimeTv;

  /**
   * Icon representing the classification of the selected channel.
   */
  @NonNull
  public final ImageView classificationIcon;

  /**
   * The main content view of the layout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * ImageView displaying the default background image.
   */
  @NonNull
  public final ImageView defaultBgIv;

  /**
   * A custom divider line view.
   */
  @NonNull
  public final DividerGradientLineLayerView divider;

  /**
   * TextView displaying the classification text for the current channel.
   */
  @NonNull
  public final TextView epgChannelClassificationText;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final WrapperEPGFrameLayout epgHomeRootView;

  /**
   * A vertical grid view displaying the list of EPG types.
   */
  @NonNull
  public final CustomVerticalGridView epgTypeList;

  /**
   * A container for fragments.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * TextView displaying a countdown timer in full screen mode.
   */
  @NonNull
  public final TextView fullScreenCountDownTv;

  /**
   * Guideline for the list section.
   */
  @NonNull
  public final Guideline listGuideLine;

  /**
   * A custom guideline for the live content area.
   */
  @NonNull
  public final CustomGuideLine liveContentGuideLine;

  /**
   * A vertical grid view showing the list of live channels.
   */
  @NonNull
  public final CustomVerticalGridView liveList;

  /**
   * Layout group displayed when a loading operation fails.
   */
  @NonNull
  public final LinearLayout loadFailGroup;

  /**
   * LottieAnimationView used to display loading animations.
   */
  @NonNull
  public final LottieAnimationView loading;

  /**
   * TextView for the selected channel.
   */
  @NonNull
  public final TCLTextView selectedChannelTv;

  /**
   * Container for the shadow effect.
   */
  @NonNull
  public final FrameLayout shadowContainer;

  /**
   * TextView displaying the show category.
   */
  @NonNull
  public final TextView showCategory;

  /**
   * TextView displaying the show description.
   */
  @NonNull
  public final TextView showDescription;

  /**
   * TextView indicating the difference in days for the timeline view.
   */
  @NonNull
  public final TextView timeLineDayDiff;

  /**
   * RecyclerView displaying the timeline for EPG programs.
   */
  @NonNull
  public final TimeLineRecyclerView timelineRy;

  /**
   * Layout for the top content area.
   */
  @NonNull
  public final ConstraintLayout topContentView;

  /**
   * View that provides a shadow effect on the left side of the video area.
   */
  @NonNull
  public final View videoLeftShadow;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for every parameter.
   * After rootView, the parameter order matches the alphabetical field order and must stay aligned
   * with the argument list in bind.
   */
  private FgEpgLiveLayoutHomeBinding(@NonNull WrapperEPGFrameLayout rootView,
      @NonNull TextView backToTop, @NonNull RelativeLayout bottomContentView,
      @NonNull Guideline categoryGuideLine, @NonNull TextView channelName,
      @NonNull TextView channelTimeTv, @NonNull ImageView classificationIcon,
      @NonNull ConstraintLayout contentView, @NonNull ImageView defaultBgIv,
      @NonNull DividerGradientLineLayerView divider, @NonNull TextView epgChannelClassificationText,
      @NonNull WrapperEPGFrameLayout epgHomeRootView, @NonNull CustomVerticalGridView epgTypeList,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView fullScreenCountDownTv,
      @NonNull Guideline listGuideLine, @NonNull CustomGuideLine liveContentGuideLine,
      @NonNull CustomVerticalGridView liveList, @NonNull LinearLayout loadFailGroup,
      @NonNull LottieAnimationView loading, @NonNull TCLTextView selectedChannelTv,
      @NonNull FrameLayout shadowContainer, @NonNull TextView showCategory,
      @NonNull TextView showDescription, @NonNull TextView timeLineDayDiff,
      @NonNull TimeLineRecyclerView timelineRy, @NonNull ConstraintLayout topContentView,
      @NonNull View videoLeftShadow) {
    // Pure field assignment with no checks or setup, since bind has already guaranteed that every
    // reference is present.
    this.rootView = rootView;
    this.backToTop = backToTop;
    this.bottomContentView = bottomContentView;
    this.categoryGuideLine = categoryGuideLine;
    this.channelName = channelName;
    this.channelTimeTv = channelTimeTv;
    this.classificationIcon = classificationIcon;
    this.contentView = contentView;
    this.defaultBgIv = defaultBgIv;
    this.divider = divider;
    this.epgChannelClassificationText = epgChannelClassificationText;
    this.epgHomeRootView = epgHomeRootView;
    this.epgTypeList = epgTypeList;
    this.fragmentContainer = fragmentContainer;
    this.fullScreenCountDownTv = fullScreenCountDownTv;
    this.listGuideLine = listGuideLine;
    this.liveContentGuideLine = liveContentGuideLine;
    this.liveList = liveList;
    this.loadFailGroup = loadFailGroup;
    this.loading = loading;
    this.selectedChannelTv = selectedChannelTv;
    this.shadowContainer = shadowContainer;
    this.showCategory = showCategory;
    this.showDescription = showDescription;
    this.timeLineDayDiff = timeLineDayDiff;
    this.timelineRy = timelineRy;
    this.topContentView = topContentView;
    // videoLeftShadow is assigned last, mirroring the order in which bind looks up the views.
    this.videoLeftShadow = videoLeftShadow;
  }

  /**
   * The covariant return type lets callers reach WrapperEPGFrameLayout methods on the root without
   * a cast.
   */
  @Override
  @NonNull
  public WrapperEPGFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code fg_epg_live_layout_home} into a new {@code FgEpgLiveLayoutHomeBinding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout.
   * @return A new instance of {@code FgEpgLiveLayoutHomeBinding} associated with the inflated layout.
   */
  @NonNull
  public static FgEpgLiveLayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The root's layout_ attributes
    // therefore produce no LayoutParams until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code fg_epg_live_layout_home} into a new {@code FgEpgLiveLayoutHomeBinding} instance,
   * optionally attaching it to the given parent view group.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout.
   * @param parent   The parent {@link ViewGroup} to which the inflated layout may be attached, or {@code null}
   *                 if the layout should not be attached.
   * @param attachToParent Indicates whether the inflated layout should be attached to the provided parent view group.
   *                       If {@code true}, the layout will be added as a child of the parent view group.
   * @return A new instance of {@code FgEpgLiveLayoutHomeBinding} associated with the inflated layout.
   */
  @NonNull
  public static FgEpgLiveLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself; a
    // non-null parent is used only to build fitting LayoutParams for that root.
    View root = inflater.inflate(R.layout.fg_epg_live_layout_home, parent, false);
    // Manual attachment keeps the returned view the layout root even when attaching. A null parent
    // combined with true here fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound only after it may have been added to parent, so a missing child throws
    // with the root already in the hierarchy.
    return bind(root);
  }

  /**
   * Binds the provided {@link View} to a new instance of {@code FgEpgLiveLayoutHomeBinding}.
   *
   * @param rootView The {@link View} representing the layout hierarchy.
   * @return A new instance of {@code FgEpgLiveLayoutHomeBinding} associated with the provided {@code rootView}.
   * @throws NullPointerException if any required view in the layout hierarchy is missing.
   */
  @NonNull
  public static FgEpgLiveLayoutHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // The labelled block lets each failed lookup exit with a single break. The exception code
    // after the block runs only if no return happened.
    missingId: {
      // Setting id before each lookup guarantees that, at a break, it holds the ID of the view
      // that was not found, not one that succeeded earlier.
      id = R.id.back_to_top;
      // findChildViewById looks only below rootView, so a view with this ID must be a descendant;
      // the root itself is never matched.
      TextView backToTop = ViewBindings.findChildViewById(rootView, id);
      if (backToTop == null) {
        break missingId;
      }

      id = R.id.bottom_content_view;
      RelativeLayout bottomContentView = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentView == null) {
        break missingId;
      }

      id = R.id.category_guide_line;
      Guideline categoryGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (categoryGuideLine == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_time_tv;
      TextView channelTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTimeTv == null) {
        break missingId;
      }

      id = R.id.classification_icon;
      ImageView classificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (classificationIcon == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.default_bg_iv;
      ImageView defaultBgIv = ViewBindings.findChildViewById(rootView, id);
      if (defaultBgIv == null) {
        break missingId;
      }

      id = R.id.divider;
      DividerGradientLineLayerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.epg_channel_classification_text;
      TextView epgChannelClassificationText = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelClassificationText == null) {
        break missingId;
      }

      // epgHomeRootView is the root itself and needs no lookup. The cast throws
      // ClassCastException, not the missing-view exception, if the root is another class, and it
      // happens only after the ten earlier lookups pass.
      WrapperEPGFrameLayout epgHomeRootView = (WrapperEPGFrameLayout) rootView;

      id = R.id.epg_type_list;
      CustomVerticalGridView epgTypeList = ViewBindings.findChildViewById(rootView, id);
      if (epgTypeList == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.full_screen_count_down_tv;
      TextView fullScreenCountDownTv = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenCountDownTv == null) {
        break missingId;
      }

      id = R.id.list_guide_line;
      Guideline listGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (listGuideLine == null) {
        break missingId;
      }

      // The generic lookup infers CustomGuideLine from the assignment, so a differently typed view
      // with this ID causes a ClassCastException instead of a null result.
      id = R.id.live_content_guide_line;
      CustomGuideLine liveContentGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (liveContentGuideLine == null) {
        break missingId;
      }

      id = R.id.live_list;
      CustomVerticalGridView liveList = ViewBindings.findChildViewById(rootView, id);
      if (liveList == null) {
        break missingId;
      }

      id = R.id.load_fail_group;
      LinearLayout loadFailGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadFailGroup == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.selected_channel_tv;
      TCLTextView selectedChannelTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedChannelTv == null) {
        break missingId;
      }

      // This field is bound from shadow_container; renaming that ID in the layout changes which
      // lookup fails here.
      id = R.id.shadow_container;
      FrameLayout shadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (shadowContainer == null) {
        break missingId;
      }

      id = R.id.show_category;
      TextView showCategory = ViewBindings.findChildViewById(rootView, id);
      if (showCategory == null) {
        break missingId;
      }

      id = R.id.show_description;
      TextView showDescription = ViewBindings.findChildViewById(rootView, id);
      if (showDescription == null) {
        break missingId;
      }

      // A view with the time_line_day_diff ID must exist. An ID spelled differently, such as the
      // epg2-prefixed variant, is not accepted here and ends the binding with the exception.
      id = R.id.time_line_day_diff;
      TextView timeLineDayDiff = ViewBindings.findChildViewById(rootView, id);
      if (timeLineDayDiff == null) {
        break missingId;
      }

      id = R.id.timeline_ry;
      TimeLineRecyclerView timelineRy = ViewBindings.findChildViewById(rootView, id);
      if (timelineRy == null) {
        break missingId;
      }

      id = R.id.top_content_view;
      ConstraintLayout topContentView = ViewBindings.findChildViewById(rootView, id);
      if (topContentView == null) {
        break missingId;
      }

      // Final lookup of the 26. If it succeeds, all required descendants exist and the constructor
      // call below cannot receive a null.
      id = R.id.video_left_shadow;
      View videoLeftShadow = ViewBindings.findChildViewById(rootView, id);
      if (videoLeftShadow == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; the same object is passed as
      // epgHomeRootView, so both fields refer to one view.
      return new FgEpgLiveLayoutHomeBinding((WrapperEPGFrameLayout) rootView, backToTop,
          bottomContentView, categoryGuideLine, channelName, channelTimeTv, classificationIcon,
          contentView, defaultBgIv, divider, epgChannelClassificationText, epgHomeRootView,
          epgTypeList, fragmentContainer, fullScreenCountDownTv, listGuideLine, liveContentGuideLine,
          liveList, loadFailGroup, loading, selectedChannelTv, shadowContainer, showCategory,
          showDescription, timeLineDayDiff, timelineRy, topContentView, videoLeftShadow);
    }
    // Only a break reaches this point. getResourceName converts the remembered ID into its
    // package:type/entry form, for example one ending in id/back_to_top when the very first lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name, so a layout that lacks a required view is reported at bind
    // time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
