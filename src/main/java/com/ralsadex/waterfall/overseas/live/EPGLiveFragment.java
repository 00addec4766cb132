/*
 * Runs a live program guide screen built from two leanback grids: a left list of program types and
 * a right list of channel rows. EpgLivePresenter loads data on a worker thread and calls
 * onDataLoaded or onMoreDataLoaded, which switch to the main thread, store the result in epgData
 * and fill rowAdapter and typeAdapter from it. Selection listeners keep each TypedEpgData range
 * (startIndex, endIndex, lastPosition) in step with the selected row, move the guideline and ask
 * HomeViewManager's PlayerCallback to play the row. presenter2 is stopped on every video change
 * and started again by playerListener. Favorites and "show more" rows change epgData.rows and
 * rowAdapter together, and the range indices are shifted in the same call. initView must run
 * before onResume, because it creates presenter2 and player.
 */
package com.ralsadex.waterfall.overseas.live;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.LauncherModel;
import com.ralsadex.waterfall.overseas.base.BaseFragment;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.live.adapter.EPGRowPresenterSelector;
import com.ralsadex.waterfall.overseas.live.adapter.TypedEPGItemPresenter;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;
import com.ralsadex.waterfall.overseas.player.VideoPlayActivity;
import com.ralsadex.waterfall.overseas.widget.CustomVerticalGridView;
import com.ralsadex.waterfall.overseas.widget.FadingEdgeItemDecoration;
import com.ralsadex.waterfall.overseas.widget.live.EPGRowContainerView;
import com.ralsadex.waterfall.overseas.widget.live.TypedEpgItem;

import app.launcher.core.common.AppExecutors;
import mvp.BasePresenter;
import app.launcher.core.common.cache.MediaCache;
import app.launcher.core.common.epg.CountDownPresenter;
import app.launcher.core.common.epg.EpgLivePresenter;
import shared.launcher.module.core.live.epg.EPGRowData;
import app.launcher.core.common.epg.model.EpgItemSource;
import app.launcher.core.common.player.event.PlayerEvent;
import app.shared.launcher.core.player.vod.VodPlayer;
import id.Logger;
import app.launcher.core.common.widget.LoadMoreListener;
import app.launcher.core.common.widget.TypedEpgItemView;
import app.launcher.res.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, the type list's focus watcher, the row state listener bound on
 * every EPGRowContainerView, and the CountDownPresenter listener.
 */
