/*
 * Binds the search fragment layout under a ConstraintLayout root: the search input, a horizontal
 * keyword grid, a vertical result grid, an empty-result panel with its icon, a top bar and a
 * ViewStub for the loading view. The two inflate overloads produce a detached view and delegate to
 * bind. bind resolves all seven children by id before constructing the object, so an instance
 * exists only when every view was found. The fields are final and set once.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;
import com.ralsadex.waterfall.overseas.ui.moviesOfActors.CustomHorizontalGridView;
import com.ralsadex.waterfall.overseas.ui.search.view.SearchInputView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSearchEmptyIcon;

  @NonNull
  public final CustomHorizontalGridView keywordGridView;

  /**
   * This field refers to the ViewStub itself, not to what it inflates. Once the stub is inflated
   * it leaves the hierarchy, so the produced view has to be taken from the stub's inflate result,
   * not from this field.
   */
  @NonNull
  public final ViewStub loadingView;

  @NonNull
  public final RelativeLayout rtlSearchNoData;

  @NonNull
  public final CustomVerticalGridView searchResultGridView;

  @NonNull
  public final SearchInputView searchView;

  @NonNull
  public final LinearLayoutCompat topSearch;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSearchEmptyIcon,
      @NonNull CustomHorizontalGridView keywordGridView, @NonNull ViewStub loadingView,
      @NonNull RelativeLayout rtlSearchNoData,
      @NonNull CustomVerticalGridView searchResultGridView, @NonNull SearchInputView searchView,
      @NonNull LinearLayoutCompat topSearch) {
    this.rootView = rootView;
    this.ivSearchEmptyIcon = ivSearchEmptyIcon;
    this.keywordGridView = keywordGridView;
    this.loadingView = loadingView;
    this.rtlSearchNoData = rtlSearchNoData;
    this.searchResultGridView = searchResultGridView;
    this.searchView = searchView;
    this.topSearch = topSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView rather than by the inflater. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out reports the exact view that
    // failed. For example, if keywordGridView is found but loadingView is not, the message names
    // loadingView and the four later lookups never run.
    missingId: {
      id = R.id.iv_search_empty_icon;
      AppCompatImageView ivSearchEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEmptyIcon == null) {
        break missingId;
      }

      id = R.id.keywordGridView;
      CustomHorizontalGridView keywordGridView = ViewBindings.findChildViewById(rootView, id);
      if (keywordGridView == null) {
        break missingId;
      }

      // This lookup succeeds only while the stub is still in the tree, so bind has to run before
      // the stub is inflated.
      id = R.id.loadingView;
      ViewStub loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rtl_search_no_data;
      RelativeLayout rtlSearchNoData = ViewBindings.findChildViewById(rootView, id);
      if (rtlSearchNoData == null) {
        break missingId;
      }

      id = R.id.searchResultGridView;
      CustomVerticalGridView searchResultGridView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultGridView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchInputView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.topSearch;
      LinearLayoutCompat topSearch = ViewBindings.findChildViewById(rootView, id);
      if (topSearch == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, ivSearchEmptyIcon,
          keywordGridView, loadingView, rtlSearchNoData, searchResultGridView, searchView,
          topSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
