/*
 * Lists countries in a RecyclerView, one row per CountryInfo showing its name and area zone. The
 * public countries list is read on every count and bind. Each holder looks up its two text views
 * once at creation, so binding only sets text.
 */
package com.ralsadex.waterfall.overseas.backdoor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.backdoor.data.CountryInfo;
import com.ralsadex.waterfall.overseas.debug.R;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
   /**
    * Assigning a new list here does not refresh the view by itself; whoever replaces it must also
    * notify the adapter.
    */
   public List<CountryInfo> countries;

   public CountryAdapter() {
      super();
      // Starts as an empty list so getItemCount returns 0 before any countries are supplied.
      this.countries = (List)EmptyList.INSTANCE;
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // position stays below getItemCount, which reads the size of this same list.
      CountryInfo country = this.countries.get(position);
      Intrinsics.checkNotNullParameter(country, "country");

      holder.nameView.setText((CharSequence)country.getName());
      holder.codeView.setText((CharSequence)country.getAreaZone());
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");

      // attachToRoot is false because RecyclerView attaches the row itself; parent is passed only
      // so the row gets its layout params.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");

      return new CountryAdapter.ViewHolder(view);
   }

   @Override
   public final int getItemCount() {
      return this.countries.size();
   }

   /**
    * Caches the name and code views so that repeated binds avoid calling findViewById again.
    */
   public static final class ViewHolder extends RecyclerView.ViewHolder {
      public final TextView nameView;
      public final TextView codeView;

      public ViewHolder(View view) {
         super(view);

         View findViewById = view.findViewById(R.id.tv_name);
         Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_name)");
         this.nameView = (TextView)findViewById;

         findViewById = view.findViewById(R.id.tv_code);
         Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_code)");
         this.codeView = (TextView)findViewById;
      }

   }
}
