/*
 * Draws one program block in a live TV guide row and reacts to focus, playback and clicks. The
 * constructor builds every child view in code, and an owner is expected to bind a ProgramInfo into
 * epgData and a view model before attach. While attached, four LiveData observers update the
 * playing animation, the time text and the focus colours. setTVShowTime reschedules itself through
 * tvShowTimeRunnable to keep the countdown or start time current. onClick branches on the
 * program's play type to open a link, a watch-now screen, a booking dialog or delayed playback,
 * then reports the click. The shared flags focused, secondFocused and playing decide how
 * refreshFocusColors paints the block.
 */
package com.ralsadex.waterfall.overseas.live2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.internal.ads.de_2;
import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.bean.live.report.EPGList;
import com.ralsadex.waterfall.overseas.live2.EpgConstants;
import com.ralsadex.waterfall.overseas.live2.vm.EPGLiveFragmentViewModel;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.ui.epgDetail.WatchNowDetailActivity;
import com.ralsadex.waterfall.overseas.widget.CornerTextView;

import logging.LogHelper;

import device.AppConfig;
import device.ConfigValues;

import adsdk.CoroutineHelpers;

import exposure.ExposureItem;
import exposure.FocusableChildProvider;

import app.analytics.EpgTimeState;

import ic.EpgReporter;

import id.Logger;

import jc.ChannelGroups;
import jc.ChannelItem;
import jc.ProgramInfo;

import epg.live.tasks.LiveStateHolder;

import live.subscribe.ui.HandlerDismissListener;
import live.subscribe.ui.LiveProgramSubscribeDialog;
import live.subscribe.ui.LiveSubscribeHandler;
import live.subscribe.ui.SubscribeConflictDialog;
import live.subscribe.ui.SubscribeStateListener;
import live.subscribe.ui.SubscribeTask;

import r1.DialogResultListener;

import logging.ErrorLogger;

import config2.ActionFlags;
import config2.ConfigCache;

import sb.ActionHandler;

import app.epg2.EpgReportUtils;

import tc.FocusChangeHelper;

import analytics.AnalyticsHelper;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * EPG Program Item
 */
public class EPGItemView2 extends FrameLayout implements FocusableChildProvider, View.OnClickListener, ExposureItem, SubscribeStateListener {
    private static final String TAG = "EPGItemView2";

    // padding between adjacent program blocks
    public static final int rightPadding = LauncherApp.getInstance().application.getResources()
                                                      .getDimensionPixelSize(R.dimen.value_12);

    public Context context;

    /**
     * Program shown by this block. Most methods and observers return early or skip their work
     * while it is null.
     */
    public ProgramInfo epgData;
    /**
     * Created lazily by updateNowPlaying and added to this view directly rather than to
     * contentLayout. It is removed and set back to null once the program stops matching the
     * playing video.
     */
    public LottieAnimationView playingAnimation;
    /**
     * Called by postDelayedAction 500 ms after a click that ends in playback.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Source of the four LiveData observed between attach and detach and of the report type. It
     * must be set before the view is attached, or no observers are registered.
     */
    public EPGLiveFragmentViewModel viewModel;
    /**
     * getFocusableChild hands out this view only while the flag is true.
     */
    public boolean focusableEnabled;
    public FrameLayout contentLayout;
    public View backgroundView;
    public TextView titleView;
    public CornerTextView timeView;
    public TextView watchNowView;

    public LinearLayout subscribeLayout;
    public ImageView subscribeIcon;
    public TextView subscribeText;


    /**
     * When set, the focused look wins over secondFocused in refreshFocusColors.
     */
    public boolean focused = false;
    /**
     * True while the row holding this item is the selected row, as decided by selectedRowObserver.
     * It also gates focusTimeObserver.
     */
    public boolean secondFocused = false;

    /**
     * Unfocused background, loaded on first use and then reused on every later repaint.
     */
    public Drawable defaultBackground;
    /**
     * Latest id seen by playingVideoIdObserver. setTVShowTime replays it when a live program is
     * not yet marked as playing.
     */
    public String lastPlayingVideoId;
    /**
     * True while the live animation is shown for this program. It turns the time text to the
     * accent colour in every focus state.
     */
    public boolean playing = false;
    /**
     * While false, updateNowPlaying returns at once and resume events do not refresh the time
     * text.
     */
    public boolean resumed = false;
    /**
     * Per-item helper that builds report payloads and answers whether this program is first in its
     * row.
     */
    public final EpgReportUtils epgUtils;

