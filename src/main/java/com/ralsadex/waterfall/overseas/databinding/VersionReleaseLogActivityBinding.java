/*
 * Binds the version_release_log_activity layout: a LinearLayout with id load_fail_group and two
 * TextViews with ids version_title and version_des, under a RelativeLayout root. inflate creates
 * the tree and may add it to a parent, then bind resolves each id and builds the immutable holder,
 * throwing if any view is absent.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;

public final class VersionReleaseLogActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loadFailGroup;

  @NonNull
  public final TextView versionDes;

  @NonNull
  public final TextView versionTitle;

  /**
   * Only bind constructs this, and only once all three views are non-null.
   */
  private VersionReleaseLogActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loadFailGroup, @NonNull TextView versionDes,
      @NonNull TextView versionTitle) {
    this.rootView = rootView;
    this.loadFailGroup = loadFailGroup;
    this.versionDes = versionDes;
    this.versionTitle = versionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionReleaseLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionReleaseLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. The separate addView attaches the root when
    // attachToParent is true, in which case the parent must be non-null.
    View root = inflater.inflate(R.layout.version_release_log_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionReleaseLogActivityBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in order: load_fail_group, version_des, version_title. The first null ends the
    // block early, so id identifies it.
    missingId: {
      id = R.id.load_fail_group;
      LinearLayout loadFailGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadFailGroup == null) {
        break missingId;
      }

      id = R.id.version_des;
      TextView versionDes = ViewBindings.findChildViewById(rootView, id);
      if (versionDes == null) {
        break missingId;
      }

      id = R.id.version_title;
      TextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout for this cast to succeed.
      return new VersionReleaseLogActivityBinding((RelativeLayout) rootView, loadFailGroup,
          versionDes, versionTitle);
    }
    // The failed id becomes a resource name in the message. For example, a missing version_des
    // yields text ending in id/version_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
