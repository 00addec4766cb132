package actors;

import android.view.View;

import com.ralsadex.waterfall.overseas.bean.v3.SimpleActor;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaActorsAdapter;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailItemView;

/** Opens the actor page of an actor clicked in the detail row. */
public final class ActorsClickListener implements MediaActorsAdapter.OnActorsClickListener {
    public final MediaDetailItemView itemView;

    public ActorsClickListener(MediaDetailItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onActorClick(View view, SimpleActor actor) {
        ActorDetailActivity.start(itemView.getContext(), actor.getName(), actor.getArtistId());
    }
}