    /**
     * epg数据上报相关
     */
    public String epgType = "home_epg";


    public EPGItemView2(Context context) {
        this(context, null);
    }

    public EPGItemView2(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the hierarchy in z-order: background, title, time, watch-now button, subscribe badge.
     * Later children draw above earlier ones, and the button and badge share the bottom-end
     * corner. Both start GONE.
     */
    public EPGItemView2(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        contentLayout = new FrameLayout(context);
        // The height is fixed to the value_96 dimension, while the width wraps to the content.
        LayoutParams inParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(R.dimen.value_96));
        contentLayout.setPadding(0, 0, rightPadding, 0);
        addView(contentLayout, inParams);

        /*
         *ProgramItem's background
         */
        backgroundView = new View(context);
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // This is only the starting look. refreshFocusColors swaps it for the focused,
        // second-focused or cached default drawable.
        backgroundView.setBackground(ContextCompat.getDrawable(context, R.drawable.epg_default_bg));
        backgroundParams.gravity = Gravity.START;
        contentLayout.addView(backgroundView, backgroundParams);

        /*
         *ProgramItem's title
         */
        titleView = new TextView(context);
        FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleViewParams.gravity = Gravity.TOP;
        titleViewParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.value_24);
        titleViewParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.value_18);
        titleView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.value_36),0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.value_320dpi_12sp_px));
        //horizontal animation is enabled when text is too long.
        titleView.setHorizontalFadingEdgeEnabled(true);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee without end. Android only scrolls a marquee while the
        // TextView is selected or focused.
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setTypeface(Typeface.create("Roboto-Bold", Typeface.NORMAL));
        titleView.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        contentLayout.addView(titleView, titleViewParams);

        /*
         *ProgramItem's time
         */
        timeView = new CornerTextView(context);
        FrameLayout.LayoutParams timeViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeViewParams.gravity = Gravity.BOTTOM;
        timeViewParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.value_12);
        timeViewParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.value_24);
        timeView.setHorizontalFadingEdgeEnabled(true);
        timeView.setSingleLine(true);
        timeView.setEllipsize(TextUtils.TruncateAt.END);
        timeView.setTextSize(getResources().getDimension(R.dimen.value_320dpi_10sp_px));
        timeView.setTypeface(Typeface.create("Roboto-Regular", Typeface.NORMAL));
        contentLayout.addView(timeView, timeViewParams);

        /*
         *ProgramItem's watch now button, hidden by default.
         */
        watchNowView = new TextView(context);
        FrameLayout.LayoutParams watchNowViewParams = new FrameLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.value_123),
                context.getResources().getDimensionPixelSize(R.dimen.value_32));
        watchNowViewParams.gravity = Gravity.END | Gravity.BOTTOM;
        watchNowViewParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.value_8),
                context.getResources().getDimensionPixelSize(R.dimen.value_8));
        watchNowView.setBackground(ContextCompat.getDrawable(context, R.drawable.watch_now_bg));
        watchNowView.setTextColor(ContextCompat.getColor(getContext(),R.color.seventy_percent_alpha_white));
        watchNowView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.value_320dpi_10sp_px));
        watchNowView.setGravity(Gravity.CENTER);
        watchNowView.setText(R.string.watch_now_text);
        watchNowView.setVisibility(GONE);
        contentLayout.addView(watchNowView, watchNowViewParams);

        subscribeLayout = new LinearLayout(context);
        subscribeLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams subscribeViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subscribeLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The badge's spacing comes from ConfigValues constants rather than dimension resources,
        // unlike the other children.
        subscribeLayout.setPadding(ConfigValues.Value8, ConfigValues.Value2, ConfigValues.Value8, ConfigValues.Value2);
        subscribeViewParams.gravity = Gravity.END | Gravity.BOTTOM;
        subscribeViewParams.setMarginEnd(ConfigValues.Value8);
        subscribeViewParams.bottomMargin = ConfigValues.Value8;
        subscribeIcon = new ImageView(context);
        LinearLayout.LayoutParams subscribeIconParams = new LinearLayout.LayoutParams(ConfigValues.IconSize, ConfigValues.IconSize);
        subscribeIconParams.topMargin = ConfigValues.Value1;
        subscribeLayout.addView(subscribeIcon, subscribeIconParams);
        subscribeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.watch_now_bg));

        subscribeText = new TextView(context);
        subscribeText.setText(R.string.live_subscribe_reminder);
        subscribeText.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        subscribeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.value_320dpi_10sp_px));
        subscribeText.setTypeface(Typeface.create("NotoSansCJKsc-Medium", Typeface.NORMAL));
        LinearLayout.LayoutParams subscribeTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subscribeTextParams.setMarginStart(ConfigValues.Value6);
        subscribeLayout.addView(subscribeText, subscribeTextParams);

        // Kept hidden until refreshSubscribe decides whether the badge applies.
        subscribeLayout.setVisibility(GONE);
        contentLayout.addView(subscribeLayout, subscribeViewParams);

        epgUtils = new EpgReportUtils();
        // Focus changes are handled by FocusChangeHelper, which is given this view.
        setOnFocusChangeListener(new FocusChangeHelper(this));
    }

    public void setViewModel(EPGLiveFragmentViewModel vm) {
        viewModel = vm;
    }

    /**
     * item click listener
     *
     * @param onItemClickListener l
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * Events that arrive before a program is bound are dropped and are not remembered in
     * lastPlayingVideoId.
     */
    public final Observer<String> playingVideoIdObserver = (videoId) -> {
        if (epgData != null) {
            lastPlayingVideoId = videoId;
            updateNowPlaying(videoId);
        }
    };

    /**
     * Only a true value acts, and the time text is refreshed only if this item is already resumed.
     */
    public final Observer<Boolean> resumeStateObserver = (resume) -> {
        if (resume && epgData != null) {
            Logger.log(TAG, "resume");
            if (resumed) {
                setTVShowTime(epgData);
            }
        }
    };

    /**
     * Skipped while detached. If no row container or row data is found, the item falls back to the
     * plain unfocused look.
     */
    public final Observer<ChannelItem> selectedRowObserver = (rowData) -> {
        if (epgData != null && isAttachedToWindow()) {
            EPGRowContainerView2 rowContainerView = EpgReportUtils.findRowContainer(this);
            if (rowContainerView != null && rowContainerView.getRowData() != null) {
                // Objects.equals compares the enclosing row's channel with the newly selected one.
                // A match makes this item second-focused.
                secondFocused = Objects.equals(rowContainerView.getRowData(), rowData);
            } else {
                secondFocused = false;
            }
            refreshFocusColors();
        }
    };

    /**
     * Only items in the selected row react. If more than 4,200,000 ms have passed since the last
     * sync, the row's first program takes focus. Otherwise the live program does. For example, a
     * sync 80 minutes ago gives 4,800,000 ms, which sends focus to the first item.
     */
    public final Observer<Boolean> focusTimeObserver = (focusNowTime) -> {
        if (focusNowTime && secondFocused && viewModel != null) {
            // The home guide measures from EpgTimeState.syncTime. Any other guide type uses
            // CoroutineHelpers.lastSyncTime.
            long lastSyncTime = TextUtils.equals(viewModel.getEpgType(), "home_epg") ? EpgTimeState.syncTime : CoroutineHelpers.lastSyncTime;
            if (System.currentTimeMillis() - lastSyncTime > 4200000L) {
                if (EPGItemView2.this.epgUtils.isFirstInRow(this, epgData)) {
                    requestFocus();
                }
            } else {
                if (EpgReportUtils.isProgramLive(epgData)) {
                    requestFocus();
                }
            }
        }
    };

    /**
     * Three looks with fixed precedence: focused, then secondFocused, then default. In each of
     * them the time text turns to the accent colour only when the program is both playing and
     * live. It does nothing while no program is bound.
     */
    public final void refreshFocusColors() {
        if (epgData == null) return;
        if (focused) {
            backgroundView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.epg_focus_bg));
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.ninety_percent_alpha_black));
            timeView.setTextColor((playing && EpgReportUtils.isProgramLive(epgData)) ? ContextCompat.getColor(getContext(), R.color.color_ef1074) : ContextCompat.getColor(getContext(), R.color.ninety_percent_alpha_black));
            subscribeText.setTextColor(ContextCompat.getColor(getContext(), R.color.ninety_percent_alpha_black));
        } else {
            if (secondFocused) {
                backgroundView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.epg_second_focus_bg));
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.ninty_percent_alpha_white));
                timeView.setTextColor((playing && EpgReportUtils.isProgramLive(epgData)) ? ContextCompat.getColor(getContext(), R.color.color_ef1074) : ContextCompat.getColor(getContext(),R.color.seventy_percent_alpha_white));
                subscribeText.setTextColor(ContextCompat.getColor(getContext(), R.color.ninty_percent_alpha_white));
            } else {
                if (defaultBackground == null) {
                    defaultBackground = ContextCompat.getDrawable(getContext(), R.drawable.epg_default_bg);
                }
                backgroundView.setBackground(defaultBackground);
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.seventy_percent_alpha_white));
                timeView.setTextColor((playing && EpgReportUtils.isProgramLive(epgData)) ? ContextCompat.getColor(getContext(), R.color.color_ef1074) : ContextCompat.getColor(getContext(), R.color.forty_percent_white));

                subscribeText.setTextColor(ContextCompat.getColor(getContext(), R.color.seventy_percent_alpha_white));
            }
        }
    }

    /**
     * When isSubscribeAllowed returns true, the badge is simply hidden. In the other branch
     * epgData is non-null, because isSubscribeAllowed returns false only for a bound program. That
     * branch recomputes subscribed from the handler's task queue and shows the badge only for a
     * focused, upcoming, non-watch-now program.
     */
    public final void refreshSubscribe() {
        if (isSubscribeAllowed()) {
            subscribeLayout.setVisibility(GONE);
        } else {
            LiveSubscribeHandler handler = LauncherApp.getInstance().playerHelper;
            boolean subscribed = false;
            // A program without an end date counts as not booked and, below, as not finished.
            if (epgData != null && epgData.endDate != null) {
                // Tasks are keyed by video id, program id and end time in milliseconds, the same
                // triple that onSubscribeRemoved matches on.
                SubscribeTask task = handler.taskQueue.find(epgData.videoId, epgData.programId, epgData.endDate.getTime());
                Logger.log("LiveSubscribeHandlerImpl", "subscribe ? result task : " + task);
                subscribed = task != null;
            }
            epgData.subscribed = subscribed;
            Date now = new Date();
            boolean finished = epgData.endDate != null && epgData.endDate.before(now);
            boolean shouldShowSubscribe = !epgData.hasWatchNow && !finished && !EpgReportUtils.isProgramLive(epgData);
            if (shouldShowSubscribe) {
                // Blocks narrower than the value_360 dimension show only the icon, without the
                // reminder text.
                if (epgData.width < getResources().getDimensionPixelSize(R.dimen.value_360)) {
                    subscribeText.setVisibility(GONE);
                } else {
                    subscribeText.setVisibility(VISIBLE);
                }
                subscribeLayout.setVisibility(VISIBLE);
                if (epgData.subscribed) {
                    subscribeText.setText(R.string.live_subscribe_unbook);
                    // Unfocused items still get the matching icon, but the badge itself is hidden.
                    if (isFocused()) {
                        subscribeIcon.setImageResource(R.drawable.ic_live_subscribed_focused);
                        subscribeLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.watch_now_focus_bg));
                    } else {
                        subscribeIcon.setImageResource(R.drawable.ic_live_subscribed_unfocused);
                        subscribeLayout.setVisibility(GONE);
                    }
                } else {
                    subscribeText.setText(R.string.live_subscribe_reminder);
                    if (isFocused()) {
                        subscribeIcon.setImageResource(R.drawable.ic_live_unsubscribe_focused);
                        subscribeLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.watch_now_focus_bg));
                    } else {
                        subscribeIcon.setImageResource(R.drawable.ic_live_unsubscribe_unfocused);
                        subscribeLayout.setVisibility(GONE);
                    }
                }
            } else {
                subscribeLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns false only when all of these hold: the remote config's isEnableSubscribe is the
     * string "true", ActionFlags.subscribeFlag is 101, a program is bound without watch-now, its
     * play type is not 1, and its row's channel is neither listed in the current tabs nor tagged
     * with EpgConstants.channelTag. A missing row or group also counts as not listed. Callers
     * treat false as booking mode and true as plain playback.
     */
    public final boolean isSubscribeAllowed() {
        ConfigInfo.LiveSubscribeConfig subscribeConfig = ConfigCache.INSTANCE.getLiveSubscribeConfig();
        if (TextUtils.equals("true", subscribeConfig != null ? subscribeConfig.getIsEnableSubscribe() : null)) {
            if (ActionFlags.subscribeFlag == 101) {
                if (epgData != null && !epgData.hasWatchNow && epgData.playType != 1) {
                    boolean b_channel_tag = false;
                    EPGRowContainerView2 rowContainerView = EpgReportUtils.findRowContainer(this);
                    ChannelItem rowData = rowContainerView != null ? rowContainerView.getRowData() : null;
                    if (rowData != null && rowData.group != null) {
                        // the channel id in the current tabs matches first, otherwise the tag decides
                        ChannelGroups tabs = LiveStateHolder.currentTabs;
                        if (tabs != null && tabs.channels != null) {
                            for (ChannelItem channel : tabs.channels) {
                                if (TextUtils.equals(channel.channelId, rowData.channelId)) {
                                    b_channel_tag = true;
                                    break;
                                }
                            }
                        }
                        if (!b_channel_tag) {
                            b_channel_tag = TextUtils.equals(rowData.tag, EpgConstants.channelTag);
                        }
                    }
                    return b_channel_tag;
                }
            }
        }
        return true;
    }

    /**
     * A pending scroll request on the bound program is posted to the parent grid only when that
     * parent is a FilterHorizontalGridView2. The observers registered here are removed again in
     * onDetachedFromWindow.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (epgData != null && getParent() instanceof FilterHorizontalGridView2 && epgData.pendingScroll) {
            FilterHorizontalGridView2 gridView = (FilterHorizontalGridView2) getParent();
            gridView.post(new androidx.core.widget.d_2(gridView, 1));
            // Cleared right after posting, so the request runs once even if the view is attached
            // again.
            epgData.pendingScroll = false;
        }
        if (viewModel != null && viewModel.getLifeCycleOwner() != null) {
            viewModel.getPlayingVideoId().observe(viewModel.getLifeCycleOwner(), playingVideoIdObserver);
            viewModel.getUpdateResumeState().observe(viewModel.getLifeCycleOwner(), resumeStateObserver);
            viewModel.getCurrentSelectedRowVideoId().observe(viewModel.getLifeCycleOwner(), selectedRowObserver);
            viewModel.getRequestEPGNowTimeFocus().observe(viewModel.getLifeCycleOwner(), focusTimeObserver);
        }
    }

    /**
     * Play type 1 opens the program's action link and reports the row click. Play type 2 opens the
     * watch-now screen, a booking dialog or delayed playback. Any other type is only logged. Every
     * click on a bound item is then reported with the added code and logged to analytics.
     */
    @Override
    public final void onClick(View v) {
        if (epgData != null) {
            // Report codes: "0" for no dialog, "1" when the cancel-booking dialog opens, "2" when
            // a booking or conflict dialog opens.
            String added = "0";
            if (epgData.playType == 1) {
                if (epgData.actionUrl != null) {
                    de_2.b(getContext(), AppConfig.getConfig().appId, new ActionHandler(epgData.actionUrl), null);
                    EPGRowContainerView2 rowContainerView = EpgReportUtils.findRowContainer(this);
                    if (rowContainerView != null && rowContainerView.getRowData() != null) {
                        EpgReportUtils.reportProgramClick(rowContainerView.getRowData());
                    }
                }
            } else if (epgData.playType == 2) {
                Date now = new Date();
                // Watch-now opens the detail screen only before the program starts. Once it has
                // started, the click falls through to booking or playback.
                if (epgData.hasWatchNow && now.before(epgData.startDate)) {
                    ErrorLogger.log(e_2.a("watch now:").append(epgData.programName).append(", video id:"), epgData.programId, TAG);
                    WaterfallMedia media = epgData.media;
                    Intent intent = new Intent(getContext(), WatchNowDetailActivity.class);
                    intent.putExtra("extra_id", "");
                    intent.putExtra("extra_media_id", epgData.mediaId);
                    intent.putExtra("extra_media_level", String.valueOf(media.type));
                    intent.putExtra("extra_media_is_program", true);
                    intent.putExtra("extra_media_image_poster", epgData.channelPosterUrl);
                    intent.putExtra("extra_media_image_title", epgData.channelName);
                    intent.putExtra("extra_media_menu_name", epgData.programName);
                    intent.putExtra("extra_menu_start_time", epgData.startDate.getTime());
                    intent.putExtra("extra_side_bar_target", media);
                    getContext().startActivity(intent);
                } else {
                    // Booking applies only in booking mode and only before the start time. An
                    // already started program plays instead.
                    if (!isSubscribeAllowed()) {//订阅
                        if (now.before(this.epgData.startDate)) {
                            LiveSubscribeHandler handler = LauncherApp.getInstance().playerHelper;
                            // Already booked, so the dialog opens with subscribed set to false,
                            // listener code 1 and shown-code 2. The dismiss listener is attached
                            // after show so the handler can clear its state.
                            if (epgData.subscribed) {
                                LiveProgramSubscribeDialog dialog = new LiveProgramSubscribeDialog(getContext());
                                dialog.program = epgData;
                                dialog.subscribed = false;
                                dialog.listener = new DialogResultListener(this, 1);
                                dialog.show();
                                handler.currentDialog = dialog;
                                handler.notifyDialogShown(2, epgData);
                                handler.currentDialog.setOnDismissListener(new HandlerDismissListener(handler, epgData));
                                added = "1";
                            } else {
                                Context dialogContext = getContext();
                                ProgramInfo program = epgData;
                                DialogResultListener listener = new DialogResultListener(this, 0);
                                List<LiveSubscribe> subscribes = handler.getSubscribeManager(dialogContext.getApplicationContext()).queryAllSubscribe();
                                // look for a booked program whose time range overlaps this one, compared in minutes
                                LiveSubscribe conflict = null;
                                if (subscribes != null) {
                                    for (LiveSubscribe subscribe : subscribes) {
                                        long start = program.startDate.getTime() / 60000L;
                                        long end = program.endDate.getTime() / 60000L;
                                        long subscribeStart = subscribe.startTimeMills / 60000L;
                                        long subscribeEnd = subscribe.endTimeMills / 60000L;
                                        // Three overlap cases, in whole minutes: the new start
                                        // falls inside a booking, the new end falls inside one, or
                                        // the new program encloses one. For example, a booking at
                                        // 600–660 and a new program at 630–690 conflict through
                                        // the first case. A new program at 660–720 does not, so
                                        // back-to-back programs are allowed. Integer division
                                        // drops the seconds before comparing.
                                        if (start >= subscribeStart && start < subscribeEnd || end > subscribeStart && end <= subscribeEnd || start < subscribeStart && end > subscribeEnd) {
                                            conflict = subscribe;
                                            break;
                                        }
                                    }
                                }
                                if (conflict != null) {
                                    SubscribeConflictDialog dialog = new SubscribeConflictDialog(dialogContext);
                                    // Rebuilds a ProgramInfo from the stored booking so the
                                    // conflict dialog can show the old program next to the new
                                    // one.
                                    ProgramInfo conflictProgram = new ProgramInfo();
                                    conflictProgram.programId = conflict.programId;
                                    conflictProgram.videoId = conflict.videoId;
                                    conflictProgram.channelName = conflict.channelName;
                                    conflictProgram.programName = conflict.programName;
                                    conflictProgram.classification = conflict.classification;
                                    conflictProgram.classificationLogo = conflict.classificationLogo;
                                    conflictProgram.posterUrl = conflict.posterUrl;
                                    conflictProgram.startTime = conflict.startTime;
                                    conflictProgram.endTime = conflict.endTime;
                                    conflictProgram.startDate = new Date(conflict.startTimeMills);
                                    conflictProgram.endDate = new Date(conflict.endTimeMills);
                                    conflictProgram.licenseId = conflict.licenseId;
                                    conflictProgram.licenseName = conflict.licenseName;
                                    conflictProgram.channelPosterUrl = conflict.channelPosterUrl;
                                    conflictProgram.contentDescription = conflict.contentDescription;
                                    dialog.currentProgram = program;
                                    dialog.originProgram = conflictProgram;
                                    dialog.listener = listener;
                                    dialog.show();
                                    handler.currentDialog = dialog;
                                    // In this method, shown-code 3 marks the conflict dialog, 1
                                    // the plain booking dialog and 2 the cancel dialog.
                                    handler.notifyDialogShown(3, program);
                                } else {
                                    LiveProgramSubscribeDialog dialog = new LiveProgramSubscribeDialog(dialogContext);
                                    dialog.program = program;
                                    dialog.subscribed = true;
                                    dialog.listener = listener;
                                    dialog.show();
                                    handler.currentDialog = dialog;
                                    handler.notifyDialogShown(1, program);
                                }
                                // Attached to whichever dialog was just stored in
                                // handler.currentDialog, whether it is the conflict dialog or the
                                // booking dialog.
                                handler.currentDialog.setOnDismissListener(new HandlerDismissListener(handler, program));
                                added = "2";
                            }
                        } else {
                            postDelayedAction();
                        }
                    } else {//try play
                        postDelayedAction();
                    }
                }

            } else {
                LogHelper.log(e_2.a("Unknown play type : "), epgData.playType, "WARNING");
            }
            // Refreshed on every click, so the report follows the view model's current guide type.
            if (viewModel != null) {
                epgType = viewModel.getEpgType();
            }
            // The true flag marks a click payload. The exposure runnable builds the same payload
            // with false.
            EPGList.EPGReportInfo reportInfo = epgUtils.buildReportInfo(epgData, true, epgType);
            reportInfo.setAddBook(added);
            EpgReporter.reportClick(reportInfo);

            Bundle params = new Bundle();
            params.putString("resId", epgData.programId);
            params.putString("resTitle", epgData.licenseName);
            AnalyticsHelper.logEvent("CLICK_EPG_CHANNEL_LIST_ITEM", params);
        }
    }

    /**
     * The 500 ms delay reads epgData when it fires, not at click time. If the item is rebound in
     * between, the newer program's media is sent. Nothing happens without a listener.
     */
    public final void postDelayedAction() {
        postDelayed(() -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(epgData.media);
            }
        }, 500L);
    }

    /**
     * Removes the four observers before the super call, cancels any pending time refresh and drops
     * this view from playerHelper's listeners.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (viewModel != null) {
            viewModel.getPlayingVideoId().removeObserver(playingVideoIdObserver);
            viewModel.getUpdateResumeState().removeObserver(resumeStateObserver);
            viewModel.getCurrentSelectedRowVideoId().removeObserver(selectedRowObserver);
            viewModel.getRequestEPGNowTimeFocus().removeObserver(focusTimeObserver);
        }
        super.onDetachedFromWindow();
        removeCallbacks(tvShowTimeRunnable);
        LauncherApp.getInstance().playerHelper.removeListener(this);
    }

    /**
     * Set by a live pass of setTVShowTime. The next non-live pass reads it to tell "just ended",
     * which stops the animation, from "not started", which schedules the start.
     */
    public boolean countdownActive;

    /**
     * The time is shown only with a bound program, non-empty start and end text, and either flag
     * bit 2 set or bit 4 set with bit 1 clear. For example, flags 6 is shown, while flags 5 hides
     * the text. Live programs show minutes left and refresh every minute. Upcoming ones show the
     * "start - end" range and schedule a refresh at their start.
     */
    @SuppressLint("SetTextI18n")
    public void setTVShowTime(ProgramInfo epgData) {
        boolean isInvalid = epgData == null
            || TextUtils.isEmpty(epgData.startTime)
            || TextUtils.isEmpty(epgData.endTime)
            || !((epgData.flags & 2) == 2
                || ((epgData.flags & 4) == 4 && (epgData.flags & 1) != 1));
        if (isInvalid) {
            // INVISIBLE rather than GONE keeps the text's space, so the block layout does not
            // shift.
            timeView.setVisibility(INVISIBLE);
        } else {
            if (EpgReportUtils.isProgramLive(epgData)) {//live program
                long secondAhead = epgData.endDate.getTime() - System.currentTimeMillis();
                int minutesLeft = EpgReportUtils.minutesLeft(epgData);
                String sLeft = String.format(getContext().getResources().getString(R.string.epg_live_left_time), minutesLeft);
                Logger.log(TAG, epgData.programName + ", seconds left: " + secondAhead / 1000 + "    " + this);
                timeView.setText(sLeft);
                timeView.post(() -> {
                    if (playingAnimation != null) {
                        playingAnimation.playAnimation();
                        playingAnimation.setVisibility(VISIBLE);
                    }
                    refreshFocusColors();
                });
                countdownActive = true;
                // With 45 s left, the refresh is posted 45,000 ms ahead. It fires at the end, when
                // the program is no longer live and the non-live branch takes over.
                if (secondAhead < 1000 * 60) {
                    postDelayed(tvShowTimeRunnable, secondAhead);
                } else {
                    postDelayed(tvShowTimeRunnable, 60 * 1000);
                }
                // Covers a video id that arrived before the program went live, when
                // updateNowPlaying did not yet match.
                if (!playing && !TextUtils.isEmpty(lastPlayingVideoId)) {
                    updateNowPlaying(lastPlayingVideoId);
                }
            } else {
                if (countdownActive) {
                    if (playing && playingAnimation != null) {
                        playingAnimation.cancelAnimation();
                        playingAnimation.setVisibility(GONE);
                        playing = false;
                        refreshFocusColors();
                    }
                } else {
                    // A start 10 minutes away posts a refresh in 600,000 ms. Starts one second or
                    // less away, or in the past, get no refresh.
                    long waitInterval = epgData.startDate.getTime() - System.currentTimeMillis();
                    if (waitInterval > 1000) {
                        postDelayed(tvShowTimeRunnable, waitInterval);
                    }
                }
                timeView.setText(new StringBuilder().append(epgData.startTime).append(" - ").append(epgData.endTime));
                countdownActive = false;
            }
        }
    }

    /**
     * Reads epgData when it runs, so a rebound item refreshes its newer program.
     */
    public final Runnable tvShowTimeRunnable = () -> setTVShowTime(epgData);

    /**
     * Sends two payloads built the same way as the click payload but with the click flag false:
     * one general exposure and one program exposure.
     */
    public Runnable exposureReportRunnable = () -> {
        if (viewModel != null) {
            epgType = viewModel.getEpgType();
        }
        EpgReporter.reportExposure(EPGItemView2.this.epgUtils.buildReportInfo(epgData, false, epgType));
        EpgReporter.reportProgramExposure(EPGItemView2.this.epgUtils.buildReportInfo(epgData, false, epgType));
    };

    /**
     * Does nothing until resumed. The animation runs only for a live program whose video id
     * matches the playing one and whose width is over 156. Blocks 156 wide or narrower never show
     * it. Any other case stops the animation, removes it and repaints.
     */
    public final void updateNowPlaying(String playingVideoId) {
        if (!resumed) {
            return;
        }
        if (epgData != null && epgData.width > 156 && TextUtils.equals(epgData.videoId, playingVideoId) && EpgReportUtils.isProgramLive(epgData)) {
            if (playingAnimation == null) {
                playingAnimation = new LottieAnimationView(context);
                LayoutParams animationParam =
                    new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.value_24),
                        context.getResources().getDimensionPixelSize(R.dimen.value_24));
                animationParam.gravity = Gravity.BOTTOM;
                animationParam.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.value_12);
                // Loaded from the epg_item_playing.json asset and looped without end. It stays
                // GONE until the posted block below starts it.
                playingAnimation.setAnimation("epg_item_playing.json");
                playingAnimation.setRepeatCount(LottieDrawable.INFINITE);
                playingAnimation.setVisibility(GONE);
                addView(playingAnimation, animationParam);
            }
            playing = true;
            // Posting to timeView defers the start and the repaint to a later pass of the UI
            // message loop.
            timeView.post(() -> {
                if (playingAnimation != null) {
                    playingAnimation.playAnimation();
                    playingAnimation.setVisibility(VISIBLE);
                }
                refreshFocusColors();
            });
        } else {
            playing = false;
            if (playingAnimation != null) {
                playingAnimation.cancelAnimation();
                removeView(playingAnimation);
                // Set back to null so the next match builds a fresh animation view.
                playingAnimation = null;
            }
            refreshFocusColors();
        }
    }

    public ProgramInfo getEPGData() {
        return epgData;
    }

    @Override
    public View getFocusableChild() {
        // Returns null while focusableEnabled is false, so this item is not offered as a focus
        // target.
        return focusableEnabled ? this : null;
    }

    @Override
    public final boolean isExposure() {
        return false;
    }

    @Override
    public void setExposure(boolean value) {

    }

    @Override
    public String getExposedId() {
        return "";
    }

    @Override
    public String getExposureInfo() {
        // Yields an empty string when no program is bound.
        return epgData == null ? "" : com.google.android.gms.internal.atv_ads_framework.u.i(epgData);
    }

    @Override
    public String getReportStr() {
        return epgData.reportString;
    }

    /**
     * Receives the program's media from postDelayedAction when a click ends in playback.
     */
    public interface OnItemClickListener {
        void onItemClick(WaterfallMedia media);
    }

    /**
     * Matches the removed booking by video id, program id and end time. Date equality compares
     * milliseconds. Clears the flag and then redraws the badge through refreshSubscribe, which
     * queries the task queue again.
     */
    @Override
    public final void onSubscribeRemoved(String vodId, String programId, long endTimestamp) {
        if (epgData != null && TextUtils.equals(epgData.videoId, vodId) && TextUtils.equals(epgData.programId, programId) && new Date(endTimestamp).equals(epgData.endDate)) {
            Logger.log(TAG, "This is a focused item,but subscribe changed");
            epgData.subscribed = false;
            refreshSubscribe();
        }
    }

}
