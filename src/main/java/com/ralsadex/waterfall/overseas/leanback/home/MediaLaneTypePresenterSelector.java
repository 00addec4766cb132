package com.ralsadex.waterfall.overseas.leanback.home;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.widget.v3.lane.BaseEpgLiveView;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeBottomMultiTitle;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeLiveItem;

import listener.PresenterEventListener;

/**
 * Presents the cards of the media library grid: live channels (category "Live") as live cards,
 * everything else as bottom-title cards. Each of the two presenters keeps the delete mode its
 * cards are bound with; the listener is told about both presenters when they are made.
 */
public class MediaLaneTypePresenterSelector extends PresenterSelector {
    public final CardPresenter typePresenterFactory = new CardPresenter(false);
    public final CardPresenter hybridTypePresenterFactory = new CardPresenter(true);
    public final Presenter[] presenters = new Presenter[]{typePresenterFactory, hybridTypePresenterFactory};

    public MediaLaneTypePresenterSelector(PresenterEventListener listener) {
        listener.onChildPresenterAdded(typePresenterFactory, 0);
        listener.onChildPresenterAdded(hybridTypePresenterFactory, 1);
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof BlockResource && TextUtils.equals(((BlockResource) item).getCategory(), "Live")) {
            return hybridTypePresenterFactory;
        }
        return typePresenterFactory;
    }

    @Override
    public Presenter[] getPresenters() {
        return presenters;
    }

    /** Makes the cards of one kind and binds each in the current delete mode. */
    public static final class CardPresenter extends BaseItemPresenter {
        public final boolean live;
        public boolean deleteMode;

        public CardPresenter(boolean live) {
            this.live = live;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ViewHolder(live ? new LaneTypeLiveItem(parent.getContext())
                    : new LaneTypeBottomMultiTitle(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            if (item instanceof BlockResource) {
                BaseEpgLiveView view = (BaseEpgLiveView) viewHolder.view;
                view.onBind((BlockResource) item);
                view.setDeleteMode(deleteMode);
                // In delete mode a click goes to the page (which deletes the card), else the card opens its title.
                view.setOnClickListener(v -> {
                    if (deleteMode && itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    } else {
                        view.handleClick(v);
                    }
                });
            }
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    }
}
