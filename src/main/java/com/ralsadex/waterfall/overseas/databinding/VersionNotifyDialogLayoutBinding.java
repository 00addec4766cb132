/*
 * Wraps the version_notify_dialog_layout tree: a FrameLayout root holding a content TextView and
 * an OK TextView. The tree is built by inflate then bind, and bind throws if either id is absent.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;

public final class VersionNotifyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView selectDialogContent;

  @NonNull
  public final TextView selectDialogOk;

  /**
   * Called only from bind after both views have been found.
   */
  private VersionNotifyDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView selectDialogContent, @NonNull TextView selectDialogOk) {
    this.rootView = rootView;
    this.selectDialogContent = selectDialogContent;
    this.selectDialogOk = selectDialogOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionNotifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionNotifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the FrameLayout root. A true attachToParent
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.version_notify_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionNotifyDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // select_dialog_content is checked first, so when both views are missing the exception names
    // that one.
    missingId: {
      id = R.id.select_dialog_content;
      TextView selectDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (selectDialogContent == null) {
        break missingId;
      }

      id = R.id.select_dialog_ok;
      TextView selectDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (selectDialogOk == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise a ClassCastException is
      // thrown.
      return new VersionNotifyDialogLayoutBinding((FrameLayout) rootView, selectDialogContent,
          selectDialogOk);
    }
    // Reports the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
