/*
 * Picks the card presenter for the items of a plain list row (DataRow): the actor page's actor
 * card for an ActorDetail, and the home lane presenters for anything else (BlockResource cards).
 */
package com.ralsadex.waterfall.overseas.leanback;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.ralsadex.waterfall.overseas.bean.actor.ActorDetail;
import com.ralsadex.waterfall.overseas.leanback.home.LaneTypePresenterSelector;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailView;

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

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof ActorDetail) {
            return actorPresenter;
        }
        return laneTypeSelector.getPresenter(item);
    }
}