public class EPGLiveFragment extends BaseFragment implements EpgLivePresenter.View, CustomVerticalGridView.FocusWatcher,
        LauncherModel.Listener, EPGRowContainerView.RowStateListener, LoadMoreListener, CountDownPresenter.Listener {
    public TextView channelNameView;
    public TextView showDescriptionView;
    public TextView currentTimeView;
    /**
     * Each adapter position of this grid is the same index in epgData.rows, because every insert
     * or remove in this class is applied to both lists.
     */
    public CustomVerticalGridView liveList;
    /**
     * Built again on each inflateRows call. It holds the same EPGRowData objects as epgData.rows,
     * so rows can be removed from it by object.
     */
    public ArrayObjectAdapter rowAdapter;


    /**
     * Holds one item for each entry of epgData.typedData, and its positions are the indices used
     * by focusTypeItem.
     */
    public CustomVerticalGridView epgTypeList;
    public ArrayObjectAdapter typeAdapter;

    /**
     * Set only in onDataLoaded, and only when the loaded rows are not empty. Its typedData ranges
     * point into rows, and most methods here rely on them staying consistent.
     */
    public EpgItemSource epgData;

    public LottieAnimationView loadingView;
    public ViewGroup loadFailGroup;
    public LinearLayout timeLineContainer;
    public TextView channelInfoView;
    public TextView channelCpView;
    public TabData.DataBean.WaterFallTabsBean tabBean;
    /**
     * Recorded in handleKeyEvent before the grids react. The selection listeners read it to tell
     * down, up, back and center moves apart.
     */
    public int lastKeyCode;
    /**
     * Each of these three dimensions is read once when the fragment is constructed and cut to
     * whole pixels by the int cast. They are the guideline start values used by the animations.
     */
    public int normalTopMargin = (int) LauncherApp.getInstance().application.getResources().getDimension(R.dimen.epg_show_info_normal_top_margin);
    public int normalMiddleMargin = (int) LauncherApp.getInstance().application.getResources().getDimension(R.dimen.epg_show_info_normal_middle_margin);
    public int scrollTopMargin = (int) LauncherApp.getInstance().application.getResources().getDimension(R.dimen.epg_show_info_scroll_top_margin);
    public Guideline guideline;
    /**
     * Gates the guideline animations. animateGuidelineToDefault runs only while it is false and
     * then sets it; animateGuideline runs only while it is true.
     */
    public boolean isGuidelineMoved = false;
    /**
     * Set to true in onPause, onStop and onDestroyView and to false in onResume. While true,
     * inflateRows does nothing and channel selection updates the info panel without starting
     * playback.
     */
    public boolean isHidden;
    /**
     * Created on the thread that constructs the fragment and handed to CountDownPresenter in
     * initView.
     */
    public final Handler uiHandler = new Handler();
    public CountDownPresenter presenter2;
    /**
     * Adapter index of the "show more" row, or of the collapse row, that was clicked. It is kept
     * so onMoreDataLoaded can replace that row after the asynchronous load finishes.
     */
    public int loadMorePosition;
    /**
     * Maps a genre id string to the rows loaded for it, including the trailing collapse row added
     * in onMoreDataLoaded. The list stored here is the same list inserted into epgData.rows.
     */
    public Map<String, List<EPGRowData>> moreDataCache = new HashMap<>();
    /**
     * onDataLoaded calls this without a null check, so the owner must set it before data arrives.
     */
    public LoadCallback loadCallback;
    /**
     * Written when a type 2 row starts playing and cleared when playback is cleared. The delayed
     * restart in onResume falls back to it.
     */
    public String currentPlayUrl = ""; // 当前播放的播放链接
    public TextView countDownView;
    /**
     * Binds this fragment as the row state listener when a row view is bound and clears it when
     * the view is unbound. As a result, favorite changes from a recycled row are reported only
     * while it shows a bound row.
     */
    public ItemBridgeAdapter.AdapterListener adapterListener = new ItemBridgeAdapter.AdapterListener() {
        @Override
        public void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
            if (viewHolder != null && viewHolder.itemView instanceof EPGRowContainerView) {
                ((EPGRowContainerView) viewHolder.itemView).setRowStateListener(EPGLiveFragment.this);
            }
        }

        @Override
        public void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
            if (viewHolder != null && viewHolder.itemView instanceof EPGRowContainerView) {
                ((EPGRowContainerView) viewHolder.itemView).setRowStateListener(null);
            }
        }
    };

    /**
     * Taken from PlayerProvider in initView. playerListener is added to it in onResume and removed
     * in onPause.
     */
    public VodPlayer player;

    /**
     * Reacts to a new selection in the channel grid. It records the position in its type range,
     * moves the guideline, syncs the type highlight and then shows and plays the selected row.
     */
    public OnChildViewHolderSelectedListener channelSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
            Logger.log("EPGLiveFragment", "view holder select position = " + position);
            // Selections made while the type list holds focus come from typeSelectedListener
            // calling setSelectedPosition, so they are ignored here and that listener does the
            // work.
            if (epgData == null || epgData.rows == null || epgTypeList.hasFocusedChild() || position < 0 || position >= epgData.rows.size()) {
                return;
            }
            List<EPGRowData> rows = epgData.rows;
            List<EpgItemSource.TypedEpgData> typedData = epgData.typedData;
            EPGRowData data = rows.get(position);
            // Checks every type range until the break below. Any range that contains the position
            // records it as lastPosition, and also as lastRow unless the row is a "show more" row.
            for (int i = 0; i < typedData.size(); i++) {
                EpgItemSource.TypedEpgData typedEpgData = typedData.get(i);
                Logger.log("EPGLiveFragment", "type start index = " + typedEpgData.startIndex + " | " + typedEpgData.endIndex);
                if (typedEpgData.startIndex <= position && position <= typedEpgData.endIndex) {
                    typedEpgData.lastPosition = position;
                    // row type 3 is the "show more" row
                    if (data.rowType != 3) {
                        typedEpgData.lastRow = data;
                    }
                }
                // Rows 0 and 1 sit at the top. Without focus in the grid the guideline snaps to
                // normalTopMargin; with focus it animates back, if it had been moved.
                if (position <= 1) {
                    if (!liveList.hasFocusedChild()) {
                        guideline.setGuidelineBegin(normalTopMargin);
                    } else {
                        isGuidelineMoved = true;
                        animateGuideline(normalTopMargin, normalMiddleMargin);
                    }
                } else if (position == 2) {
                    if (lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (!isGuidelineMoved) {
                            isGuidelineMoved = false;
                            ObjectAnimator animator = ObjectAnimator.ofInt(guideline, "GuidelineBegin", normalTopMargin, normalMiddleMargin);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.setDuration(200L);
                            animator.start();
                        }
                    } else if (lastKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        animateGuideline(normalMiddleMargin, scrollTopMargin);
                        isGuidelineMoved = false;
                    }
                } else if (position > 2) {
                    if (lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        animateGuidelineToDefault();
                    }
                }
                // Entering a range at its first row (by down, back or center) or at its last row
                // (by up) moves the type highlight to that range. For example, with the range
                // 5..9, moving down onto row 5 highlights type i.
                if ((position == typedEpgData.startIndex &&
                        (lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN || lastKeyCode == KeyEvent.KEYCODE_BACK || lastKeyCode == KeyEvent.KEYCODE_DPAD_CENTER))
                        || (position == typedEpgData.endIndex && lastKeyCode == KeyEvent.KEYCODE_DPAD_UP)) {
                    focusTypeItem(i);
                    break;
                }
            }
            // A "show more" row neither changes the info panel nor starts playback.
            if (data.rowType == 3) {
                return;
            }
            // Pending tasks are cancelled before a new 300 ms play is posted. The home view is
            // made visible before the row is played.
            cancelAllTasks();
            if (LauncherApp.getInstance().homeViewManager != null) {
                LauncherApp.getInstance().homeViewManager.setVisible(true);
            }
            if (!isHidden) {
                Logger.log("EPGLiveFragment", "play type : " + data.playType);
                // Only play types 1 and 2 go through changeVideo with the row. Any other type
                // clears the video with a null row.
                if (data.playType == 1 || data.playType == 2) {
                    postDelayed(() -> playItem(data), 300L);
                } else {
                    changeVideo(null);
                }
            }
            showChannelInfo(data);
        }
    };

    /**
     * Runs when the type list moves its selection while it has focus. It picks a preview row from
     * the range, plays it, adjusts the guideline and moves the channel grid to the remembered row.
     */
    public OnChildViewHolderSelectedListener typeSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
            Logger.log("EPGLiveFragment", "child focused ? " + epgTypeList.hasFocusedChild() + " | " + position);
            if (parent instanceof CustomVerticalGridView && ((CustomVerticalGridView) parent).hasFocusedChild()) {
                if (epgData == null || epgData.rows == null || position < 0 || position >= epgData.typedData.size()) {
                    return;
                }
                EpgItemSource.TypedEpgData typedEpgData = epgData.typedData.get(position);
                Logger.log("EPGLiveFragment", "target start index = " + typedEpgData.startIndex + " target end index = "
                        + typedEpgData.endIndex + " lastPosition = " + typedEpgData.lastPosition);
                EPGRowData channel;
                // A lastPosition of 0 means the range was never visited. Every range starts after
                // its rowType 2 header row, so no range row sits at index 0.
                if (typedEpgData.lastPosition == 0) {
                    channel = epgData.rows.get(typedEpgData.startIndex);
                } else {
                    // For example, with the range 4..8 and lastPosition 8, if row 8 has an empty
                    // subtitle then row 7 is shown and played, while the grid selection still
                    // moves to row 8.
                    if (typedEpgData.lastPosition == typedEpgData.endIndex && TextUtils.isEmpty(epgData.rows.get(typedEpgData.lastPosition).subtitle)) {
                        channel = epgData.rows.get(typedEpgData.lastPosition - 1);
                    } else {
                        channel = epgData.rows.get(typedEpgData.lastPosition);
                    }
                }
                showChannelInfo(channel);

                // cancelAllTasks is called here and again just before posting, so the 300 ms play
                // is the last task queued by this selection.
                cancelAllTasks();
                if (LauncherApp.getInstance().homeViewManager != null)
                    LauncherApp.getInstance().homeViewManager.setVisible(true);
                if (channel.playType == 2 || channel.playType == 1) {
                    cancelAllTasks();
                    postDelayed(() -> playItemDelayed(channel), 300L);
                } else {
                    changeVideo(null);
                }
                // The first type moves the guideline back according to which of rows 0, 1 or 2 was
                // last visited. Moving down to the second type resets it with
                // animateGuidelineToDefault.
                if (position == 1 && lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    animateGuidelineToDefault();
                } else if (position == 0) {
                    if (typedEpgData.lastPosition == 0 || typedEpgData.lastPosition == 1) {
                        animateGuideline(normalTopMargin, scrollTopMargin);
                    } else if (typedEpgData.lastPosition == 2) {
                        animateGuideline(normalMiddleMargin, scrollTopMargin);
                        isGuidelineMoved = false;
                    }
                }
                // On the first visit, startIndex is stored as lastPosition so the next visit
                // returns to that row. The selection also fires channelSelectedListener, which
                // returns early because this list has focus.
                if (typedEpgData.lastPosition == 0) {
                    typedEpgData.lastPosition = typedEpgData.startIndex;
                    liveList.setSelectedPosition(typedEpgData.lastPosition);
                } else {
                    liveList.setSelectedPosition(typedEpgData.lastPosition);
                }
            }
        }
    };

    /**
     * Starts the countdown when the player is ready, and on resume only if it is playing or
     * paused. Pause only logs.
     */
    public PlayerEvent.Listener playerListener = new PlayerEvent.Listener() {
        @Override
        public void onPlayerReady(PlayerEvent event) {
            Logger.log("EPGLiveFragment", "onPlayerReady");
            presenter2.start();
        }

        @Override
        public void onPlayerResume(PlayerEvent event) {
            Logger.log("EPGLiveFragment", "onPlayerResume");
            // The event object is cast to VodPlayer, so events must come from the VOD player added
            // in onResume.
            VodPlayer player = (VodPlayer) event;
            if (player.isPlaying() || player.isPaused()) {
                presenter2.start();
            }
        }

        @Override
        public void onPlayerPause(PlayerEvent event) {
            Logger.log("EPGLiveFragment", "onPlayerPause");
        }
    };

    /**
     * Called after the 300 ms delay that channelSelectedListener posts, and plays the row through
     * changeVideo.
     */
    public void playItem(EPGRowData channel) {
        changeVideo(channel);
    }

    /**
     * Used by typeSelectedListener's delayed play and also plays through changeVideo.
     */
    public void playItemDelayed(EPGRowData channel) {
        changeVideo(channel);
    }

    /**
     * Rebuilds every range from the rowType 2 header rows after rows are inserted or removed. For
     * example, with headers at 0 and 6 and 12 rows, the ranges become 1..5 and 7..11. The n-th
     * header is assumed to belong to typedData[n].
     */
    public final void refreshRowPositions() {
        if (epgData != null) {
            List<EpgItemSource.TypedEpgData> typedData = epgData.typedData;
            List<EPGRowData> rows = epgData.rows;
            List<Integer> rowsStartPositionList = new ArrayList<>();
            for (int i1 = 0; i1 < rows.size(); i1++) {
                EPGRowData rowData = rows.get(i1);
                if (rowData.rowType == 2) {
                    rowsStartPositionList.add(i1 + 1);
                }
            }
            for (int i = 0; i < rowsStartPositionList.size(); i++) {
                Integer newPosition = rowsStartPositionList.get(i);
                EpgItemSource.TypedEpgData typedEpgData = typedData.get(i);
                int startOffset = newPosition - typedEpgData.startIndex;
                // A set lastPosition moves by the same amount as its range start. For example, a
                // start going from 7 to 11 moves lastPosition 9 to 13.
                if (typedEpgData.lastPosition > 0) {
                    typedEpgData.lastPosition += startOffset;
                }
                typedEpgData.startIndex = newPosition;
                if (i + 1 < rowsStartPositionList.size()) {
                    // The range ends two before the next start, on the row just above the next
                    // header.
                    typedEpgData.endIndex = rowsStartPositionList.get(i + 1) - 2;
                } else {
                    typedEpgData.endIndex = rows.size() - 1;
                }
            }
        }
    }

    /**
     * Fills the info panel. Subtitle is limited to one line with an ellipsis, the secondary and
     * primary info are joined by three spaces, and the time label is shown only for play type 1
     * rows with timeInfo.
     */
    @SuppressLint("StringFormatInvalid")
    public final void showChannelInfo(EPGRowData row) {
        channelNameView.setText(row.title);
        showDescriptionView.setText(row.subtitle);
        showDescriptionView.setSingleLine();
        showDescriptionView.setEllipsize(TextUtils.TruncateAt.END);
        List<String> infoItems = new ArrayList<>();
        if (!TextUtils.isEmpty(row.infoSecondary)) {
            infoItems.add(row.infoSecondary);
        }
        if (!TextUtils.isEmpty(row.infoPrimary)) {
            infoItems.add(row.infoPrimary);
        }
        if (infoItems.size() > 0) {
            channelInfoView.setVisibility(View.VISIBLE);
            channelInfoView.setText(TextUtils.join("   ", infoItems));
        } else {
            channelInfoView.setVisibility(View.GONE);
        }
        if (row.playType == 1 && !TextUtils.isEmpty(row.timeInfo)) {
            // The epg_play_in resource is used as a format pattern, with timeInfo as its argument.
            String foundString = String.format(getString(R.string.epg_play_in), row.timeInfo);
            channelCpView.setText(foundString);
            channelCpView.setVisibility(View.VISIBLE);
        } else {
            channelCpView.setVisibility(View.GONE);
        }
    }

    /**
     * Always stops the countdown first. Type 2 starts a live stream, type 1 shows a poster, and
     * null clears playback with an empty URL.
     */
    public final void changeVideo(EPGRowData channel) {
        presenter2.stop();
        if (channel != null) {
            Logger.log("EPGLiveFragment", "changeVideo PlayType = " + channel.playType + " Poster = " + channel.poster);
            if (channel.playType == 2) {
                // The stream starts only when HomeViewManager reports that it is not visible.
                // pendingData and enableLoadMore are then given to presenter2 for the countdown.
                if (LauncherApp.getInstance().homeViewManager != null && !LauncherApp.getInstance().homeViewManager.isVisible()) {
                    currentPlayUrl = channel.playUrl;
                    HomeViewManager.PlayerCallback callback = LauncherApp.getInstance().homeViewManager.playerCallback;
                    if (callback != null) {
                        callback.startPlay("", channel.playUrl, "Live");
                    }
                    presenter2.pendingData = channel;
                    presenter2.enableLoadMore = true;
                }
            } else if (channel.playType == 1) {
                // Poster rows return here without starting a stream.
                if (LauncherApp.getInstance().homeViewManager != null) {
                    LauncherApp.getInstance().homeViewManager.setVisible(true);
                    LauncherApp.getInstance().homeViewManager.setPoster(channel.poster);
                }
                return;
            }
        } else {
            // 播放为空的时候也要初始化为空字符串
            currentPlayUrl = "";
            if (LauncherApp.getInstance().homeViewManager != null) {
                HomeViewManager.PlayerCallback callback = LauncherApp.getInstance().homeViewManager.playerCallback;
                if (callback != null) {
                    callback.startPlay("", currentPlayUrl, "Live");
                }
            }
        }
    }

    /**
     * Resets the flag and then sets it if any entry of favoriteRows isSameAs this row. Reads
     * epgData without a null check, so callers need loaded data.
     */
    public final void updateFavoriteState(EPGRowData row) {
        row.favorite = false;
        List<EPGRowData> favoriteRows = epgData.favoriteRows;
        if (favoriteRows != null && favoriteRows.size() > 0) {
            for (EPGRowData favoriteRow : favoriteRows) {
                if (favoriteRow.isSameAs(row)) {
                    row.favorite = true;
                }
            }
        }
    }

    /**
     * Builds new adapters for both grids from epgData and wires the load-more callbacks. Calls
     * made while hidden return early, and onResume inflates later if the adapters are missing.
     */
    @SuppressLint("RestrictedApi")
    public final void inflateRows(EpgItemSource epgData) {
        if (isHidden) {
            Logger.log("EPGLiveFragment", "View invisible, no need to inflate");
            return;
        }
        if (epgData != null) {
            liveList.setVisibility(View.VISIBLE);
            epgTypeList.setVisibility(View.VISIBLE);
            EPGRowPresenterSelector presenterSelector = new EPGRowPresenterSelector(liveList);
            rowAdapter = new ArrayObjectAdapter(presenterSelector);
            rowAdapter.addAll(0, epgData.rows);
            ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(rowAdapter);
            bridgeAdapter.setAdapterListener(adapterListener);
            liveList.setAdapter(bridgeAdapter);
            typeAdapter = new ArrayObjectAdapter(new TypedEPGItemPresenter());
            typeAdapter.addAll(0, epgData.typedData);
            epgTypeList.setAdapter(new ItemBridgeAdapter(typeAdapter));
            // Receives the genre id and true to expand a "show more" row or false to collapse
            // loaded rows back into one.
            presenterSelector.loadMoreCallback = (genresId, isLoadMore) -> {
                loadMorePosition = liveList.getSelectedPosition();
                if (isLoadMore) {
                    // On a cache hit the rows are inserted at once. For example, with the
                    // show-more row at 10 and 5 cached rows, rows 10..14 become the cached rows
                    // (the last is the collapse row), and then the ranges are rebuilt.
                    List<EPGRowData> moreData = moreDataCache.get(genresId);
                    if (moreData != null && moreData.size() > 0) {
                        for (int i = 0; i < moreData.size(); i++) { // 加载缓存中的数据
                            EPGRowData epgRowData2 = moreData.get(i);
                            updateFavoriteState(epgRowData2);
                        }
                        EPGRowData moreDataRowData = (EPGRowData) rowAdapter.get(loadMorePosition);
                        this.epgData.rows.remove(loadMorePosition);
                        rowAdapter.remove(moreDataRowData); //删除＂显示更多＂的行
                        rowAdapter.addAll(loadMorePosition, moreData);
                        this.epgData.rows.addAll(loadMorePosition, moreData);
                        refreshRowPositions();

                        //update media cache
                        EpgLivePresenter livePresenter = (EpgLivePresenter) presenter;
                        List<WaterfallMedia> genreMedia = livePresenter.genreMediaMap.get(String.valueOf(genresId));
                        Integer index = livePresenter.genreIndexMap.get(String.valueOf(genresId));
                        if (genreMedia != null && index != null) {
                            MediaCache.getInstance().mediaList.addAll(index, genreMedia);
                        }
                    } else {
                        // On a cache miss, loadingMore blocks D-pad keys in handleKeyEvent while
                        // the worker loads. The result arrives in onMoreDataLoaded.
                        EpgLivePresenter livePresenter = (EpgLivePresenter) presenter;
                        livePresenter.loadingMore = true;
                        AppExecutors.worker.execute(() -> livePresenter.loadMore(genresId));
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.playAnimation();
                    }
                } else {
                    // Collapsing puts back a single "show more" row for the genre.
                    // loadMorePosition is the collapse row, the last of the cached block.
                    EPGRowData foundRow = new EPGRowData();
                    foundRow.rowType = 3;
                    foundRow.genreId = Integer.parseInt(genresId);
                    foundRow.showMore = true;
                    List<EPGRowData> showMoreList = new ArrayList<>();
                    showMoreList.add(foundRow);
                    Logger.log("EPGLiveFragment", "Epg moreDataPutAway genresId = " + genresId);
                    List<EPGRowData> tempData = moreDataCache.get(genresId);
                    if (tempData != null && tempData.size() > 0) {
                        Logger.log("EPGLiveFragment", "Epg tempData.size() = " + tempData.size());
                        // The cached list holds the same objects that were inserted, so removeAll
                        // takes them out of epgData.rows.
                        this.epgData.rows.removeAll(tempData);
                        // The first cached row is loadMorePosition - size + 1. For example, with 5
                        // cached rows at 10..14 and the collapse row at 14, rows 10..14 are
                        // removed, a show-more row is inserted at 10, and row 9 is selected.
                        rowAdapter.removeItems(loadMorePosition - tempData.size() + 1, tempData.size());
                        rowAdapter.addAll(loadMorePosition - tempData.size() + 1, showMoreList);
                        this.epgData.rows.addAll(loadMorePosition - tempData.size() + 1, showMoreList);
                        liveList.setSelectedPosition(loadMorePosition - tempData.size());
                    }
                    refreshRowPositions();
                    // Removes from MediaCache the media that MediaCache.matches pairs with this
                    // genre.
                    MediaCache.getInstance().mediaList.removeIf(m -> MediaCache.matches(genresId, m));
                }
                Logger.log("EPGLiveFragment", "Epg loadMoreViewPosition = " + loadMorePosition + " isLoadMore = " + isLoadMore);
            };
            presenterSelector.disableLoadMoreCallback = () -> {
                presenter2.enableLoadMore = false;
            };
        }
    }

    @Override
    public void enableLoadMore() {
        presenter2.enableLoadMore = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            ((EpgLivePresenter) presenter).view = null;
        }
        isHidden = true;
        liveList = null;
        rowAdapter = null;
        epgTypeList = null;
        channelNameView = null;
        showDescriptionView = null;
        currentTimeView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        isHidden = true;
        Logger.log("EPGLiveFragment", "on pause");
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.setVisible(false);
        }
        player.listeners.remove(playerListener);
        presenter2.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter2.stop();
        player.addListener(playerListener);
        isHidden = false;
        if (LauncherApp.getInstance().homeViewManager != null) {
            HomeViewManager.PlayerCallback callback = LauncherApp.getInstance().homeViewManager.playerCallback;
            if (callback != null) {
                callback.setBackground(R.drawable.rec_black_bg);
            }
        }
        // A reload is needed when there is no data and no load is running, or when data exists but
        // has no rows. With no data and a load already running, nothing happens here.
        boolean requestResult = false;
        if (epgData != null || ((EpgLivePresenter) presenter).loading) {
            if (epgData != null) {
                requestResult = epgData.rows == null || epgData.rows.size() <= 0;
            }
        } else {
            requestResult = true;
        }
        if (requestResult) {
            Logger.log("EPGLiveFragment", "reload data");
            loadingView.setVisibility(View.VISIBLE);
            loadingView.playAnimation();
            // The "valueUnknown" labels are sent when no tab bean was given.
            String tabId = "valueUnknown";
            String tabName = "valueUnknown";
            if (tabBean != null) {
                tabId = String.valueOf(tabBean.getTabId());
                tabName = tabBean.getTabName();
            }
            EpgLivePresenter livePresenter = (EpgLivePresenter) presenter;
            livePresenter.loading = true;
            livePresenter.tabId = tabId;
            livePresenter.tabName = tabName;
            AppExecutors.worker.execute(() -> livePresenter.loadEpg(null, 0));
        } else if (!((EpgLivePresenter) presenter).loading && epgData != null) {
            loadingView.setVisibility(View.GONE);
            if (liveList != null) {
                if (rowAdapter == null || liveList.getAdapter() == null) {
                    inflateRows(epgData);
                }
                if (timeLineContainer.getVisibility() != View.VISIBLE) {
                    timeLineContainer.setVisibility(View.VISIBLE);
                }
                // Shows the "now" label, a dash, and the guide date as 24-hour hours:minutes.
                SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                String nowTime = getString(R.string.now);
                currentTimeView.setText(nowTime + "-" + df.format(epgData.date));
            }
            // Restarts the stream of the selected row if it is above index 0 and of play type 2.
            // Otherwise it uses currentPlayUrl, which may be empty.
            Runnable r = () -> {
                if (LauncherApp.getInstance().homeViewManager != null) {
                    HomeViewManager homeViewManager = LauncherApp.getInstance().homeViewManager;
                    int selectedPosition;
                    EPGRowData selectedRow;
                    String playUrl;
                    // 恢复到刚才焦点的位置
                    if (epgData != null && liveList != null && (selectedPosition = liveList.getSelectedPosition()) > 0
                            && (selectedRow = epgData.rows.get(selectedPosition)) != null && selectedRow.playType == 2) {
                        playUrl = selectedRow.playUrl;
                    } else {
                        playUrl = TextUtils.isEmpty(currentPlayUrl) ? "" : currentPlayUrl;
                    }
                    HomeViewManager.PlayerCallback callback = homeViewManager.playerCallback;
                    if (callback != null) {
                        callback.startPlay("", playUrl, "Live");
                    }
                }
            };
            if (mainHandler != null) {
                mainHandler.postDelayed(r, 1000L);
            }
            if (LauncherApp.getInstance().homeViewManager != null) {
                // The contains check keeps this fragment registered only once. onStop removes it.
                if (!LauncherApp.getInstance().homeViewManager.visibilityListeners.contains(this)) {
                    LauncherApp.getInstance().homeViewManager.visibilityListeners.add(this);
                }
                LauncherApp.getInstance().homeViewManager.setStatusVisible(false);
            }
        }
    }

    @Override
    public void openMedia(WaterfallMedia media) {
        VideoPlayActivity.startFromMedia(media, getContext(), "home", "EPG");
    }

    @Override
    public void onMoreDataLoaded(List<EPGRowData> data) {
        postOnMain(() -> {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
            if (data != null && data.size() > 0) {
                Logger.log("EPGLiveFragment", "Epg More Data Loaded size = " + data.size());
                for (int i = 0; i < data.size(); i++) {
                    EPGRowData epgRowData = data.get(i);
                    updateFavoriteState(epgRowData);
                }
                EPGRowData epgRowData = (EPGRowData) rowAdapter.get(loadMorePosition);
                Logger.log("EPGLiveFragment", "Epg Row Type = " + epgRowData.rowType);
                // Adds a collapse row (rowType 3, showMore false) for the same genre at the end of
                // the loaded rows. For example, 4 rows replacing the show-more row at 10 fill
                // 10..13, and the collapse row lands at 14.
                EPGRowData moreDataRowData = new EPGRowData();
                moreDataRowData.rowType = 3;
                moreDataRowData.genreId = epgRowData.genreId;
                moreDataRowData.showMore = false;
                data.add(moreDataRowData);
                EPGRowData epgRowData2 = (EPGRowData) rowAdapter.get(loadMorePosition);
                epgData.rows.remove(loadMorePosition); //删除＂显示更多＂的行
                rowAdapter.remove(epgRowData2);
                rowAdapter.addAll(loadMorePosition, data);
                epgData.rows.addAll(loadMorePosition, data);
                // Caches the list only the first time for a genre. The cached list includes the
                // collapse row, which the size arithmetic in the collapse path depends on.
                if (!moreDataCache.containsKey(String.valueOf(epgRowData.genreId))) { //缓存数据
                    moreDataCache.put(String.valueOf(epgRowData.genreId), data);
                }
                Logger.log("EPGLiveFragment", "Epg mCacheMoreData.size() = " + moreDataCache.size());
                refreshRowPositions();
            }
        });

    }


    @Override
    public BasePresenter createPresenter() {
        return new EpgLivePresenter();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible && !((EpgLivePresenter) presenter).loading) {
            if (epgData == null || epgData.rows == null || epgData.rows.size() <= 0) {
                String tabId = "valueUnknown";
                String tabName = "valueUnknown";
                if (tabBean != null) {
                    tabId = String.valueOf(tabBean.getTabId());
                    tabName = tabBean.getTabName();
                }
                EpgLivePresenter livePresenter = (EpgLivePresenter) presenter;
                livePresenter.loading = true;
                livePresenter.tabId = tabId;
                livePresenter.tabName = tabName;
                AppExecutors.worker.execute(() -> livePresenter.loadEpg(null, 0));
                loadFailGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDataLoaded(EpgItemSource data) {
        postOnMain(() -> {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
            if (data != null && data.rows != null && data.rows.size() > 0 && currentTimeView != null) {
                epgData = data;
                loadFailGroup.setVisibility(View.GONE);
                SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                String nowTime = getContext() != null ? getContext().getString(R.string.now) : "";
                currentTimeView.setText(nowTime + "-" + df.format(data.date));
                timeLineContainer.setVisibility(View.VISIBLE);
                liveList.postDelayed(() -> inflateRows(data), 50);
                liveList.postDelayed(() -> loadCallback.onLoadResult(true), 80);
                return;
            }
            // A failed load shows the failure view and reports false only if no earlier guide
            // exists. Otherwise the old guide stays on screen.
            if (epgData == null) {
                loadFailGroup.setVisibility(View.VISIBLE);
                loadCallback.onLoadResult(false);
            }
        });
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event, boolean ctrlPressed, boolean shiftPressed) {
        int action = event.getAction();
        // keys are blocked while more rows are loading
        if (presenter != null && ((EpgLivePresenter) presenter).loadingMore) {
            int keycode = event.getKeyCode();
            if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT || keycode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keycode == KeyEvent.KEYCODE_DPAD_LEFT || keycode == KeyEvent.KEYCODE_DPAD_UP) {
                return true;
            }
        }
        if (liveList.isComputingLayout()) {
            return true;
        }
        // Recorded for both down and up actions of any key that gets past the checks above.
        lastKeyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (!ctrlPressed && !shiftPressed) {
                    View itemView = liveList.getLayoutManager().findViewByPosition(liveList.getSelectedPosition());
                    // Left moves focus to the type list only when the focused row does not use the
                    // key itself.
                    if (itemView instanceof EPGRowContainerView && liveList.hasFocusedChild() && !((EPGRowContainerView) itemView).isHandleKeyEvent(event)) {
                        epgTypeList.requestFocus();
                        return true;
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back first returns the rows to row 1 and the first type, then resets the type
                // list to its first entry. If neither applies, false lets Back pass on.
                if (liveList.hasFocusedChild() && liveList.getSelectedPosition() != 1) {
                    liveList.setSelectedPosition(1);
                    focusTypeItem(0);
                    return true;
                } else if (epgTypeList.hasFocusedChild() && epgTypeList.getSelectedPosition() != 0) {
                    epgTypeList.setSelectedPosition(0);
                    liveList.setSelectedPosition(1);
                    animateGuideline(normalTopMargin, scrollTopMargin);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (!ctrlPressed && !shiftPressed) {
                    // Right from the type list moves focus into the rows and keeps the current
                    // type highlighted.
                    if (epgTypeList.hasFocusedChild()) {
                        liveList.requestFocus();
                        focusTypeItem(epgTypeList.getSelectedPosition());
                        return true;
                    }
                }

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up on the first type is consumed so focus stays there with its highlight.
                if (epgTypeList.hasFocusedChild() && epgTypeList.getSelectedPosition() == 0) {
                    focusTypeItem(0);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_epg_live_layout;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView(View view) {
        long ms = System.currentTimeMillis();

        ((EpgLivePresenter) presenter).view = this;
        this.channelNameView = view.findViewById(R.id.channel_name);
        this.showDescriptionView = view.findViewById(R.id.show_description);
        this.currentTimeView = view.findViewById(R.id.current_time);
        this.liveList = view.findViewById(R.id.live_list);
        this.loadingView = view.findViewById(R.id.loading);
        this.loadFailGroup = view.findViewById(R.id.load_fail_group);
        this.channelInfoView = view.findViewById(R.id.channel_info);
        this.channelCpView = view.findViewById(R.id.channel_cp);
        this.countDownView = view.findViewById(R.id.fullscreen_count_down);
        this.timeLineContainer = view.findViewById(R.id.time_line_container);
        this.guideline = view.findViewById(R.id.guide_line);

        // Rows scroll with aligned focus at twice the usual smooth scroll speed. The type list has
        // one column and no edge alignment.
        liveList.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED);
        liveList.setSmoothScrollSpeedFactor(2.0F);
        epgTypeList = view.findViewById(R.id.epg_type_list);
        epgTypeList.setInEnableVerticalTabSelect(true);
        epgTypeList.setNumColumns(1);
        epgTypeList.setFocusWatcher(this);
        epgTypeList.setWindowAlignment(BaseGridView.WINDOW_ALIGN_NO_EDGE);
        // The single fading-edge decoration, with 100-length fades at top and bottom, is added to
        // both grids.
        FadingEdgeItemDecoration heightItemDecoration = new FadingEdgeItemDecoration(1);
        if (!heightItemDecoration.topFadingEnabled) {
            heightItemDecoration.topFadingEnabled = true;
        }
        if (heightItemDecoration.topFadingLength != 100) {
            heightItemDecoration.topFadingLength = 100;
        }
        if (!heightItemDecoration.bottomFadingEnabled) {
            heightItemDecoration.bottomFadingEnabled = true;
        }
        if (heightItemDecoration.bottomFadingLength != 100) {
            heightItemDecoration.bottomFadingLength = 100;
        }

        liveList.addItemDecoration(heightItemDecoration);
        liveList.addOnChildViewHolderSelectedListener(channelSelectedListener);
        liveList.setEnableChildRowHighLight(true);
        // All item animations are set to zero, so the remove and addAll calls in load-more and
        // favorite changes swap rows at once.
        if (liveList.getItemAnimator() instanceof SimpleItemAnimator) {
            liveList.getItemAnimator().setRemoveDuration(0L);
            liveList.getItemAnimator().setAddDuration(0L);
            liveList.getItemAnimator().setChangeDuration(0L);
            liveList.getItemAnimator().setMoveDuration(0L);
            ((SimpleItemAnimator) liveList.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        epgTypeList.addItemDecoration(heightItemDecoration);
        epgTypeList.addOnChildViewHolderSelectedListener(typeSelectedListener);

        if (LauncherApp.getInstance().launcherModel != null)
            LauncherApp.getInstance().launcherModel.addListener(this);
        // The countdown posts on uiHandler and writes to the fullscreen countdown view.
        presenter2 = new CountDownPresenter(uiHandler, countDownView);
        presenter2.listener = this;
        player = (VodPlayer) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.VOD);
    }

    @Override
    public void onRowFavorite(EPGRowData row) {
        Logger.log("EPGLiveFragment", "on row favorite : " + row);
        if (presenter == null || epgData == null) {
            return;
        }
        EpgLivePresenter.FavoriteResult result;
        boolean hasFavorites = this.epgData.hasFavorites;
        int insertPosition = hasFavorites ? 1 : 0;
        if (hasFavorites) {
            result = new EpgLivePresenter.FavoriteResult();
            List<EpgItemSource.TypedEpgData> typedData = this.epgData.typedData;
            List<EPGRowData> rows = this.epgData.rows;
            if (typedData != null && typedData.size() > 0) {
                for (int i = 0; i < typedData.size(); i++) {
                    EpgItemSource.TypedEpgData typedEpgData = typedData.get(i);
                    // Every range end moves down one, and every range start except the first does
                    // too, because the first is the favorites range that grows. For example, 1..2
                    // and 4..9 become 1..3 and 5..10.
                    if (i != 0) {
                        typedEpgData.startIndex++;
                    }
                    typedEpgData.endIndex++;
                    if (typedEpgData.lastPosition > 0) {
                        typedEpgData.lastPosition = typedEpgData.lastPosition + 1;
                    }
                }
            }
            this.epgData.favoriteCount++;
            EPGRowData newRow = new EPGRowData();
            // The copy is not collectable and is marked favorite. The source row is flagged with
            // favoriteAdded.
            newRow.copyFrom(row);
            newRow.collectable = false;
            newRow.favorite = true;
            if (epgData.favoriteRows != null)
                epgData.favoriteRows.add(insertPosition, newRow);
            rows.add(insertPosition, newRow);
            row.favoriteAdded = true;
            result.rows = Collections.singletonList(newRow);
        } else {
            Logger.log("EPGLivePresenter", "Add favorites when no collections");
            ArrayList<EPGRowData> newRows = new ArrayList<>();
            EPGRowData newRow = new EPGRowData();
            newRow.copyFrom(row);
            newRow.favorite = true;
            newRows.add(newRow);
            row.favoriteAdded = true;
            result = ((EpgLivePresenter) presenter).addFavoriteRows(epgData, newRows);
        }
        // The adapters are updated after the model, at the same insert position.
        if (rowAdapter != null && result.rows != null) {
            rowAdapter.addAll(insertPosition, result.rows);
        }
        if (typeAdapter != null && result.divider != null) {
            typeAdapter.add(0, result.divider);
        }
    }

    @Override
    public void onRowUnCollect(EPGRowData row) {
        Logger.log("EPGLiveFragment", "on row un collect : " + row);
        // 更新缓存中数据的状态
        for (Map.Entry<String, List<EPGRowData>> entry : moreDataCache.entrySet()) {
            List<EPGRowData> moreData = entry.getValue();
            for (int i = 0; i < moreData.size(); i++) {
                EPGRowData epgRowData2 = moreData.get(i);
                if (epgRowData2.isSameAs(row)) {
                    moreData.get(i).favorite = false;
                    break;
                }
            }
        }
        if (epgData != null) {
            List<Integer> updatedPositions = null;
            Logger.log("EPGLivePresenter", "delete row : " + row);
            int favoriteCount = epgData.favoriteCount;
            List<EPGRowData> removedRows = new ArrayList<>();
            List<EPGRowData> favoriteRows = epgData.favoriteRows;
            int deleteLength = 2;
            EpgItemSource.TypedEpgData removedDivider;
            // A favoriteCount of 2 is the case the log names as the last favorite. The header row
            // 0 and type entry 0 are then removed too, so deleteLength is 2.
            if (favoriteCount == 2) {
                Logger.log("EPGLivePresenter", "There is only one favorite, delete it and favorites gone");
                EPGRowData divider = epgData.rows.get(0);
                removedRows.add(divider);
                removedDivider = epgData.typedData.get(0);
                epgData.typedData.remove(0);
                Logger.log("EPGLivePresenter", "deleted divider : " + divider);
            } else {
                removedDivider = null;
                deleteLength = 1;
            }
            Logger.log("EPGLivePresenter", "current favorite list : " + favoriteRows);
            Logger.log("EPGLivePresenter", "is delete from favorite : " + (row.sourceRow != null));
            EPGRowData target = row;
            // A null sourceRow means the call came from the original channel row, so its favorite
            // copy is found with isSameAs. Otherwise the row is the copy.
            if (row.sourceRow == null) {
                // find the favorite copy of the row
                target = null;
                for (EPGRowData favoriteRow : favoriteRows) {
                    if (favoriteRow.isSameAs(row)) {
                        target = favoriteRow;
                        break;
                    }
                }
            }
            removedRows.add(target);
            Logger.log("EPGLivePresenter", "delete favorite row : " + target);
            int index = epgData.rows.indexOf(target);
            epgData.rows.remove(index);
            Logger.log("EPGLivePresenter", "delete row length : " + deleteLength + ", success ? , index = " + index);
            if (deleteLength == 1) {
                favoriteRows.remove(target);
                epgData.favoriteCount = favoriteRows.size();
            } else {
                // Runs after the favorite row is removed, so index 0 is still the favorites
                // header.
                epgData.rows.remove(0);
                epgData.favoriteRows.clear();
                epgData.hasFavorites = false;
                epgData.favoriteCount = 0;
            }
            // Shifts ranges back and pins the first range start to 1. For example, with
            // deleteLength 2, a range 3..8 that is now first becomes 1..6.
            for (int i = 0; i < epgData.typedData.size(); i++) {
                EpgItemSource.TypedEpgData typedEpgData = epgData.typedData.get(i);
                if (i > 0) {
                    typedEpgData.startIndex -= deleteLength;
                } else if (i == 0) {
                    typedEpgData.startIndex = 1;
                }
                typedEpgData.endIndex -= deleteLength;
                if (typedEpgData.lastPosition > 0) {
                    typedEpgData.lastPosition = typedEpgData.lastPosition - deleteLength;
                }
            }
            for (int i = 0; i < epgData.rows.size(); i++) {
                EPGRowData rowData = epgData.rows.get(i);
                // Finds the original row by reference to clear its favorite flag, and records its
                // position so that row rebinds.
                if (target.sourceRow == rowData) {
                    rowData.favorite = false;
                    updatedPositions = new ArrayList<>();
                    updatedPositions.add(i);
                    break;
                }
            }
            // delete from adapter
            if (removedDivider != null) {
                typeAdapter.remove(removedDivider);
            }
            Logger.log("EPGLiveFragment", "deleted row data : " + removedRows);
            for (EPGRowData removedRow : removedRows) {
                rowAdapter.remove(removedRow);
            }
            if (updatedPositions != null) {
                Logger.log("EPGLiveFragment", " un collected target : " + updatedPositions);
                for (Integer position : updatedPositions) {
                    rowAdapter.notifyArrayItemRangeChanged(position, 1);
                }
            }
        }
    }


    @Override
    public boolean onFocusSearch(VerticalGridView v, int direction, int focusId) {
        if (focusId == View.FOCUS_RIGHT) {
            RecyclerView.LayoutManager layoutManager = v.getLayoutManager();
            View focusedRow = layoutManager.getFocusedChild();
            if (focusedRow instanceof TypedEpgItem) {
                ((TypedEpgItem) focusedRow).setViewSelected(true);
            }
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log("EPGLiveFragment", "on stop");
        isHidden = true;
        if (LauncherApp.getInstance().launcherModel != null) {
            List<LauncherModel.Listener> listeners = LauncherApp.getInstance().launcherModel.listeners;
            if (listeners != null) {
                listeners.remove(this);
            }
        }
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.setVisible(false);
            LauncherApp.getInstance().homeViewManager.visibilityListeners.remove(this);
        }
    }


    public final void animateGuidelineToDefault() {
        // Runs once until the flag is cleared, animating the guideline from the middle margin to
        // the scroll margin over 200 ms.
        if (isGuidelineMoved) {
            return;
        }
        isGuidelineMoved = true;
        ObjectAnimator animator = ObjectAnimator.ofInt(guideline, "GuidelineBegin", normalMiddleMargin, scrollTopMargin);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200L);
        animator.start();
    }

    public final void animateGuideline(int before, int after) {
        // Animates from the second argument back to the first over 200 ms. The flag is cleared
        // unless the first is the middle margin, so a later call can still return to the top.
        if (!isGuidelineMoved) {
            return;
        }
        if (before != normalMiddleMargin) {
            isGuidelineMoved = false;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(guideline, "GuidelineBegin", after, before);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200L);
        animator.start();
    }

    public final void focusTypeItem(int position) {
        // Clears the old type item's highlight and then highlights the new one. If a view is off
        // screen, only the selection changes.
        View lastItemView = epgTypeList.getLayoutManager().findViewByPosition(epgTypeList.getSelectedPosition());
        if (lastItemView instanceof TypedEpgItemView) {
            ((TypedEpgItemView) lastItemView).setViewSelected(false);
            ((TypedEpgItemView) lastItemView).handleUnFocus();
        }
        epgTypeList.setSelectedPosition(position);
        View itemView = epgTypeList.getLayoutManager().findViewByPosition(position);
        if (itemView instanceof TypedEpgItemView) {
            ((TypedEpgItemView) itemView).setViewSelected(true);
            ((TypedEpgItemView) itemView).handleSelect();
        }
    }

    /**
     * With Down and focus, passes focus into the selected row's inner list, using row 1 when
     * nothing is selected yet. Down without focus returns before the type reset; every other path
     * ends on the first type.
     */
    public void handleRowFocus(boolean focused, int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (!focused || epgData == null || liveList == null) {
                return;
            }
            RecyclerView.LayoutManager rvManager = liveList.getLayoutManager();
            if (rvManager != null) {
                int currentPosition = liveList.getSelectedPosition();
                if (currentPosition < 0 && rvManager.getChildCount() > 0) {
                    currentPosition = 1;
                }
                View rowView = rvManager.findViewByPosition(currentPosition);
                if (rowView instanceof EPGRowContainerView) {
                    ((EPGRowContainerView) rowView).requestListFocus();
                }
            }
        }
        focusTypeItem(0);
    }

    /**
     * Reports whether the first guide load worked. On success it runs after the rows are inflated.
     */
    public interface LoadCallback {
        void onLoadResult(boolean success);
    }

}
