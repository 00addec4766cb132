/*
 * Data binding of the browse page layout: the root, the video container and cursor layers, the
 * scroll stub, and the view model variable that ActivityBrowseBindingImpl sets.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ralsadex.browser.portal.browse.view.VirtualCursorLayout;
import com.ralsadex.browser.portal.browse.viewmodel.BrowserViewModel;

public abstract class ActivityBrowseBinding extends ViewDataBinding {
  @NonNull
  public final VirtualCursorLayout cursorLayout;

  @NonNull
  public final VirtualCursorLayout flVideoContainer;

  @NonNull
  public final RelativeLayout portalBrowseWebContainerRoot;

  @NonNull
  public final ViewStubProxy vsScrollMiddle;

  @Bindable
  protected BrowserViewModel mViewModel;

  protected ActivityBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VirtualCursorLayout cursorLayout, VirtualCursorLayout flVideoContainer,
      RelativeLayout portalBrowseWebContainerRoot, ViewStubProxy vsScrollMiddle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cursorLayout = cursorLayout;
    this.flVideoContainer = flVideoContainer;
    this.portalBrowseWebContainerRoot = portalBrowseWebContainerRoot;
    this.vsScrollMiddle = vsScrollMiddle;
  }

  public abstract void setViewModel(@Nullable BrowserViewModel viewModel);
}
