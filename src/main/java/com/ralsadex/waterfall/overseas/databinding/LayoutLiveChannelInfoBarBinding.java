/*
 * Binds the live channel info bar layout, whose root is a LiveChannelInfoBar, to typed references
 * for twenty-eight of its views: text, image, progress, container and guide-line views, plus the
 * root itself under a second name. inflate creates the layout and hands it to bind. bind searches
 * the root's descendants for each id in a fixed order and either builds the binding from all of
 * them or throws, naming the first id it could not find. Every field is final and set once at
 * construction, so a finished binding never changes and holds no null reference.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.player.ui.live.LiveChannelInfoBar;
import com.ralsadex.waterfall.overseas.widget.CustomGuideLine;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;
import com.ralsadex.waterfall.overseas.widget.live.EPGGuideView;
import com.ralsadex.waterfall.overseas.widget.player.ClarityView;
import com.ralsadex.waterfall.overseas.widget.player.SubtitleView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

/**
 * All references point into the single tree under rootView. Inflating or binding a second tree
 * gives a separate binding with its own views, so references from two bindings must not be mixed.
 */
public final class LayoutLiveChannelInfoBarBinding implements ViewBinding {
  @NonNull
  private final LiveChannelInfoBar rootView;

  @NonNull
  public final ConstraintLayout bottomInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final EPGGuideView epgGuideBtn;

  /**
   * bind does not find this view by id; it fills the field with the root itself, so this field and
   * getRoot return the same LiveChannelInfoBar.
   */
  @NonNull
  public final LiveChannelInfoBar epgPlayBottomController;

  @NonNull
  public final LinearLayout epgPlayCcContainer;

  @NonNull
  public final ImageView epgPlayChannelIcon;

  @NonNull
  public final LinearLayout epgPlayChannelIconContainer;

  @NonNull
  public final ClarityView epgPlayChoiceClarity;

  @NonNull
  public final ImageView epgPlayClassificationLogo;

  @NonNull
  public final TCLTextView epgPlayClassificationText;

  @NonNull
  public final FrameLayout epgPlayFavContainer;

  @NonNull
  public final ImageView epgPlayFavIcon;

  @NonNull
  public final FocusContainer epgPlayIconFocusContainer;

  @NonNull
  public final View epgPlayMaskView;

  @NonNull
  public final ImageView epgPlayNextChannelIcon;

  @NonNull
  public final ImageView epgPlayPreviousChannelIcon;

  @NonNull
  public final TextView epgPlayProgramName;

  @NonNull
  public final TextView epgPlayProgramStartTimeText;

  @NonNull
  public final ProgressBar epgPlayProgressBar;

  @NonNull
  public final ConstraintLayout epgPlayProgressContainer;

  @NonNull
  public final SubtitleView epgPlaySubtitleIcon;

  @NonNull
  public final TextView epgSwitchChannelTips;

  @NonNull
  public final CustomGuideLine iconAnimGuideLine;

  @NonNull
  public final CustomGuideLine listAnimGuideLine;

  @NonNull
  public final RowContainerView moreChannelList;

  @NonNull
  public final LinearLayout programContentInfo;

  @NonNull
  public final TCLTextView programGenres;

