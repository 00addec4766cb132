/*
 * Handles the confirm click on a subscription reminder by starting the subscribed live video. It
 * looks up the channel item for the subscription's videoId in the loaded channel groups. If the
 * item is found, it tags the media with "book" and plays it unless the currently playing media
 * already matches. If it is not found, it opens the live tab through a deep link carrying the
 * videoId. Both paths end by reporting the click, and a null liveSubscribe does nothing, not even
 * the report.
 */
package app.subscribe

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.analytics.LiveState
import jc.ChannelGroups
import jc.ChannelItem
import com.google.android.gms.internal.ads.ProductFlavor
import com.ralsadex.database.impl.room.enity.LiveSubscribe
import com.ralsadex.waterfall.message.data.MessageInfo
import com.ralsadex.waterfall.overseas.LauncherApp
import com.ralsadex.waterfall.overseas.bi.subscribe.SubscribeReporter
import com.ralsadex.waterfall.overseas.live.EpgLiveController
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia
import ic.ChannelDataHolder
import logging.ErrorLogger
import id.Logger
import message.MessageConfirmHandler

/**
 * liveSubscribe is a var, so it can be replaced after construction; each click reads its current
 * value.
 */
class SubscribeRemindConfirmHandler(var liveSubscribe: LiveSubscribe?) :
    MessageConfirmHandler {

    override fun onRemindConfirmClick(context: Context?, messageInfo: MessageInfo?) {
        Log.v(TAG, "subscribe remind dialog confirm click : $liveSubscribe")
        if (liveSubscribe != null) {
            val videoId: String? = liveSubscribe?.videoId
            // The lookup below runs only when channel groups are loaded.
            val controller: EpgLiveController = ChannelDataHolder.presenter
            val channelGroups: ChannelGroups? = ChannelDataHolder.channelGroups
            var item: ChannelItem? = null
            if (channelGroups != null) {
                item = controller.findItem(channelGroups, videoId, true, true)
            }

            // A missing item, or an item without media, both send the click to the deep-link path.
            var media :WaterfallMedia? = item?.media
            if (media != null) {
                // The media's releaseDate is overwritten with "book" before playing; the deep link
                // carries the same value as sourceOfPlay.
                media.releaseDate = "book"
                val currentMedia: WaterfallMedia? = LiveState.liveMedia
                // Compares the playing media's playUrl with the subscription's videoId;
                // TextUtils.equals treats two nulls as equal, so a null playUrl with a null
                // videoId also skips playback.
                if (currentMedia != null && TextUtils.equals(currentMedia.playUrl, liveSubscribe?.videoId)) {
                    Logger.log(TAG, "current play video id is same with booked one")
                } else {
                    EpgLiveController.playMedia(context, media)
                }
            } else {
                ErrorLogger.logError(
                    StringBuilder("there is no data in epg list : "),
                    liveSubscribe?.videoId,
                    TAG
                )
                // Not in the EPG list: open the live tab through a deep link instead
                val intent = Intent(Intent.ACTION_VIEW)
                // setPackage limits the VIEW intent to this app's own package, so no other app's
                // handler receives it.
                intent.setPackage(LauncherApp.getInstance().getPackageName())
                intent.putExtra("ignore_main", true)
                val authority: String
                // The authority depends on the product flavor name: "tclchannel" gets the first
                // authority, and every other flavor gets the second.
                if (TextUtils.equals(ProductFlavor.name, "tclchannel")) {
                    authority = "com.ralsadex.waterfall.overseas.live"
                } else {
                    authority = "com.ralsadex.movieark.livetab"
                }
                val data = Uri.Builder()
                    .scheme("tcl")
                    .authority(authority)
                    .appendQueryParameter(
                        "videoId",
                        liveSubscribe?.videoId
                    )
                    .appendQueryParameter(
                        "sourceOfPlay",
                        "book"
                    )
                    .build()
                intent.setData(data)
                // Unlike playMedia, which receives the nullable context as is, this path requires
                // a non-null context and throws on null.
                context!!.startActivity(intent)
            }
            // Reported with the value 1 on both the play path and the deep-link path.
            SubscribeReporter.reportRemindDialogClick(liveSubscribe, 1)
        }
    }

    companion object {
        private const val TAG = "SubscribeRemindConfirmHandler"
    }
}
