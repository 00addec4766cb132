package com.ralsadex.waterfall.overseas.live2.adapter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live2.view.TypedEpgItem2;
import com.ralsadex.waterfall.overseas.live2.vm.EPGLiveFragmentViewModel;

import jc.ChannelGroups;

/**
 * Presents the groups of the live tab's group list; focusing a group tells the view model, so
 * that the channel list goes to the group.
 */
public final class TypeEPGItemPresenterSelector2 extends PresenterSelector {
    public final EPGLiveFragmentViewModel viewModel;

    private final Presenter groupPresenter = new Presenter() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            TypedEpgItem2 item = new TypedEpgItem2(parent.getContext());
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDimensionPixelSize(R.dimen.value_60)));
            return new ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            TypedEpgItem2 view = (TypedEpgItem2) viewHolder.view;
            ChannelGroups.ChannelGroup group = (ChannelGroups.ChannelGroup) item;
            view.bind(group);
            view.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && viewModel != null) {
                    viewModel.getSelectedEPGType().setValue(group);
                }
            });
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
            viewHolder.view.setOnFocusChangeListener(null);
        }
    };

    public TypeEPGItemPresenterSelector2(EPGLiveFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Presenter getPresenter(Object item) {
        return groupPresenter;
    }
}
