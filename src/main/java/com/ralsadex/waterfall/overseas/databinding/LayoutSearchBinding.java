/*
 * Binds the search bar's edit text, focus container and search icon, found among the descendants
 * of a root view. Unlike the detached-inflate bindings, inflate takes a required parent, inflates
 * the layout straight into it, and then binds the parent itself. As a result, getRoot returns that
 * parent rather than a newly created view. bind looks up each child in field order and throws,
 * naming the first id it cannot find.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.search.view.SearchEditText;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SearchEditText edtSearch;

  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final AppCompatImageView imgSearch;

  private LayoutSearchBinding(@NonNull View rootView, @NonNull SearchEditText edtSearch,
      @NonNull FocusContainer focusContainer, @NonNull AppCompatImageView imgSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.focusContainer = focusContainer;
    this.imgSearch = imgSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a form with a parent exists: the layout is always inflated into an existing container,
   * never detached.
   */
  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so the next call finds the
    // children by searching parent.
    inflater.inflate(R.layout.layout_search, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.edtSearch;
      SearchEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.focusContainer;
      FocusContainer focusContainer = ViewBindings.findChildViewById(rootView, id);
      if (focusContainer == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      AppCompatImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, because any View can serve as the root here.
      return new LayoutSearchBinding(rootView, edtSearch, focusContainer, imgSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
