/*
 * Binds voice search items into VoiceSearchItemView cells and passes clicks to the inherited
 * itemClickListener; items of any other type are left unbound.
 */
package com.ralsadex.waterfall.overseas.ui.searchV3.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.search.VoiceSearchItem;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.ui.searchV3.view.VoiceSearchItemView;

public class VoiceSearchItemViewPresenter extends BaseItemPresenter {


    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof VoiceSearchItem) {
            VoiceSearchItem voiceSearchItem = (VoiceSearchItem) item;
            ((VoiceSearchItemView) viewHolder.view).bindItem(voiceSearchItem);

            // The listener is read when the click happens, so one set after binding still receives
            // it; a null listener drops the click.
            viewHolder.view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(voiceSearchItem);
                }
            });
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VoiceItemViewHolder(new VoiceSearchItemView(parent.getContext()));
    }

    /**
     * Binding only sets the view's content and click handler, so there is nothing to release here.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public class VoiceItemViewHolder extends Presenter.ViewHolder {

        public VoiceItemViewHolder(View view) {
            super(view);
        }
    }
}
