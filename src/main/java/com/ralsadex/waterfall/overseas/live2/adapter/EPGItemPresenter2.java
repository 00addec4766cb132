/*
 * Binds one program cell of an EPG row by copying the ProgramInfo into an EPGItemView2. From the
 * program's width, status, times and tvShows it derives the cell's size, title, time label,
 * focusability, watch-now view and spoken description. onUnbindViewHolder undoes each per-item
 * change so a recycled view starts from its default look, including the narrow margins bind sets
 * for cells up to 100 wide. itemClickListener and viewModel are handed to the view on every bind,
 * so they reach only cells bound after they are set; EPGListRowPresenter2 fills them when a row
 * binds. The view type 30 is reported through PresenterTypeProvider.
 */
package com.ralsadex.waterfall.overseas.live2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.live2.vm.EPGLiveFragmentViewModel;

import jc.ProgramInfo;

import config2.ConfigCache;

import logging.ErrorLogger;

import app.epg2.EpgReportUtils;

public class EPGItemPresenter2 extends Presenter implements RecyclerItemBridgeAdapter.PresenterTypeProvider {
    /**
     * Narrowest program width, in the same units as ProgramInfo.width, at which the watch-now view
     * may show; narrower cells always hide it.
     */
    private static final int WATCH_NOW_VIEW_MIN_WIDTH = 270;

    public static final class ItemViewHolder extends ViewHolder {

        public EPGItemView2 itemView;

        public ItemViewHolder(View view) {
            super(view);
            this.itemView = (EPGItemView2) view;
        }
    }