  @NonNull
  public final TCLTextView programYear;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null before calling it.
   */
  private LayoutLiveChannelInfoBarBinding(@NonNull LiveChannelInfoBar rootView,
      @NonNull ConstraintLayout bottomInfo, @NonNull View divider,
      @NonNull EPGGuideView epgGuideBtn, @NonNull LiveChannelInfoBar epgPlayBottomController,
      @NonNull LinearLayout epgPlayCcContainer, @NonNull ImageView epgPlayChannelIcon,
      @NonNull LinearLayout epgPlayChannelIconContainer, @NonNull ClarityView epgPlayChoiceClarity,
      @NonNull ImageView epgPlayClassificationLogo, @NonNull TCLTextView epgPlayClassificationText,
      @NonNull FrameLayout epgPlayFavContainer, @NonNull ImageView epgPlayFavIcon,
      @NonNull FocusContainer epgPlayIconFocusContainer, @NonNull View epgPlayMaskView,
      @NonNull ImageView epgPlayNextChannelIcon, @NonNull ImageView epgPlayPreviousChannelIcon,
      @NonNull TextView epgPlayProgramName, @NonNull TextView epgPlayProgramStartTimeText,
      @NonNull ProgressBar epgPlayProgressBar, @NonNull ConstraintLayout epgPlayProgressContainer,
      @NonNull SubtitleView epgPlaySubtitleIcon, @NonNull TextView epgSwitchChannelTips,
      @NonNull CustomGuideLine iconAnimGuideLine, @NonNull CustomGuideLine listAnimGuideLine,
      @NonNull RowContainerView moreChannelList, @NonNull LinearLayout programContentInfo,
      @NonNull TCLTextView programGenres, @NonNull TCLTextView programYear) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.divider = divider;
    this.epgGuideBtn = epgGuideBtn;
    this.epgPlayBottomController = epgPlayBottomController;
    this.epgPlayCcContainer = epgPlayCcContainer;
    this.epgPlayChannelIcon = epgPlayChannelIcon;
    this.epgPlayChannelIconContainer = epgPlayChannelIconContainer;
    this.epgPlayChoiceClarity = epgPlayChoiceClarity;
    this.epgPlayClassificationLogo = epgPlayClassificationLogo;
    this.epgPlayClassificationText = epgPlayClassificationText;
    this.epgPlayFavContainer = epgPlayFavContainer;
    this.epgPlayFavIcon = epgPlayFavIcon;
    this.epgPlayIconFocusContainer = epgPlayIconFocusContainer;
    this.epgPlayMaskView = epgPlayMaskView;
    this.epgPlayNextChannelIcon = epgPlayNextChannelIcon;
    this.epgPlayPreviousChannelIcon = epgPlayPreviousChannelIcon;
    this.epgPlayProgramName = epgPlayProgramName;
    this.epgPlayProgramStartTimeText = epgPlayProgramStartTimeText;
    this.epgPlayProgressBar = epgPlayProgressBar;
    this.epgPlayProgressContainer = epgPlayProgressContainer;
    this.epgPlaySubtitleIcon = epgPlaySubtitleIcon;
    this.epgSwitchChannelTips = epgSwitchChannelTips;
    this.iconAnimGuideLine = iconAnimGuideLine;
    this.listAnimGuideLine = listAnimGuideLine;
    this.moreChannelList = moreChannelList;
    this.programContentInfo = programContentInfo;
    this.programGenres = programGenres;
    this.programYear = programYear;
  }

  /**
   * The return type narrows the interface's View to LiveChannelInfoBar, so info bar methods can be
   * called on the root directly.
   */
  @Override
  @NonNull
  public LiveChannelInfoBar getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutLiveChannelInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveChannelInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from that container without
    // adding the view yet. When parent is null, the root is created with no container params.
    View root = inflater.inflate(R.layout.layout_live_channel_info_bar, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is absent the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that already holds these ids, not only one made by inflate. The root
   * must be a LiveChannelInfoBar, or the cast further down throws.
   */
  @NonNull
  public static LayoutLiveChannelInfoBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_info;
      // findChildViewById searches the root's descendants by id. A null result ends the block
      // early with id still set to the value just searched for. If a view is found but has a
      // different class, the generic assignment throws ClassCastException instead.
      ConstraintLayout bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.epg_guide_btn;
      EPGGuideView epgGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (epgGuideBtn == null) {
        break missingId;
      }

      // No lookup happens here; the root itself becomes this view. A root of another type throws
      // ClassCastException at this point, before the remaining children are searched.
      LiveChannelInfoBar epgPlayBottomController = (LiveChannelInfoBar) rootView;

      id = R.id.epg_play_cc_container;
      LinearLayout epgPlayCcContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayCcContainer == null) {
        break missingId;
      }

      id = R.id.epg_play_channel_icon;
      ImageView epgPlayChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayChannelIcon == null) {
        break missingId;
      }

      id = R.id.epg_play_channel_icon_container;
      LinearLayout epgPlayChannelIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayChannelIconContainer == null) {
        break missingId;
      }

      id = R.id.epg_play_choice_clarity;
      ClarityView epgPlayChoiceClarity = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayChoiceClarity == null) {
        break missingId;
      }

      id = R.id.epg_play_classification_logo;
      ImageView epgPlayClassificationLogo = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayClassificationLogo == null) {
        break missingId;
      }

      id = R.id.epg_play_classification_text;
      TCLTextView epgPlayClassificationText = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayClassificationText == null) {
        break missingId;
      }

      id = R.id.epg_play_fav_container;
      FrameLayout epgPlayFavContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayFavContainer == null) {
        break missingId;
      }

      id = R.id.epg_play_fav_icon;
      ImageView epgPlayFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayFavIcon == null) {
        break missingId;
      }

      id = R.id.epg_play_icon_focus_container;
      FocusContainer epgPlayIconFocusContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayIconFocusContainer == null) {
        break missingId;
      }

      id = R.id.epg_play_mask_view;
      View epgPlayMaskView = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayMaskView == null) {
        break missingId;
      }

      id = R.id.epg_play_next_channel_icon;
      ImageView epgPlayNextChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayNextChannelIcon == null) {
        break missingId;
      }

      id = R.id.epg_play_previous_channel_icon;
      ImageView epgPlayPreviousChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayPreviousChannelIcon == null) {
        break missingId;
      }

      id = R.id.epg_play_program_name;
      TextView epgPlayProgramName = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayProgramName == null) {
        break missingId;
      }

      id = R.id.epg_play_program_start_time_text;
      TextView epgPlayProgramStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayProgramStartTimeText == null) {
        break missingId;
      }

      id = R.id.epg_play_progress_bar;
      ProgressBar epgPlayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayProgressBar == null) {
        break missingId;
      }

      id = R.id.epg_play_progress_container;
      ConstraintLayout epgPlayProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayProgressContainer == null) {
        break missingId;
      }

      id = R.id.epg_play_subtitle_icon;
      SubtitleView epgPlaySubtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (epgPlaySubtitleIcon == null) {
        break missingId;
      }

      id = R.id.epg_switch_channel_tips;
      TextView epgSwitchChannelTips = ViewBindings.findChildViewById(rootView, id);
      if (epgSwitchChannelTips == null) {
        break missingId;
      }

      id = R.id.icon_anim_guide_line;
      CustomGuideLine iconAnimGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (iconAnimGuideLine == null) {
        break missingId;
      }

      id = R.id.list_anim_guide_line;
      CustomGuideLine listAnimGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (listAnimGuideLine == null) {
        break missingId;
      }

      id = R.id.more_channel_list;
      RowContainerView moreChannelList = ViewBindings.findChildViewById(rootView, id);
      if (moreChannelList == null) {
        break missingId;
      }

      id = R.id.program_content_info;
      LinearLayout programContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (programContentInfo == null) {
        break missingId;
      }

      id = R.id.program_genres;
      TCLTextView programGenres = ViewBindings.findChildViewById(rootView, id);
      if (programGenres == null) {
        break missingId;
      }

      id = R.id.program_year;
      TCLTextView programYear = ViewBindings.findChildViewById(rootView, id);
      if (programYear == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. rootView is cast again, and that
      // cast cannot fail because the same cast already succeeded above.
      return new LayoutLiveChannelInfoBarBinding((LiveChannelInfoBar) rootView, bottomInfo, divider,
          epgGuideBtn, epgPlayBottomController, epgPlayCcContainer, epgPlayChannelIcon,
          epgPlayChannelIconContainer, epgPlayChoiceClarity, epgPlayClassificationLogo,
          epgPlayClassificationText, epgPlayFavContainer, epgPlayFavIcon, epgPlayIconFocusContainer,
          epgPlayMaskView, epgPlayNextChannelIcon, epgPlayPreviousChannelIcon, epgPlayProgramName,
          epgPlayProgramStartTimeText, epgPlayProgressBar, epgPlayProgressContainer,
          epgPlaySubtitleIcon, epgSwitchChannelTips, iconAnimGuideLine, listAnimGuideLine,
          moreChannelList, programContentInfo, programGenres, programYear);
    }
    // Reached only through a break, and id holds the last id tried. For example, if bottom_info
    // and divider are found but epg_guide_btn is not, the message names epg_guide_btn. Checks run
    // in field order, so only the first absent view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
