/*
 * Runs one of four tasks chosen by type, each casting target to the class its branch expects. Type
 * 0 finishes track parsing for a TrackParseRunnable: it sets parseTrackDone, may create a
 * SubtitleView, then calls notifyParseTracksGroups. Type 1 resolves and caches a TvManagerApi
 * singleton for LauncherApp and logs its authorization. Type 2 reports the not-yet-exposed grid
 * items of a HistoryOrFavFragment, and any other type starts the SplashViewV2 preview.
 */
package player.exo;

import android.app.Application;
import android.content.Context;
import android.os.IBinder;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.PlayerLog;
import com.ralsadex.tuniplayer_exo.ExoMediaPlayer;
import com.ralsadex.tuniplayer_exo.exosource.ui.subtitle.SubtitleView;
import com.ralsadex.telrovex.tuniplayer.TUniBasePlayer;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;
import com.ralsadex.waterfall.overseas.widget.SplashViewV2;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

import java.util.Objects;

import logging.AppLog;
import subtitle.SubtitleRenderAdapter;
import player.SubtitleRenderListener;
import tv.AppContextHolder;
import tvapi.TvManagerApi;
import tvchannel.ChannelManagerApi;
import tvinput.TvInputApi;

public final class UiRunnable implements java.lang.Runnable {
    public final int type;
    public final Object target;