    /**
     * Handed to each bound view; EPGListRowPresenter2 assigns it while binding a row whose first
     * program uses this presenter.
     */
    public EPGItemView2.OnItemClickListener itemClickListener;
    /** Cleared with itemClickListener when the live fragment is destroyed. */
    public View.OnFocusChangeListener focusListener;
    /**
     * Given to each bound view and set by EPGListRowPresenter2 together with itemClickListener.
     */
    public EPGLiveFragmentViewModel viewModel;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof ProgramInfo) {
            ProgramInfo playProgramInfo = (ProgramInfo) item;
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.itemView.setOnItemClickListener(itemClickListener);
            holder.itemView.setViewModel(viewModel);
            // The view is marked active here and marked inactive again in onUnbindViewHolder.
            holder.itemView.resumed = true;
            //below is every time refresh methods ,add code carefully
            if (null != playProgramInfo) {
                EPGItemView2 itemView = holder.itemView;
                itemView.epgData = playProgramInfo;
                // Cells narrower than 156 hide the time label, and wider ones cap it at the width
                // minus 85. For example, a width of 200 allows at most 115 for the label.
                if (playProgramInfo.width < 156) {
                    itemView.timeView.setVisibility(View.INVISIBLE);
                } else {
                    itemView.timeView.setMaxWidth(playProgramInfo.width - 85);
                    itemView.timeView.setVisibility(View.VISIBLE);
                }
                if (null != itemView.contentLayout.getLayoutParams()) {
                    itemView.contentLayout.getLayoutParams().width = playProgramInfo.width;
                    // Cells 100 wide or narrower get value_10 left margins and a right padding of
                    // 12 on the title; onUnbindViewHolder restores value_24 margins and value_36
                    // padding.
                    if (itemView.titleView != null && itemView.timeView != null && itemView.context != null && itemView.epgData.width <= 100) {
                        ((FrameLayout.LayoutParams) itemView.titleView.getLayoutParams()).leftMargin = itemView.context.getResources().getDimensionPixelSize(R.dimen.value_10);
                        itemView.titleView.setPadding(0, 0, 12, 0);
                        ((FrameLayout.LayoutParams) itemView.timeView.getLayoutParams()).leftMargin = itemView.context.getResources().getDimensionPixelSize(R.dimen.value_10);
                    }
                    itemView.requestLayout();
                }
                itemView.secondFocused = false;
                // A program with a non-empty tvShows list shows tvShowTitle instead of its own
                // title.
                itemView.titleView.setText(playProgramInfo.tvShows != null && playProgramInfo.tvShows.size() != 0 ? playProgramInfo.tvShowTitle : playProgramInfo.title);
                ErrorLogger.log(new StringBuilder().append("on bind , ").append(itemView.epgData.title).append("mRowFocused:   ")
                        .append(itemView.secondFocused).append("    mFocused:  ").append(itemView.focused).append("    id: "),
                        itemView.epgData.programId, "EPGItemView2");
                // focusable when the status is 1 or has one of the bits 1, 2, 5 or 6 set
                int status = playProgramInfo.status;
                // For example, status 4 has bit 2 set and is focusable, status 8 has only bit 3
                // set and is not, and status 3 qualifies through bit 1.
                itemView.focusableEnabled = status == 1 || (status >> 1 & 1) == 1 || (status >> 2 & 1) == 1
                        || (status >> 5 & 1) == 1 || (status >> 6 & 1) == 1;
                // The view's click listener is attached only to focusable cells.
                if (itemView.focusableEnabled) {
                    itemView.setOnClickListener(itemView);
                }
                itemView.refreshFocusColors();
                itemView.setFocusable(itemView.focusableEnabled);
                // The corner text is set only for a positive badge count, so a count of 3 shows
                // "+3".
                if (playProgramInfo.badgeNumber > 0) {
                    itemView.timeView.setCornerText("+" + playProgramInfo.badgeNumber);
                }
                itemView.setTVShowTime(playProgramInfo);
                // Watch-now shows only when the program has started, is at least
                // WATCH_NOW_VIEW_MIN_WIDTH wide and is not live according to EpgReportUtils; every
                // other case hides it.
                if (itemView.epgData != null && itemView.epgData.started && itemView.epgData.width >= WATCH_NOW_VIEW_MIN_WIDTH) {
                    if (!EpgReportUtils.isProgramLive(itemView.epgData)) {
                        itemView.watchNowView.setVisibility(View.VISIBLE);
                    } else {
                        itemView.watchNowView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.watchNowView.setVisibility(View.GONE);
                }
                String contentDescription;
                ProgramInfo itemData = itemView.epgData;
                // The accessibility text has four cases. A live program gives its title and the
                // minutes left. A program not yet started gives its title, start and end when the
                // cached subscribe config holds the string "true", and only its title otherwise.
                // Any other started program uses the expired text with its times.
                if (EpgReportUtils.isProgramLive(itemData)) {
                    contentDescription = String.format(AppContext.context.getString(R.string.epg_item_playing_desc),
                            itemData.title, String.valueOf(EpgReportUtils.minutesLeft(itemData)));
                } else if (!itemData.started) {
                    ConfigInfo.LiveSubscribeConfig subscribeConfig = ConfigCache.instance.getSubscribeConfig();
                    if (null != subscribeConfig && TextUtils.equals("true", subscribeConfig.getIsEnableSubscribe())) {
                        contentDescription = String.format(AppContext.context.getString(R.string.epg_item_nowshowing_subcri),
                                itemData.title, itemData.startTime, itemData.endTime);
                    } else {
                        contentDescription = String.format(AppContext.context.getString(R.string.watch_now_item_not_start_desc),
                                itemData.title);
                    }
                } else {
                    contentDescription = String.format(AppContext.context.getString(R.string.epg_item_expired_desc),
                            itemData.title, itemData.startTime, itemData.endTime);
                }
                ((View)itemView).setContentDescription(contentDescription);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // Only holders made by this presenter are reset; others are ignored.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.itemView.resumed = false;
            if (holder.itemView.epgData != null) {
                ErrorLogger.log(new StringBuilder("on unbind , ").append(holder.itemView.epgData.title).append(" id: "),
                        holder.itemView.epgData.channelId, "EPGItemView2");
            }
            // Removing the pending tvShowTimeRunnable keeps it from running on a view that has
            // been recycled for another program.
            holder.itemView.removeCallbacks(holder.itemView.tvShowTimeRunnable);
            holder.itemView.focused = false;
            holder.itemView.secondFocused = false;
            holder.itemView.timeView.setText("");
            holder.itemView.titleView.setText("");
            holder.itemView.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.seventy_percent_alpha_white));
            holder.itemView.timeView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.forty_percent_white));
            ((FrameLayout.LayoutParams) holder.itemView.titleView.getLayoutParams()).leftMargin = holder.itemView.context.getResources().getDimensionPixelSize(R.dimen.value_24);
            holder.itemView.titleView.setPadding(0, 0, holder.itemView.getResources().getDimensionPixelSize(R.dimen.value_36), 0);
            ((FrameLayout.LayoutParams) holder.itemView.timeView.getLayoutParams()).leftMargin = holder.itemView.context.getResources().getDimensionPixelSize(R.dimen.value_24);
            holder.itemView.watchNowView.setVisibility(View.GONE);
            holder.itemView.backgroundView.setBackground(holder.itemView.defaultBackground);
            // The playing animation view is detached and dropped, so a recycled cell shows no
            // animation.
            if (holder.itemView.playingAnimation != null) {
                holder.itemView.removeView(holder.itemView.playingAnimation);
                holder.itemView.playingAnimation = null;
            }
            holder.itemView.contentLayout.setAlpha(1f);
            holder.itemView.itemClickListener = null;
            holder.itemView.lastPlayingVideoId = "";
            holder.itemView.countdownActive = false;
            holder.itemView.playing = false;
            // Clearing epgData and the item click listener leaves the view holding no program and
            // no item callback until the next bind.
            holder.itemView.epgData = null;
            holder.itemView.setOnItemClickListener(null);
        }
    }

    @Override
    public int getPresenterType() {
        return 30;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(new EPGItemView2(parent.getContext()));
    }
}
