/*
 * Binds one channel row of the EPG grid. onBindViewHolder trims the channel's program list so it
 * starts at the program running at the time line start. It then wires a new
 * RecyclerItemBridgeAdapter, the row's grid, favorite item and poster view to the channel, and
 * subscribes them to LiveData on the shared EPGLiveFragmentViewModel. onUnbindViewHolder reverses
 * this: it restores the untrimmed list from originalPrograms, removes the same observers and
 * scroll listener, and detaches the adapter, so bind and unbind must stay paired for each holder.
 * Channels judged unavailable by EpgCache.isUnavailable are left untrimmed and made unfocusable.
 * findClosestFocusable picks, by on-screen distance, the focusable cell in a given row nearest a
 * focused view.
 */
package com.ralsadex.waterfall.overseas.live2.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.GuideTimes;
import com.google.common.collect.Lists;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live2.view.EPGFavoriteItem2;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.live2.view.EPGPosterView;
import com.ralsadex.waterfall.overseas.live2.view.EPGRowContainerView2;
import com.ralsadex.waterfall.overseas.live2.view.FilterHorizontalGridView2;
import com.ralsadex.waterfall.overseas.live2.vm.EPGLiveFragmentViewModel;

import device.ConfigValues;

import adsdk.CoroutineHelpers;

import exposure.FocusableChildProvider;

import imagetransform.RoundedCornersTransform;

import app.analytics.EpgTimeState;

import id.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import jc.ChannelItem;

import jc.ProgramInfo;

import app.epg.EpgChildSelectListener;

import nc.EpgScrollManager;

import nc.FocusSearchListener;

import logging.ErrorLogger;

import app.epg2.TagHolder;

import epg.EpgCache;

import common.DateUtils;

public class EPGListRowPresenter2 extends Presenter implements FocusSearchListener {
    /**
     * Shared by every row: it supplies the recycled view pool and the LiveData the rows observe,
     * and it is passed to the item presenter on bind.
     */
    public final EPGLiveFragmentViewModel viewModel;
    /**
     * Handed to each row's bridge adapter through setPresenterMapper.
     */
    public final ArrayList<Presenter> presenters = new ArrayList<>();
    /**
     * Holds the row's views, taken once from the EPGRowContainerView2 at creation, plus the bridge
     * adapter built on each bind.
     */
    public static final class RowViewHolder extends Presenter.ViewHolder {

        public FilterHorizontalGridView2 gridView;
        public ImageView headerIcon;
        public EPGPosterView posterView;
        public ItemBridgeAdapter bridgeAdapter;
        public EPGRowContainerView2 rowContainerView;

        public RowViewHolder(EPGRowContainerView2 view) {
            super(view);
            this.rowContainerView = view;
            this.gridView = view.getGridView();
            this.headerIcon = view.getHeaderIcon();
            this.posterView = view.getPosterView();
        }

    }

    /**
     * Copied to the item presenter and the poster view whenever a row binds, so it reaches only
     * rows bound after it is set.
     */
    public EPGItemView2.OnItemClickListener itemClickListener;
    public VerticalGridView gridView;


    public EPGListRowPresenter2(VerticalGridView gridView, EPGLiveFragmentViewModel viewModel) {
        this.gridView = gridView;
        this.viewModel = viewModel;

    }

