/*
 * Supplies the data-binding lookup tables for this module and names the six mappers it depends on,
 * so that the binding library can merge them into one lookup. Both getDataBinder overloads return
 * a binding only when the layout id has a positive entry in INTERNAL_LAYOUT_ID_LOOKUP. Otherwise
 * they return null. getLayoutId and convertBrIdToString read the two inner tables, and a missing
 * key gives 0 or null.
 */
package com.ralsadex.waterfall.overseas.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to this module's local index. SparseIntArray.get returns 0 for a missing key,
   * and the binders treat 0 as a layout this mapper does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public static final class InnerBrLookup {
    /**
     * Maps binding-variable ids to their names. Id 0 is "_all", and "viewModel" and "viewmodel"
     * keep separate ids (2 and 3).
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "epgData");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "viewmodel");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Maps a layout tag to a layout id for getLayoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local index means the layout belongs here, and in that case a view without a
    // tag is an error rather than a null result.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For multiple root views, only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Unknown ids give null, for example 4 or -1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The six mappers listed here are the ones the binding library adds to its lookup alongside
    // this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralsadex.browser.portal.browse.DataBinderMapperImpl());
    result.add(new com.ralsadex.browser.portal.videoinfo.DataBinderMapperImpl());
    result.add(new com.ralsadex.browser.webview.DataBinderMapperImpl());
    result.add(new com.ralsadex.common.DataBinderMapperImpl());
    result.add(new com.ralsadex.waterfall.overseas.DataBinderMapperImpl());
    return result;
  }
}
