/*
 * Presents a static header row in the back-door leanback UI. A layout is inflated per holder, and
 * binding and unbinding do no work, so the bound item is ignored.
 */
package com.ralsadex.waterfall.overseas.backdoor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.debug.R;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderPresenter extends Presenter {
   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_back_door, parent, false);
      // Making the header non-focusable lets D-pad navigation skip over it onto the focusable
      // rows.
      view.setFocusable(false);
      return new ViewHolder(view);
   }

   @Override
   public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
   }

   @Override
   public final void onUnbindViewHolder(ViewHolder viewHolder) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
   }
}