    @Override
    @SuppressLint("RestrictedApi")
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof ChannelItem && viewHolder instanceof RowViewHolder) {
            ChannelItem data = (ChannelItem) item;
            String epgType = "";
            if (viewModel != null) {
                epgType = viewModel.getEpgType();
            }
            // Lazily creates the shared TagHolder with double-checked locking; its tag labels the
            // logs below.
            if (TagHolder.instance == null) {
                synchronized (TagHolder.class) {
                    if (TagHolder.instance == null) {
                        TagHolder.instance = new TagHolder();
                    }
                }
            }
            TagHolder tagHolder = TagHolder.instance;
            Objects.requireNonNull(tagHolder);
            // Drop the programs before the one running at the time line start
            if (data != null && data.programs != null && !EpgCache.isUnavailable(data)) {
                long timeLineStart;
                // The home EPG measures from EpgTimeState.currentTime, and every other EPG type
                // uses CoroutineHelpers.getSafeTime().
                if (TextUtils.equals(epgType, "home_epg")) {
                    timeLineStart = EpgTimeState.currentTime;
                } else {
                    timeLineStart = CoroutineHelpers.getSafeTime();
                }
                Logger.log(tagHolder.tag, new StringBuilder("timeLineStart: ").append(GuideTimes.logTime(timeLineStart)).toString());
                // The full list is saved before trimming so unbind can restore it; the lock guards
                // originalPrograms while it is rewritten.
                synchronized (data.originalPrograms) {
                    data.originalPrograms.clear();
                    data.originalPrograms.addAll(data.programs);
                }
                // A time line start of 0 or less leaves the list as it is.
                if (timeLineStart > 0L) {
                    List<ProgramInfo> programs = data.programs;
                    int splitIndex = 0;
                    for (int i = 0; i < programs.size(); i++) {
                        ProgramInfo program = programs.get(i);
                        Date startDate = program.startDate;
                        if (startDate != null && program.endDate != null) {
                            // Take programs 10:00–11:00, 11:00–12:00 and 12:00–13:00 with a start
                            // of 11:30: index 0 matches nothing, index 1 spans the start, so
                            // splitIndex becomes 1 and the list keeps the last two programs. With
                            // a start of 11:00, index 0 ends exactly then and gives splitIndex 1
                            // at once. If only the last program ends at the start, splitIndex
                            // equals the size and nothing is dropped. Programs missing either date
                            // are skipped.
                            if (startDate.getTime() < timeLineStart && program.endDate.getTime() > timeLineStart
                                    || program.startDate.getTime() == timeLineStart) {
                                splitIndex = i;
                            } else if (program.endDate.getTime() == timeLineStart) {
                                splitIndex = i + 1;
                            }
                            // An index of 0 means nothing is dropped, so the loop continues; the
                            // first match that is not 0 and lies inside the list trims it and stops.
                            if (splitIndex != 0 && splitIndex < data.programs.size()) {
                                List<ProgramInfo> currentPrograms = data.programs;
                                ProgramInfo firstProgram = currentPrograms.get(splitIndex);
                                // The tail is copied first because a subList view is invalidated
                                // once its backing list is cleared.
                                ArrayList<ProgramInfo> remaining = Lists.newArrayList(currentPrograms.subList(splitIndex, data.programs.size()));
                                currentPrograms.clear();
                                currentPrograms.addAll(remaining);
                                // The new first program is flagged as split.
                                firstProgram.split = true;
                                String tag = tagHolder.tag;
                                ErrorLogger.log(new StringBuilder("no split epgData: ").append(firstProgram.title)
                                        .append("    startTime: ").append(firstProgram.startTime).append("   endTime: "), firstProgram.endTime, tag);
                                // The row's adapter is refilled with the trimmed list so the cells
                                // match it.
                                ArrayObjectAdapter programAdapter = data.adapter;
                                if (programAdapter != null) {
                                    programAdapter.clear();
                                    data.adapter.addAll(0, data.programs);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            RowViewHolder rowViewHolder = (RowViewHolder) viewHolder;
            ArrayObjectAdapter adapter = data.adapter;
            // The first program's presenter decides the row's handling. An invalid-collect first
            // cell makes the whole row container unfocusable, while an ordinary first cell's
            // presenter receives this presenter's click listener and view model.
            if (data.programs != null && data.programs.size() > 0) {
                Presenter presenter = adapter.getPresenter(data.programs.get(0));
                if (presenter instanceof EPGItemInvalidCollectPresenter2) {
                    rowViewHolder.rowContainerView.setFocusable(false);
                } else if (presenter instanceof EPGItemPresenter2) {
                    EPGItemPresenter2 epgItemPresenter = (EPGItemPresenter2) presenter;
                    // When the presenter is one instance shared across rows, as
                    // EPGItemPresenterSelector2's cached one is, every row sees the values set by
                    // the most recent bind.
                    EPGItemView2.OnItemClickListener listener = epgItemPresenter.itemClickListener = itemClickListener;
                    epgItemPresenter.viewModel = viewModel;
                    EPGPosterView itemPosterView = rowViewHolder.posterView;
                    if (itemPosterView != null) {
                        itemPosterView.setListItemClickListener(listener);
                    }
                }
            }

            // A new bridge adapter is built on every bind, backed by the view model's shared view
            // pool and this channel's program adapter.
            RecyclerItemBridgeAdapter bridgeAdapter = new RecyclerItemBridgeAdapter(viewModel.getRecyclerViewPool(), adapter);
            rowViewHolder.bridgeAdapter = bridgeAdapter;
            bridgeAdapter.setPresenterMapper(presenters);
            rowViewHolder.gridView.setAdapter(rowViewHolder.bridgeAdapter);
            FilterHorizontalGridView2 rowGridView = rowViewHolder.gridView;
            rowGridView.channelData = data;
            rowGridView.objectAdapter = adapter;
            EPGLiveFragmentViewModel gridViewModel = rowGridView.viewModel;
            // Observers are registered only when a lifecycle owner exists; onUnbindViewHolder
            // removes the same observer objects.
            if (gridViewModel != null && gridViewModel.getLifeCycleOwner() != null) {
                rowGridView.viewModel.getResetTimeLine().observe(rowGridView.viewModel.getLifeCycleOwner(), rowGridView.resetTimeLineObserver);
                rowGridView.viewModel.getEpgListScrollState().observe(rowGridView.viewModel.getLifeCycleOwner(), rowGridView.scrollStateObserver);
            }
            // A new EpgChildSelectListener holding this presenter and the holder replaces the
            // previous one on each bind.
            rowViewHolder.gridView.setOnChildSelectedListener(new EpgChildSelectListener(this, rowViewHolder));

            EPGRowContainerView2 rowContainerView = rowViewHolder.rowContainerView;
            EPGFavoriteItem2 favoriteItem = rowContainerView.favoriteItem;
            favoriteItem.channelData = data;
            // The favorite item gets the channel and shows its favorite state, then observes
            // selection and favorite-focus changes when a lifecycle owner exists.
            favoriteItem.updateCollectIcon(data.favorite);
            EPGLiveFragmentViewModel favoriteViewModel = favoriteItem.viewModel;
            if (favoriteViewModel != null && favoriteViewModel.getLifeCycleOwner() != null) {
                favoriteItem.viewModel.getCurrentSelectedRowVideoId().observe(favoriteItem.viewModel.getLifeCycleOwner(), favoriteItem.channelObserver);
                favoriteItem.viewModel.getUpdateFavoriteFocus().observe(favoriteItem.viewModel.getLifeCycleOwner(), favoriteItem.favoriteFocusObserver);
            }
            EPGPosterView posterView = rowContainerView.posterView;
            posterView.channelData = data;
            posterView.setContentDescription(data.title);
            if (posterView.channelData != null) {
                EPGLiveFragmentViewModel posterViewModel = posterView.viewModel;
                if (posterViewModel != null && posterViewModel.getLifeCycleOwner() != null) {
                    posterView.viewModel.getPlayingVideoId().observe(posterView.viewModel.getLifeCycleOwner(), posterView.playingVideoObserver);
                    posterView.viewModel.getCurrentSelectedRowVideoId().observe(posterView.viewModel.getLifeCycleOwner(), posterView.selectedRowObserver);
                }
            }
            // Unavailable channels get a poster dimmed to 40% alpha; others are set back to full
            // alpha because the holder is reused across channels.
            if (EpgCache.isUnavailable(data)) {
                posterView.setAlpha(0.4f);
            } else {
                posterView.setAlpha(1.0f);
            }
            rowContainerView.channelData = data;
            // Unavailable rows make both the container and its focusView unfocusable; available
            // rows only make focusView focusable again and leave the container's own focusability
            // as it was.
            if (EpgCache.isUnavailable(data)) {
                rowContainerView.setFocusable(false);
                View focusView = rowContainerView.focusView;
                if (focusView != null) {
                    focusView.setFocusable(false);
                }
            } else {
                View focusView = rowContainerView.focusView;
                if (focusView != null) {
                    focusView.setFocusable(true);
                }
            }
            // Only available channels are added to EpgScrollManager.
            if (!EpgCache.isUnavailable(data)) {
                EpgScrollManager.INSTANCE.addEpgScrollListener(rowContainerView.getGridView());
            }
            ErrorLogger.log(new StringBuilder("on bind "), data.title, "EPGRowContainer");
            // The header icon loads posterUrl with rounded corners and a placeholder that shows
            // while loading or on error. An empty URL skips loading, leaving the icon as the last
            // unbind cleared it.
            if(!TextUtils.isEmpty(data.posterUrl))
                Glide.with(rowViewHolder.view.getContext())
                    .load(data.posterUrl)
                    .placeholder(R.drawable.epg2_fav_item_placeholder)
                    .error(R.drawable.epg2_fav_item_placeholder)
                    .transform(new RoundedCornersTransform(ConfigValues.Value4))
                    .into(rowViewHolder.headerIcon);
        }
    }



    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each row container gets this presenter as its focus search listener, plus the view
        // model; when a view model exists, its grid also shares the view model's recycled view
        // pool.
        EPGRowContainerView2 view = new EPGRowContainerView2(parent.getContext(), viewModel);
        view.setHorizontalListFocusSearchListener(EPGListRowPresenter2.this);
        view.setViewModel(viewModel);
        if(viewModel != null){
            view.getGridView().setRecycledViewPool(viewModel.getRecyclerViewPool());
        }
        return new RowViewHolder(view);
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        // The cast assumes the holder came from onCreateViewHolder.
        RowViewHolder rowViewHolder = (RowViewHolder) viewHolder;
        FilterHorizontalGridView2 rowGridView = rowViewHolder.gridView;
        ChannelItem channelData = rowGridView.channelData;
        // restore the programs that were dropped on bind
        if (channelData != null && !EpgCache.isUnavailable(channelData)) {
            rowGridView.channelData.programs.clear();
            ChannelItem restoredData = rowGridView.channelData;
            restoredData.programs.addAll(restoredData.originalPrograms);
        }
        // Clearing the grid's references keeps the recycled row from holding the previous channel.
        rowGridView.channelData = null;
        rowGridView.objectAdapter = null;
        EPGLiveFragmentViewModel gridViewModel = rowGridView.viewModel;
        if (gridViewModel != null) {
            gridViewModel.getResetTimeLine().removeObserver(rowGridView.resetTimeLineObserver);
            rowGridView.viewModel.getEpgListScrollState().removeObserver(rowGridView.scrollStateObserver);
        }
        EPGRowContainerView2 rowContainerView = rowViewHolder.rowContainerView;
        Objects.requireNonNull(rowContainerView);
        // Removed whether or not bind added this grid.
        EpgScrollManager.INSTANCE.removeEpgScrollListener(rowContainerView.getGridView());
        EPGFavoriteItem2 favoriteItem = rowContainerView.favoriteItem;
        favoriteItem.focused = false;
        EPGLiveFragmentViewModel favoriteViewModel = favoriteItem.viewModel;
        if (favoriteViewModel != null) {
            favoriteViewModel.getCurrentSelectedRowVideoId().removeObserver(favoriteItem.channelObserver);
            favoriteItem.viewModel.getUpdateFavoriteFocus().removeObserver(favoriteItem.favoriteFocusObserver);
        }
        EPGPosterView posterView = rowContainerView.posterView;
        // The poster's playing state and animation are stopped so the recycled row shows no
        // playing indicator.
        posterView.playing = false;
        posterView.playingAnimation.cancelAnimation();
        posterView.playingAnimation.setVisibility(View.GONE);
        EPGLiveFragmentViewModel posterViewModel = posterView.viewModel;
        if (posterViewModel != null) {
            posterViewModel.getPlayingVideoId().removeObserver(posterView.playingVideoObserver);
            posterView.viewModel.getCurrentSelectedRowVideoId().removeObserver(posterView.selectedRowObserver);
        }
        ErrorLogger.log(new StringBuilder("on unbind "), rowContainerView.channelData.title, "EPGRowContainer");
        // The grid drops its adapter before the bridge adapter is cleared, and the header image is
        // cleared so the next channel does not briefly show the old icon.
        rowViewHolder.gridView.setAdapter(null);
        rowViewHolder.bridgeAdapter.clear();
        rowViewHolder.headerIcon.setImageDrawable(null);
    }

    public OnRowSelectedListener rowSelectedListener;

    /**
     * Replaces any earlier listener.
     */
    public void setOnItemSelectedListener(OnRowSelectedListener listener) {
        this.rowSelectedListener = listener;
    }

    // Returns the focusable item of the row at position that is closest on screen to focused,
    // moving on in the given direction past children that are not rows.
    public final View findClosestFocusable(VerticalGridView gridView, int position, View focused, int direction) {
        View closetFocusView = null;
        // A position outside the grid's attached children ends the search with null; positions
        // index attached views, not adapter items.
        if (position < gridView.getChildCount() && position >= 0) {
            // FOCUS_UP moves to position - 1 and any other direction to position + 1, recursing
            // until a row or the edge of the attached children is reached.
            if (!(gridView.getChildAt(position) instanceof EPGRowContainerView2)) {
                if (direction == View.FOCUS_UP) {
                    return findClosestFocusable(gridView, position - 1, focused, direction);
                } else {
                    return findClosestFocusable(gridView, position + 1, focused, direction);
                }
            }
            EPGRowContainerView2 rowContainerView = (EPGRowContainerView2) gridView.getChildAt(position);
            if (rowContainerView != null) {
                ViewGroup horizontalGridView = rowContainerView.getGridView();
                // Distances run from the top-left screen corner of focused to that of each
                // candidate, as computed by DateUtils.screenDistance. Only a strictly smaller
                // distance replaces the current pick, so the earliest of equally near candidates
                // wins.
                double shortest = Integer.MAX_VALUE;
                int[] srcRect = new int[2];
                focused.getLocationOnScreen(srcRect);
                for (int i = 0; i < horizontalGridView.getChildCount(); i++) {
                    View v = horizontalGridView.getChildAt(i);
                    if (v.isFocusable()) {
                        int[] rectA = new int[2];
                        v.getLocationOnScreen(rectA);
                        double distance = DateUtils.screenDistance(srcRect, rectA);
                        if (distance < shortest) {
                            closetFocusView = v;
                            shortest = distance;
                        }
                    } else if (v instanceof FocusableChildProvider){
                        View child = ((FocusableChildProvider) v).getFocusableChild();
                        if (child != null) {
                            int[] rectA = new int[2];
                            child.getLocationOnScreen(rectA);
                            double distance = DateUtils.screenDistance(srcRect, rectA);
                            if (distance < shortest) {
                                closetFocusView = child;
                                shortest = distance;
                            }
                        }
                    }
                }
                // Null when the row has no focusable cell or provided child.
                return closetFocusView;
            }
        }
        return null;
    }

    /**
     * Reports a row selection with the row's position, its grid and its channel.
     */
    public interface OnRowSelectedListener {
        void onChildSelected(int position, BaseGridView parent, ChannelItem channelItem);
    }
}
