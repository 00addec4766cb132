/*
 * Holds typed references to the views of the fg_epg_live_layout_2 layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves every required descendant by ID, casts the root to WrapperEPGFrameLayout
 * and passes everything to the private constructor. All fields are final and set once, so an
 * instance always reflects the single tree it was built from. bind fails fast with a
 * NullPointerException naming the first missing ID, so a partly filled binding is never returned.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * A view binding class for the layout file {@code fg_epg_live_layout_2}.
 *
 * <p>This class provides access to the view elements in the referenced layout XML file.
 * Each instance of this class contains references to the views in the associated layout.
 *
 * <p>The field names correspond to the view IDs in the layout file.
 *
 * @see FgEpgLiveLayout2Binding#inflate(LayoutInflater)
 * @see FgEpgLiveLayout2Binding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see FgEpgLiveLayout2Binding#bind(View)
 */
public final class FgEpgLiveLayout2Binding implements ViewBinding {
  /**
   * Backing value for getRoot. It is the same object as epgHomeRootView, because bind passes the
   * cast root for both constructor parameters.
   */
  @NonNull
  private final WrapperEPGFrameLayout rootView;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final WrapperEPGFrameLayout epgHomeRootView;

  /**
   * A guideline for the category section.
   */
  @NonNull
  public final Guideline categoryGuideLine;

  /**
   * TextView displaying the name of the current channel.
   */
  @NonNull
  public final TextView channelName;

  /**
   * TextView for the channel time.
   */
  @NonNull
  public final TextView channelTimeTv;

  /**
   * ImageView representing the classification icon for the channel.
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
   * TextView displaying the day difference in the timeline.
   */
  @NonNull
  public final TextView epg2TimeLineDayDiff;

  /**
   * TextView displaying the classification text for the current EPG channel.
   */
  @NonNull
  public final TextView epgChannelClassificationText;

  /**
   * A background view for the video.
   */
  @NonNull
  public final View epgLive2VideoBg;

  /**
   * A vertical grid view showing the list of EPG types.
   */
  @NonNull
  public final CustomVerticalGridView epgTypeList;

  /**
   * A container for fragments.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * TextView displaying the countdown timer for full screen mode.
   */
  @NonNull
  public final TextView fullScreenCountDownTv;

  /**
   * A guideline for the list section.
   */
  @NonNull
  public final Guideline listGuideLine;

  /**
   * A vertical grid view displaying the live channel list.
   */
  @NonNull
  public final CustomVerticalGridView liveList;

  /**
   * A linear layout containing UI elements displayed when loading fails.
   */
  @NonNull
  public final LinearLayout loadFailGroup;

  /**
   * A Lottie animation view used to display loading animations.
   */
  @NonNull
  public final LottieAnimationView loading;

  /**
   * A TCL-specific TextView that displays the selected channel information.
   */
  @NonNull
  public final TCLTextView selectedChannelTv;

  /**
   * Container for the shadow effect.
   */
  @NonNull
  public final FrameLayout shadowView;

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
   * A RecyclerView showing the timeline for EPG programs.
   */
  @NonNull
  public final TimeLineRecyclerView timelineRy;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null. After rootView, the parameters follow the alphabetical order of the field names.
   */
  private FgEpgLiveLayout2Binding(@NonNull WrapperEPGFrameLayout rootView,
      @NonNull Guideline categoryGuideLine, @NonNull TextView channelName,
      @NonNull TextView channelTimeTv, @NonNull ImageView classificationIcon,
      @NonNull ConstraintLayout contentView, @NonNull ImageView defaultBgIv,
      @NonNull DividerGradientLineLayerView divider, @NonNull TextView epg2TimeLineDayDiff,
      @NonNull TextView epgChannelClassificationText,
      @NonNull WrapperEPGFrameLayout epgHomeRootView, @NonNull View epgLive2VideoBg,
      @NonNull CustomVerticalGridView epgTypeList, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView fullScreenCountDownTv, @NonNull Guideline listGuideLine,
      @NonNull CustomVerticalGridView liveList, @NonNull LinearLayout loadFailGroup,
      @NonNull LottieAnimationView loading, @NonNull TCLTextView selectedChannelTv,
      @NonNull FrameLayout shadowView, @NonNull TextView showCategory,
      @NonNull TextView showDescription, @NonNull TimeLineRecyclerView timelineRy) {
    // Only assigns fields; no view is configured here, so content, listeners and visibility are
    // left entirely to the caller.
    this.rootView = rootView;
    this.categoryGuideLine = categoryGuideLine;
    this.channelName = channelName;
    this.channelTimeTv = channelTimeTv;
    this.classificationIcon = classificationIcon;
    this.contentView = contentView;
    this.defaultBgIv = defaultBgIv;
    this.divider = divider;
    this.epg2TimeLineDayDiff = epg2TimeLineDayDiff;
    this.epgChannelClassificationText = epgChannelClassificationText;
    this.epgHomeRootView = epgHomeRootView;
    this.epgLive2VideoBg = epgLive2VideoBg;
    this.epgTypeList = epgTypeList;
    this.fragmentContainer = fragmentContainer;
    this.fullScreenCountDownTv = fullScreenCountDownTv;
    this.listGuideLine = listGuideLine;
    this.liveList = liveList;
    this.loadFailGroup = loadFailGroup;
    this.loading = loading;
    this.selectedChannelTv = selectedChannelTv;
    this.shadowView = shadowView;
    this.showCategory = showCategory;
    this.showDescription = showDescription;
    this.timelineRy = timelineRy;
  }

