package listener;

import android.view.View;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.BreathContainerView;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaActorsAdapter;

/** Lets an actor's frame breathe while its name has focus. */
public final class ActorFocusListener implements View.OnFocusChangeListener {
    public final MediaActorsAdapter adapter;

    public ActorFocusListener(MediaActorsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getParent() instanceof BreathContainerView) {
            ((BreathContainerView) v.getParent()).setBreathEffectEnabled(hasFocus);
        }
    }
}