    public UiRunnable(java.lang.Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                TrackParseRunnable trackParseRunnable = (TrackParseRunnable) this.target;
                // Set before any view work, so the flag is already true even if subtitle setup
                // below throws.
                trackParseRunnable.player.parseTrackDone.set(true);
                if (trackParseRunnable.player.currentSubtitleTrack != null) {
                    String tag = trackParseRunnable.player.tag;
                    StringBuilder builder = e_2.a("maybeCreateSubtitleRenderView isRenderSubtitleByPlayer = ");
                    builder.append(trackParseRunnable.player.lastTextTrackDisabled);
                    PlayerLog.verbose(tag, builder.toString());
                    // A view is created at most once: only when lastTextTrackDisabled is true and
                    // none exists yet. Otherwise only a warning (no view) or a debug line (view
                    // exists) is logged.
                    if (trackParseRunnable.player.lastTextTrackDisabled && trackParseRunnable.player.subtitleView == null) {
                        PlayerLog.verbose(trackParseRunnable.player.tag, "create SubtitleView.... ");
                        ExoMediaPlayer exoMediaPlayer = trackParseRunnable.player;
                        exoMediaPlayer.subtitleView = new SubtitleView(exoMediaPlayer.context);
                        trackParseRunnable.player.subtitleView.initStyle();
                        trackParseRunnable.player.subtitleView.initLayout();
                        // With a container, the new view is added to it. Without one, it goes to
                        // the render listener's player instead, but only if that listener is set;
                        // the cast assumes the listener is a SubtitleRenderAdapter.
                        if (trackParseRunnable.player.subtitleContainer != null) {
                            trackParseRunnable.player.subtitleContainer.addView(trackParseRunnable.player.subtitleView);
                        } else {
                            ExoMediaPlayer exoMediaPlayer2 = trackParseRunnable.player;
                            SubtitleView subtitleView = exoMediaPlayer2.subtitleView;
                            SubtitleRenderListener subtitleRenderListener = exoMediaPlayer2.subtitleRenderListener;
                            if (subtitleRenderListener != null && subtitleView != null) {
                                TUniBasePlayer.maybeConfigToPlayer2(((SubtitleRenderAdapter) subtitleRenderListener).player, subtitleView);
                            }
                        }
                    } else if (trackParseRunnable.player.subtitleView == null) {
                        PlayerLog.warning(trackParseRunnable.player.tag, "subtitleView is null , not select subtitle!!! ");
                    } else {
                        PlayerLog.debug(trackParseRunnable.player.tag, "subtitleView already create ");
                    }
                }
                // Reached in every case, including when no subtitle track is current.
                trackParseRunnable.player.notifyParseTracksGroups();
                return;
            }
            case 1: {
                Application application = ((LauncherApp) this.target).application;
                // The holder is created once and then reused, so later calls keep the context from
                // the first application passed in.
                AppContextHolder holder = AppContextHolder.instance;
                if (holder == null) {
                    holder = new AppContextHolder(application);
                    AppContextHolder.instance = holder;
                }
                Context context = holder.context;
                // Resolution runs only while TvManagerApi.instance is null; otherwise the cached
                // instance is used as is.
                TvManagerApi api = TvManagerApi.instance;
                // Prefer the tcl_tvinput service, then the channel manager, then the input API as fallback.
                resolved: {
                    if (api == null) {
                        try {
                            // ServiceManager is a hidden platform class, reached through
                            // reflection. A non-null binder for the named service selects
                            // TvInputApi and leaves the labelled block. A failed lookup is only
                            // logged and falls through to the next attempt.
                            if ((IBinder) Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "tcl_tvinput") != null) {
                                api = TvInputApi.getInstance(context);
                                TvManagerApi.instance = api;
                                break resolved;
                            }
                        } catch (Exception e) {
                            StringBuilder builder = e_2.a("RemoteException reson:");
                            builder.append(e.toString());
                            Log.d("TVSdkManager", builder.toString());
                        }
                        try {
                            // Class.forName throws when the channel manager class is absent, and
                            // the catch then falls back to TvInputApi. An existing
                            // ChannelManagerApi receives the new context only when that context is
                            // non-null.
                            Class.forName("com.ralsadex.tvmanager.TTvChannelManager");
                            ChannelManagerApi channelApi = ChannelManagerApi.instance;
                            if (channelApi != null) {
                                if (context != null) {
                                    channelApi.context = context;
                                }
                            } else {
                                channelApi = new ChannelManagerApi(context);
                                ChannelManagerApi.instance = channelApi;
                            }
                            TvManagerApi.instance = channelApi;
                        } catch (Exception e) {
                            TvManagerApi.instance = TvInputApi.getInstance(context);
                        }
                        // Read back from the static, so that both the channel-manager path and the
                        // fallback path leave api set.
                        api = TvManagerApi.instance;
                    }
                }
                // Logs the authorization of whichever api was cached or resolved above.
                androidx.constraintlayout.core.b.a("Login tv manager api, authorization = ", api.getAuthorization(), "LauncherApp");
                return;
            }
            case 2: {
                HistoryOrFavFragment historyOrFavFragment = (HistoryOrFavFragment) this.target;
                Objects.requireNonNull(historyOrFavFragment);
                AppLog.log("HistoryOrFavFragment", "Expose view runnable : " + historyOrFavFragment.gridView);
                ViewGroup viewGroup = historyOrFavFragment.gridView;
                if (viewGroup != null) {
                    AppLog.log("HistoryOrFavFragment", "Expose view count : " + viewGroup.getChildCount());
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < historyOrFavFragment.gridView.getChildCount(); i++) {
                        View childAt = historyOrFavFragment.gridView.getChildAt(i);
                        if (childAt instanceof BaseItemView) {
                            BaseItemView baseItemView = (BaseItemView) childAt;
                            // Each item is reported at most once, because it is marked exposed as
                            // its info is appended. Items with empty info stay unmarked, so a
                            // later run can report them.
                            if (!baseItemView.isExposure()) {
                                String mediaExposedInfo = baseItemView.getMediaExposedInfo();
                                if (!TextUtils.isEmpty(mediaExposedInfo)) {
                                    baseItemView.setExposure(true);
                                    // The separator goes before every reported item but the first.
                                    if (sb.length() > 0) {
                                        sb.append("|");
                                    }
                                    // Pipes inside an item become spaces, so "|" only separates
                                    // items; for example, items "A|B" and "C" give "A B|C".
                                    sb.append(mediaExposedInfo.replaceAll("\\|", " "));
                                }
                            }
                        }
                    }
                    // Nothing is sent when no new item was found. Otherwise one report carries the
                    // joined items, the tab title and the tab index as text.
                    if (!TextUtils.isEmpty(sb)) {
                        BIReporter.formatParamsAndReport("3E1E27B630", 3, new String[]{sb.toString(), historyOrFavFragment.tabTitle, String.valueOf(historyOrFavFragment.tabIndex)});
                    }
                }
                return;
            }
            default:
                // Every type other than 0, 1 and 2 lands here, so the target must then be a
                // SplashViewV2.
                SplashViewV2.playPreview((SplashViewV2) this.target);
                return;
        }
    }
}