  /**
   * Narrows the ViewBinding return type to WrapperEPGFrameLayout, so callers can use the root's
   * own methods without casting.
   */
  @Override
  @NonNull
  public WrapperEPGFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code fg_epg_live_layout_2} into a {@code FgEpgLiveLayout2Binding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout.
   * @return A new instance of {@code FgEpgLiveLayout2Binding} representing the inflated layout.
   */
  @NonNull
  public static FgEpgLiveLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams, and nothing is attached; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code fg_epg_live_layout_2} into a {@code FgEpgLiveLayout2Binding} instance,
   * optionally attaching it to a parent view group.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout.
   * @param parent   The parent {@link ViewGroup} to attach the inflated layout to, or {@code null} if not attaching.
   * @param attachToParent Indicates whether the inflated layout should be attached to the parent.
   *                       If {@code true}, the layout will be added to the parent view group.
   * @return A new instance of {@code FgEpgLiveLayout2Binding} representing the inflated layout.
   */
  @NonNull
  public static FgEpgLiveLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so LayoutInflater returns the layout's own root rather
    // than the parent. A non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.fg_epg_live_layout_2, parent, false);
    // Attachment is done by hand afterwards. parent must be non-null whenever attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a layout missing a required child throws even
    // though its root has already been added to parent.
    return bind(root);
  }

  /**
   * Binds the provided {@link View} to a new instance of {@code FgEpgLiveLayout2Binding}.
   *
   * @param rootView The {@link View} representing the layout hierarchy.
   * @return A new instance of {@code FgEpgLiveLayout2Binding} bound to the provided {@code rootView}.
   * @throws NullPointerException if any required view in the layout hierarchy is missing.
   */
  @NonNull
  public static FgEpgLiveLayout2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // The label stands in for a chain of nested ifs. Only the final return leaves the method
    // normally, and every break lands on the exception code after the block.
    missingId: {
      // id is assigned before each lookup, so when a null check breaks out, it names exactly the
      // view that was searched for.
      id = R.id.category_guide_line;
      // findChildViewById searches the descendants of rootView, so a view with this ID at any
      // depth below the root is accepted; null means no such descendant exists.
      Guideline categoryGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (categoryGuideLine == null) {
        break missingId;
      }

      // Example: if category_guide_line is found but channel_name is not, id holds
      // R.id.channel_name when the break below jumps to the throw, and the later lookups never
      // run.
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
      // The lookup is generic, so a descendant with this ID but of another class fails with
      // ClassCastException on assignment rather than producing null.
      DividerGradientLineLayerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.epg2_time_line_day_diff;
      TextView epg2TimeLineDayDiff = ViewBindings.findChildViewById(rootView, id);
      if (epg2TimeLineDayDiff == null) {
        break missingId;
      }

      id = R.id.epg_channel_classification_text;
      TextView epgChannelClassificationText = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelClassificationText == null) {
        break missingId;
      }

      // No lookup here: epgHomeRootView is the root view itself, not a descendant. A root of any
      // other class throws ClassCastException at this point, after the earlier lookups have
      // already succeeded.
      WrapperEPGFrameLayout epgHomeRootView = (WrapperEPGFrameLayout) rootView;

      // Declared as plain View, so any view class carrying this ID passes; only its presence is
      // checked.
      id = R.id.epg_live2_video_bg;
      View epgLive2VideoBg = ViewBindings.findChildViewById(rootView, id);
      if (epgLive2VideoBg == null) {
        break missingId;
      }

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

      // Like every other lookup, this one is mandatory; a layout variant without the loading
      // animation view cannot be bound by this class at all.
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

      id = R.id.shadow_view;
      FrameLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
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

      // Last of the 22 descendant lookups; getting past this check means every required view was
      // found.
      id = R.id.timeline_ry;
      TimeLineRecyclerView timelineRy = ViewBindings.findChildViewById(rootView, id);
      if (timelineRy == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so getRoot() and
      // epgHomeRootView hold the same instance.
      return new FgEpgLiveLayout2Binding((WrapperEPGFrameLayout) rootView, categoryGuideLine,
          channelName, channelTimeTv, classificationIcon, contentView, defaultBgIv, divider,
          epg2TimeLineDayDiff, epgChannelClassificationText, epgHomeRootView, epgLive2VideoBg,
          epgTypeList, fragmentContainer, fullScreenCountDownTv, listGuideLine, liveList,
          loadFailGroup, loading, selectedChannelTv, shadowView, showCategory, showDescription,
          timelineRy);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, for example one ending in id/channel_name, so the message
    // identifies the missing view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind: callers never
    // receive a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
