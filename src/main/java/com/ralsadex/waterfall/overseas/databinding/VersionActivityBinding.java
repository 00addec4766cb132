/*
 * Holds the views of the version_activity layout: an image and four TextViews for name, version,
 * update time and release log, under a RelativeLayout root. An instance is built through inflate,
 * which inflates the resource and may add it to a parent, then bind, which finds each child by id.
 * Only a full set of five children yields an instance; otherwise bind throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;

public final class VersionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppImage;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppReleaseLog;

  @NonNull
  public final TextView tvAppUpdateTime;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Private, so bind is the only way in, and bind has already ensured that no argument is null.
   */
  private VersionActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppImage,
      @NonNull TextView tvAppName, @NonNull TextView tvAppReleaseLog,
      @NonNull TextView tvAppUpdateTime, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.ivAppImage = ivAppImage;
    this.tvAppName = tvAppName;
    this.tvAppReleaseLog = tvAppReleaseLog;
    this.tvAppUpdateTime = tvAppUpdateTime;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's root rather than the
    // parent. Attaching happens separately, only when attachToParent is true, and then the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.version_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Finds children in field order and breaks out at the first one that is missing. With
    // tv_app_name and tv_app_version both absent, tv_app_name is the one reported.
    missingId: {
      id = R.id.iv_app_image;
      ImageView ivAppImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAppImage == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_release_log;
      TextView tvAppReleaseLog = ViewBindings.findChildViewById(rootView, id);
      if (tvAppReleaseLog == null) {
        break missingId;
      }

      id = R.id.tv_app_update_time;
      TextView tvAppUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root element of version_activity is not a
      // RelativeLayout.
      return new VersionActivityBinding((RelativeLayout) rootView, ivAppImage, tvAppName,
          tvAppReleaseLog, tvAppUpdateTime, tvAppVersion);
    }
    // The failing id is converted to its resource name so that the exception text identifies the
    // view, for example one ending in id/tv_app_update_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
