/*
 * Serves four unrelated callback interfaces with one class; each method casts the single target to
 * the type that method expects, so a mismatched target throws ClassCastException. As a
 * SubscribeTask listener it removes the task from a LiveSubscribeHandlerImpl queue. As a
 * ListenerSet event it passes the target CueGroup to a Player.Listener. As a subtitle listener it
 * records the choice for an EpgPlayFragment, and as an episode listener it sends an
 * EpisodeSelectDialog's user to the account center or to payment.
 */
package live.subscribe.ui;

import android.content.Context;
import android.text.TextUtils;

import playback.PlaybackSettings;
import app.player.VideoFormat;
import app.usercenter.UserServiceHolder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.ListenerSet;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.pay.PaymentActivity;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectDialog;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeView;
import subtitle.SubtitleSelectView;
import id.SpUtils;
import videoad.VideoAdController;

public final class SubscribeCallbackAdapter implements SubscribeTask.Listener, SubtitleSelectView.Listener, ListenerSet.Event, EpisodeView.Listener {
    public final Object target;

    public SubscribeCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onSubscribeEvent(SubscribeTask task) {
        ((LiveSubscribeHandlerImpl) target).taskQueue.remove(task);
    }

    @Override
    public void invoke(Object cbWrapper) {
        ((Player.Listener) cbWrapper).onCues((CueGroup) target);
    }

    /**
     * Runs only when the fragment has a video ad controller. The subtitle goes onto the
     * controller, and its language goes into PlaybackSettings.lastSelectSubtitle and is stored
     * under last_select_sub in the player preferences.
     */
    @Override
    public void onSubtitleSelected(VideoFormat subtitle) {
        EpgPlayFragment self = (EpgPlayFragment)target;
        VideoAdController controller = self.videoAdController;
        if (controller != null) {
            controller.currentSubtitle = subtitle;
            Context context = self.getContext();
            String language = subtitle.language;
            PlaybackSettings.lastSelectSubtitle = language;
            SpUtils.putString(context, "player", "last_select_sub", language);
        }
    }

    /**
     * Acts only on a null episode: an empty user id opens the account center, otherwise
     * PaymentActivity starts with the dialog's paymentParams.
     */
    @Override
    public void onEpisodeSelected(SingleEpisode episode) {
        EpisodeSelectDialog self = (EpisodeSelectDialog)target;
        if (episode == null) {
            if (TextUtils.isEmpty(self.episodeResult.getUserId())) {
                UserServiceHolder.getInstance().openAccountCenter(self.context);
            } else {
                PaymentActivity.start(self.context, self.paymentParams);
            }
        }
    }
}
