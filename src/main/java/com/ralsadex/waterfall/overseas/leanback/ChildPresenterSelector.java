/*
 * Picks the card presenter for the items of a plain list row (DataRow): the actor page's actor
 * card for an ActorDetail, the search cards for a SearchItemInfo (item view type 2 an actor circle, else a
 * poster), and the home lane presenters for anything else (BlockResource cards).
 */
package com.ralsadex.waterfall.overseas.leanback;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.ralsadex.waterfall.overseas.bean.actor.ActorDetail;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.leanback.home.LaneTypePresenterSelector;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailView;
import com.ralsadex.waterfall.overseas.ui.searchV3.adapter.CircleItemPresenter;
import com.ralsadex.waterfall.overseas.ui.searchV3.adapter.CommonSearchItemPresenter;

public class ChildPresenterSelector extends PresenterSelector {

    public final LaneTypePresenterSelector laneTypeSelector = new LaneTypePresenterSelector();

    public final Presenter actorPresenter = new Presenter() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ViewHolder(new ActorDetailView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            ((ActorDetailView) viewHolder.view).setActorDetail((ActorDetail) item);
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    };

    public final Presenter circlePresenter = new CircleItemPresenter();
    public final Presenter commonPresenter = new CommonSearchItemPresenter();

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof ActorDetail) {
            return actorPresenter;
        }
        if (item instanceof SearchItemInfo) {
            return ((SearchItemInfo) item).getItemViewType() == 2 ? circlePresenter : commonPresenter;
        }
        return laneTypeSelector.getPresenter(item);
    }
}
