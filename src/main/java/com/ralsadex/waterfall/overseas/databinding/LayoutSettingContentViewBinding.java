/*
 * Wraps an inflated settings-content layout whose root is a LeftLayerSettingContainView. Both
 * inflate methods build the view tree and hand it to bind, which checks the root, casts it and
 * keeps it as the only view the binding holds.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LeftLayerSettingContainView;

public final class LayoutSettingContentViewBinding implements ViewBinding {
  @NonNull
  private final LeftLayerSettingContainView rootView;

  private LayoutSettingContentViewBinding(@NonNull LeftLayerSettingContainView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LeftLayerSettingContainView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params. Attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_setting_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingContentViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a
    // LeftLayerSettingContainView.
    return new LayoutSettingContentViewBinding((LeftLayerSettingContainView) rootView);
  }
}
