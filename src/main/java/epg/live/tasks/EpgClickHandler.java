/*
 * One listener class serves three unrelated callbacks, and each casts the same owner object to the
 * type it needs: the EPG fragment for item clicks, a media dialog for actor clicks, and a
 * StringBuilder for jsoup node visits. An instance therefore works only for the callback whose
 * owner type it was built with; any other callback fails with ClassCastException.
 */
package epg.live.tasks;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.waterfall.overseas.bean.v3.SimpleActor;
import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;
import com.ralsadex.waterfall.overseas.live.EpgLiveController;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaActorsAdapter;

import id.AccessibilityHelper;

import jc.ChannelItem;

import dialog.MediaDialog;

import reporting.PlayReporter;
import kotlin.jvm.internal.Intrinsics;

public final class EpgClickHandler implements EPGItemView2.OnItemClickListener, MediaActorsAdapter.OnActorsClickListener, org.jsoup.select.NodeVisitor {
    public final Object owner;

    public EpgClickHandler(Object owner) {
        this.owner = owner;
    }

    /**
     * The media plays inside the fragment only when the current channel's id matches the playing
     * video id and the accessibility helper is disabled. In every other case, including a null
     * current channel, the player is reset, playback starts through the controller, and the play
     * is reported with the source sidebar.
     */
    @Override
    public final void onItemClick(WaterfallMedia media) {
        EPGLiveFragment2 fragment = (EPGLiveFragment2) owner;
        ChannelItem currentChannel = fragment.getCurrentChannel();
        if (currentChannel != null && TextUtils.equals(currentChannel.channelId, (CharSequence) fragment.getViewModel().getPlayingVideoId().getValue())) {
            if (!AccessibilityHelper.Holder.INSTANCE.isEnabled()) {
                fragment.playMedia(media);
                return;
            }
        }
        fragment.resetPlayer();
        EpgLiveController.playMedia(fragment.getContext(), media);
        PlayReporter.report(media, "sidebar");
    }

    @Override
    public final void onActorClick(View view, SimpleActor actor) {

        MediaDialog dialog = (MediaDialog)owner;
        // These Kotlin null checks throw when the dialog or the view is null, before any actor
        // handling happens.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNull(view);
        // A null actor or one without an artist id is ignored, so no detail screen opens.
        if (actor != null && !TextUtils.isEmpty(actor.getArtistId())) {
            ActorDetailActivity.start(dialog.getContext(), actor.getName(), actor.getArtistId());
        }
   }

    /**
     * Called on entering each node: the raw text of text, data and comment nodes is appended in
     * visit order, and elements and any other node types add nothing.
     */
    @Override
    public final void head(org.jsoup.nodes.Node node, int offDepth) {
        StringBuilder builder = (StringBuilder) owner;
        if (node instanceof org.jsoup.nodes.TextNode) {
            builder.append(((org.jsoup.nodes.TextNode) node).getWholeText());
        } else if (node instanceof org.jsoup.nodes.DataNode) {
            builder.append(((org.jsoup.nodes.DataNode) node).getWholeData());
        } else if (node instanceof org.jsoup.nodes.Comment) {
            builder.append(((org.jsoup.nodes.Comment) node).getData());
        }
    }
}
