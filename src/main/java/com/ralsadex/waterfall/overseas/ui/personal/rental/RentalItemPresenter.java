/*
 * A Leanback presenter that creates a RentalBlockView for each view holder and binds RentalData
 * items to it. Each bound card gets a click listener built from this presenter and the item.
 */
package com.ralsadex.waterfall.overseas.ui.personal.rental;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.pay.RentalData;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;

import rental.support.RentalItemClickListener;

public class RentalItemPresenter extends BaseItemPresenter {

    public Context context;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The context field is overwritten with the parent's context each time a view holder is
        // created.
        context = parent.getContext();
        RentalBlockView blockView = new RentalBlockView(context);
        return new Presenter.ViewHolder(blockView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        RentalBlockView blockView = (RentalBlockView) viewHolder.view;
        // Items of any other type leave the view untouched.
        if (item instanceof RentalData) {
            RentalData rentalData = (RentalData) item;
            blockView.onBind(rentalData);
            // A new listener on each bind replaces the one left from the view's previous item.
            blockView.setOnClickListener(new RentalItemClickListener(this, rentalData));
        }
    }

    /**
     * Nothing is released on unbind; the listener stays until the next bind replaces it.
     */
    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }
}
