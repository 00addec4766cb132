/*
 * Wraps the subject page layout: a RelativeLayout holding a frame container and a title text view.
 * inflate always goes through bind, which resolves the two children and throws on the first one
 * missing.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;

public final class ActivitySubjectBinding implements ViewBinding {
  /**
   * Backs getRoot. The public rootView field below holds the same object, so both refer to one
   * RelativeLayout instance.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout subjectContainer;

  @NonNull
  public final TextView subjectPageTitle;

  private ActivitySubjectBinding(@NonNull RelativeLayout rootView_, @NonNull RelativeLayout rootView,
      @NonNull FrameLayout subjectContainer, @NonNull TextView subjectPageTitle) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.subjectContainer = subjectContainer;
    this.subjectPageTitle = subjectPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root of another type therefore fails here with
    // ClassCastException, not with the missing-view message.
    RelativeLayout rootView1 = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.subject_container;
      FrameLayout subjectContainer = ViewBindings.findChildViewById(rootView, id);
      if (subjectContainer == null) {
        break missingId;
      }

      id = R.id.subject_page_title;
      TextView subjectPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (subjectPageTitle == null) {
        break missingId;
      }

      // The first argument and rootView1 are the same view, which is why rootView_ and rootView
      // end up identical.
      return new ActivitySubjectBinding((RelativeLayout) rootView, rootView1, subjectContainer,
          subjectPageTitle);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
