/*
 * Binds the video playback fragment layout under a FrameLayout root. It covers the player host
 * frame, the control bar, loading and error views, a replay icon, a background image, a horizontal
 * list of further videos and several ad containers for paster, pause and widget ads. Callers get
 * an instance from inflate or bind, and both paths end in bind. bind looks up twelve children in a
 * fixed order and either returns a fully populated binding or throws. All references are final, so
 * the binding reflects the view tree as it was when bind ran.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.MediaErrorInfoView;
import com.ralsadex.waterfall.overseas.widget.VideoControlBar;
import com.ralsadex.waterfall.overseas.widget.live.LiveVideoLoadingView;

public final class FragmentVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adImagePasterContent;

  @NonNull
  public final RelativeLayout adImagePauseContent;

  @NonNull
  public final FrameLayout adWidgetContainer;

  @NonNull
  public final HorizontalGridView bottomVideoList;

  @NonNull
  public final MediaErrorInfoView errorRetry;

  @NonNull
  public final ImageView ivAdPauseBottomEnd;

  @NonNull
  public final RelativeLayout ivAdPauseBottomEndContent;

  @NonNull
  public final VideoControlBar mediaController;

  @NonNull
  public final FrameLayout playerView;

  /**
   * This field is typed only as View, so callers must cast it themselves if they need anything
   * beyond the View API.
   */
  @NonNull
  public final View replayIcon;

  @NonNull
  public final ImageView videoImgBg;

  @NonNull
  public final LiveVideoLoadingView vodLoadingView;

  private FragmentVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout adImagePasterContent, @NonNull RelativeLayout adImagePauseContent,
      @NonNull FrameLayout adWidgetContainer, @NonNull HorizontalGridView bottomVideoList,
      @NonNull MediaErrorInfoView errorRetry, @NonNull ImageView ivAdPauseBottomEnd,
      @NonNull RelativeLayout ivAdPauseBottomEndContent, @NonNull VideoControlBar mediaController,
      @NonNull FrameLayout playerView, @NonNull View replayIcon, @NonNull ImageView videoImgBg,
      @NonNull LiveVideoLoadingView vodLoadingView) {
    this.rootView = rootView;
    this.adImagePasterContent = adImagePasterContent;
    this.adImagePauseContent = adImagePauseContent;
    this.adWidgetContainer = adWidgetContainer;
    this.bottomVideoList = bottomVideoList;
    this.errorRetry = errorRetry;
    this.ivAdPauseBottomEnd = ivAdPauseBottomEnd;
    this.ivAdPauseBottomEndContent = ivAdPauseBottomEndContent;
    this.mediaController = mediaController;
    this.playerView = playerView;
    this.replayIcon = replayIcon;
    this.videoImgBg = videoImgBg;
    this.vodLoadingView = vodLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true the root is added to the
    // parent afterwards, which requires a non-null parent. When it is false, the parent, if any,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // All twelve lookups share one exit: a null result breaks out of this block with id left at
    // the failing view. For instance, a layout that has every view up to media_controller but no
    // player_view stops at the ninth lookup and reports player_view. Views after it are never
    // searched.
    missingId: {
      id = R.id.ad_image_paster_content;
      RelativeLayout adImagePasterContent = ViewBindings.findChildViewById(rootView, id);
      if (adImagePasterContent == null) {
        break missingId;
      }

      id = R.id.ad_image_pause_content;
      RelativeLayout adImagePauseContent = ViewBindings.findChildViewById(rootView, id);
      if (adImagePauseContent == null) {
        break missingId;
      }

      id = R.id.ad_widget_container;
      FrameLayout adWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (adWidgetContainer == null) {
        break missingId;
      }

      id = R.id.bottom_video_list;
      HorizontalGridView bottomVideoList = ViewBindings.findChildViewById(rootView, id);
      if (bottomVideoList == null) {
        break missingId;
      }

      id = R.id.error_retry;
      MediaErrorInfoView errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.iv_ad_pause_bottom_end;
      ImageView ivAdPauseBottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdPauseBottomEnd == null) {
        break missingId;
      }

      id = R.id.iv_ad_pause_bottom_end_content;
      RelativeLayout ivAdPauseBottomEndContent = ViewBindings.findChildViewById(rootView, id);
      if (ivAdPauseBottomEndContent == null) {
        break missingId;
      }

      id = R.id.media_controller;
      VideoControlBar mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.player_view;
      FrameLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.replay_icon;
      View replayIcon = ViewBindings.findChildViewById(rootView, id);
      if (replayIcon == null) {
        break missingId;
      }

      id = R.id.video_img_bg;
      ImageView videoImgBg = ViewBindings.findChildViewById(rootView, id);
      if (videoImgBg == null) {
        break missingId;
      }

      id = R.id.vod_loading_view;
      LiveVideoLoadingView vodLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vodLoadingView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here. A layout with another root type would throw
      // ClassCastException even though all twelve children were found.
      return new FragmentVideoPlayBinding((FrameLayout) rootView, adImagePasterContent,
          adImagePauseContent, adWidgetContainer, bottomVideoList, errorRetry, ivAdPauseBottomEnd,
          ivAdPauseBottomEndContent, mediaController, playerView, replayIcon, videoImgBg,
          vodLoadingView);
    }
    // Resources.getResourceName yields the full package:type/entry name. A NullPointerException
    // carrying that name is what callers see for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
