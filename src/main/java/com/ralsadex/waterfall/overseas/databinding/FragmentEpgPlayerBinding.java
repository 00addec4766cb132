/*
 * Binds the EPG player fragment layout: a logo image, an error info view, the frame that hosts the
 * player and a live loading indicator, all inside a WrapperEPGPlayLayout root. inflate always
 * produces a detached view and hands it to bind. bind looks up the four children by id and throws
 * NullPointerException as soon as one is absent. The root is exposed twice, through getRoot and
 * through rootParentView.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.MediaErrorInfoView;
import com.ralsadex.waterfall.overseas.widget.WrapperEPGPlayLayout;
import com.ralsadex.waterfall.overseas.widget.live.LiveVideoLoadingView;

public final class FragmentEpgPlayerBinding implements ViewBinding {
  @NonNull
  private final WrapperEPGPlayLayout rootView;

  @NonNull
  public final ImageView epgAppLogo;

  @NonNull
  public final MediaErrorInfoView epgPlayErrorView;

  @NonNull
  public final FrameLayout epgPlayPlayerView;

  @NonNull
  public final LiveVideoLoadingView liveLoadingView;

  /**
   * This is the same object as rootView. The root element carries its own id, so it gets a public
   * field in addition to getRoot.
   */
  @NonNull
  public final WrapperEPGPlayLayout rootParentView;

  private FragmentEpgPlayerBinding(@NonNull WrapperEPGPlayLayout rootView,
      @NonNull ImageView epgAppLogo, @NonNull MediaErrorInfoView epgPlayErrorView,
      @NonNull FrameLayout epgPlayPlayerView, @NonNull LiveVideoLoadingView liveLoadingView,
      @NonNull WrapperEPGPlayLayout rootParentView) {
    this.rootView = rootView;
    this.epgAppLogo = epgAppLogo;
    this.epgPlayErrorView = epgPlayErrorView;
    this.epgPlayPlayerView = epgPlayPlayerView;
    this.liveLoadingView = liveLoadingView;
    this.rootParentView = rootParentView;
  }

  @Override
  @NonNull
  public WrapperEPGPlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only contributes layout parameters here. attachToParent then decides
    // whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_epg_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still set to that view's
    // id. For example, a layout that has the logo and error view but lacks epg_play_player_view
    // reports epg_play_player_view.
    missingId: {
      id = R.id.epg_app_logo;
      ImageView epgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (epgAppLogo == null) {
        break missingId;
      }

      id = R.id.epg_play_error_view;
      MediaErrorInfoView epgPlayErrorView = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayErrorView == null) {
        break missingId;
      }

      id = R.id.epg_play_player_view;
      FrameLayout epgPlayPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayPlayerView == null) {
        break missingId;
      }

      id = R.id.live_loading_view;
      LiveVideoLoadingView liveLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (liveLoadingView == null) {
        break missingId;
      }

      // The root needs no lookup; it is only cast, so two constructor arguments end up referring
      // to the same view.
      WrapperEPGPlayLayout rootParentView = (WrapperEPGPlayLayout) rootView;

      return new FragmentEpgPlayerBinding((WrapperEPGPlayLayout) rootView, epgAppLogo,
          epgPlayErrorView, epgPlayPlayerView, liveLoadingView, rootParentView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
