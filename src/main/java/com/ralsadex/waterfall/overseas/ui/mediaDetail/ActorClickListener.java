package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import android.view.View;

import com.ralsadex.waterfall.overseas.bean.v3.SimpleActor;

/** Hands a click on an actor's name (its tag is the actor) to the adapter's listener. */
public final class ActorClickListener implements View.OnClickListener {
    public final MediaActorsAdapter adapter;

    public ActorClickListener(MediaActorsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actorsClickListener != null && v.getTag() instanceof SimpleActor) {
            adapter.actorsClickListener.onActorClick(v, (SimpleActor) v.getTag());
        }
    }
}
