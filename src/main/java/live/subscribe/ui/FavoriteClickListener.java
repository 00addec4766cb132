/*
 * Handles one click in one of two ways, chosen by mode at construction. Mode 0 treats target as a
 * SubscribeConflictDialog and cancels it; any other mode treats target as an EpgPlayFragment and
 * toggles the favourite state of its current live channel. onClick casts target without checking,
 * so it must match the mode. In the fragment path the channel is looked up by id in whichever
 * channel group list is current, then added to or removed from FavoriteManager, and the fragment's
 * favourite UI is refreshed.
 */
package live.subscribe.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralsadex.waterfall.overseas.LauncherApp;
import live.subscribe.ui.LiveSubscribeHandler;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;

import android.support.v4.media.e_2;
import epg.live.tasks.LiveStateHolder;
import epg.player.MediaLibraryRunnable;
import ic.ChannelDataHolder;
import favorite.FavoriteManager;
import id.Logger;
import jc.ChannelGroups;
import jc.ChannelItem;
import logging.ErrorLogger;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteClickListener implements View.OnClickListener {
    
    public final Object target;
    public final int mode;
    
    /**
     * Constructor for the FavoriteClickListener class.
     *
     * @param target The target object to be associated with this click listener.
     * @param mode The mode of the click listener. Mode 0 represents a SubscribeConflictDialog and any other mode represents an EpgPlayFragment.
     */
    public FavoriteClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                SubscribeConflictDialog dialog = (SubscribeConflictDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                
                // The same CANCEL type is stored on the dialog and passed to the callback, with
                // false as the first argument, before the dialog closes.
                LiveSubscribeHandler.SubscribeBtnType subscribeBtnType = LiveSubscribeHandler.SubscribeBtnType.CANCEL;
                dialog.setBtnType(subscribeBtnType);
                ConflictButtonCallback conflictButtonCallback = dialog.listener;
                
                // The listener is optional, so the dialog still closes when none is set.
                if (conflictButtonCallback != null) {
                    conflictButtonCallback.onSubscribeButtonClick(false, subscribeBtnType);
                }
                dialog.dismiss();
                break;
            }
            default: {
                EpgPlayFragment fragment = (EpgPlayFragment) target;
                int i = EpgPlayFragment.defaultIndex;
                Objects.requireNonNull(fragment);
                
                Logger.DEBUG_ENABLED("EpgPlayFragment", "favorite onclick");
                
                // Without a current media item there is no channel id to toggle, so the click does
                // nothing.
                if (fragment.media == null) {
                    return;
                }
                ErrorLogger.log(e_2.a("favorite onclick "), fragment.media.channelId, "EpgPlayFragment");
                
                // Outside the live EPG state the click only logs; nothing is toggled and the
                // favourite UI is left unchanged.
                if (fragment.isLiveInEpg) {
                    FavoriteManager manager = FavoriteManager.getInstance();
                    Context context = fragment.getContext();
                    String mid = fragment.media.channelId;
                    
                    Objects.requireNonNull(manager);
                    
                    ChannelItem channel = null;
                    ChannelGroups groups;
                    // EPG version 1 takes channels from LiveStateHolder.currentTabs; a missing
                    // homeViewManager or any other version falls back to
                    // ChannelDataHolder.channelGroups.
                    if (LauncherApp.getInstance().homeViewManager != null
                            && LauncherApp.getInstance().homeViewManager.getEpgVersion() == 1) {
                        Logger.DEBUG_ENABLED("EPGFavoriteManager", "EPG2");
                        groups = LiveStateHolder.currentTabs;
                    } else {
                        Logger.DEBUG_ENABLED("EPGFavoriteManager", "EPGHome");
                        groups = ChannelDataHolder.channelGroups;
                    }
                    
                    if (groups != null) {
                        List<ChannelItem> channelItems = groups.channels;
                        if (channelItems != null && !channelItems.isEmpty()) {
                            // The linear search keeps the first channel whose id matches.
                            // TextUtils.equals treats two null ids as equal, so a null mid matches
                            // a channel with a null id.
                            for (ChannelItem o : channelItems) {
                                if (TextUtils.equals(o.channelId, mid)) {
                                    channel = o;
                                    break;
                                }
                            }
                        }
                    }
                    
                    // When no channel matches, favourites stay as they were, but the refresh and
                    // tip cleanup below still run.
                    if (channel != null) {
                        Logger.DEBUG_ENABLED("EPGFavoriteManager", "handle epg row collect from EPGHelper");
                        
                        // An id that is already a favourite is removed; otherwise the channel is
                        // added.
                        if (manager.isFavorite(mid)) {
                            manager.removeFavorite(context, channel);
                        } else {
                            manager.addFavorite(context, channel);
                        }
                    }
                    // After any favourite change, a MediaLibraryRunnable in mode 0 for this
                    // fragment goes through fragment.post rather than running here.
                    fragment.post(new MediaLibraryRunnable(fragment, 0));
                    
                    // The control bar is hidden only while an add-favourite tip toast exists;
                    // cancelAddFavTip runs either way.
                    if (fragment.addFavTipToast != null) {
                        fragment.hideControlBar();
                    }
                    fragment.cancelAddFavTip();
                }
                break;
            }
        }
    }
    
}
