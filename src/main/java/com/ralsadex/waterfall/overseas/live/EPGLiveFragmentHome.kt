/*
 * Runs a TV home-screen program guide: a vertical channel list (channelList) whose rows hold
 * program items, a group list (typeList) beside it, a header describing the selected channel or
 * program, a horizontal timeline with a moving current-time marker, and an embedded
 * EpgPlayFragment that previews the selected channel and can grow to full screen. Guide data comes
 * from the shared EpgLiveController presenter through onDataChanged and processEpgData, is kept in
 * channelGroups, and reaches the screen through bindRows or a posted merge task;
 * channelGroups.channels indexes match rowAdapter positions. Selection listeners keep selectedRow,
 * the header and the group list in step. When the player reports a prepared item, a delayed
 * FullScreenTask is scheduled, and every focus change restarts it. Lifecycle callbacks register
 * and remove listeners in pairs and set isStopped, which many methods check before touching views.
 */
package com.ralsadex.waterfall.overseas.live

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import channelcopy.ChannelCopier
import mvp.BasePresenter
import listener.DialogStateListener
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.GuideTimes
import com.google.android.gms.internal.atv_ads_framework.u
import com.ralsadex.ff.component.telrovex.data.ResultCode
import com.ralsadex.waterfall.overseas.HomeViewManager
import com.ralsadex.waterfall.overseas.LauncherApp
import com.ralsadex.waterfall.overseas.LauncherModel
import com.ralsadex.waterfall.overseas.R
import com.ralsadex.waterfall.overseas.bean.ConfigInfo
import com.ralsadex.waterfall.overseas.bean.live.TVShowInfo
import com.ralsadex.waterfall.overseas.bi.BIReporter
import com.ralsadex.waterfall.overseas.live2.EpgLive
import com.ralsadex.waterfall.overseas.live2.adapter.EPGItemPresenter2
import com.ralsadex.waterfall.overseas.live2.adapter.EPGListRowPresenter2
import com.ralsadex.waterfall.overseas.live2.adapter.EPGRowPresenterSelector2
import com.ralsadex.waterfall.overseas.live2.adapter.TypeEPGItemPresenterSelector2
import com.ralsadex.waterfall.overseas.live2.timeline.TimeLineAdapter
import com.ralsadex.waterfall.overseas.live2.timeline.TimeLineRecyclerView
import com.ralsadex.waterfall.overseas.live2.util.EPGRowAdapterDiffcallback
import com.ralsadex.waterfall.overseas.live2.util.EPGTypeAdapterDiffcallback
import com.ralsadex.waterfall.overseas.live2.view.EPGRowContainerView2
import com.ralsadex.waterfall.overseas.live2.view.TypedEpgItem2
import com.ralsadex.waterfall.overseas.live2.vm.EPGLiveFragmentViewModel
import com.ralsadex.waterfall.overseas.main.MainActivity
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment
import com.ralsadex.waterfall.overseas.player.PlayerProvider
import com.ralsadex.waterfall.overseas.player.core.VideoItem
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftIconContainView
import com.ralsadex.waterfall.overseas.widget.wallpaper.WallpaperWithVideoPreview
import com.ralsadex.waterfall.uiwidget.FadingEdgeItemDecoration
import exposure.Exposable
import exposure.ExposureItem
import exposure.ItemSelectionListener
import exposure.Selectable
import app.analytics.EpgTimeState
import agreement.AgreementUtils
import ic.ChannelDataHolder
import ic.EpgDataLoadedTask
import ic.EpgListScrollListener
import ic.EpgLoadTask
import ic.EpgMergeTask
import ic.EpgScrollStateObserver
import ic.EpgTypeRefreshTask
import ic.RestoreSelectionTask
import ic.ResumeEpgTask
import ic.RowPresenterListener
import ic.TimeLineStartObserver
import ic.TimeLineUpdateTask
import id.AccessibilityHelper
import id.Logger
import util.TaskExecutor
import jc.ChannelGroups
import jc.ChannelItem
import jc.ProgramInfo
import epggroup.GroupTypes
import app.player.Player
import nc.EpgScrollManager
import live.subscribe.ui.SubscribeStateListener
import app.player.holder.VideoPlayerHolder
import config2.ConfigCache
import app.epg2.EpgReportUtils
import analytics.AnalyticsHelper
import v1.EpgRowUtils
import ye.EpgScreenAnimHelper
import ye.FullScreenAnimListener
import ye.SmallScreenAnimListener
import app.media.SingletonMediaList
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * Nearly every method casts presenter to EpgLiveController, so createPresenter must keep returning
 * that type. Most view fields stay null until initViews runs and are then used with !!, so methods
 * that touch views must not run before initViews or after onDestroyView has cleared the adapters.
 */
open class EPGLiveFragmentHome : BaseFragment<BasePresenter>(), EpgLiveController.DataListener, CustomVerticalGridView.FocusWatcher,
    LauncherModel.LauncherStateListener, EPGRowContainerView2.RowStateListener, DialogStateListener,
    HomeViewManager.HomeViewListener, ViewTreeObserver.OnGlobalFocusChangeListener,
    ItemSelectionListener, SubscribeStateListener, EpgLive.PlayCallback {
    var channelNameView: TextView? = null
    var channelInfoView: TextView? = null
    var channelTimeView: TextView? = null
    var classificationView: TextView? = null
    var favoriteIcon: ImageView? = null
    var classificationIcon: ImageView? = null
    var channelInfoDivider: View? = null
    var channelTimeDivider: View? = null
    var favDivider: View? = null
    /**
     * Created in initViews and scoped to this fragment. Its playingVideoId holds the id of the
     * item being previewed, with an empty string meaning nothing plays; its handler carries the
     * full-screen and timeline tasks.
     */
    var viewModel: EPGLiveFragmentViewModel? = null
    var showDescriptionView: TextView? = null
    var listFadingEdge: FadingEdgeItemDecoration? = null
    var typeFadingEdge: FadingEdgeItemDecoration? = null
    var fullScreenTask: FullScreenTask? = null
    var timeLineView: TimeLineRecyclerView? = null
    var timeLineAdapter: TimeLineAdapter? = null
    var currentTimeline: ViewGroup? = null
    var currentTimeView: TextView? = null
    var selectedChannelText: TextView? = null
    var timeUpdateTask: TimeUpdateTask? = null
    /**
     * Data currently on screen, or null when nothing is loaded or it was dropped by processEpgData
     * or onDestroyView. A null value makes handleResume reload, and channels positions must stay
     * aligned with rowAdapter positions for selectedRow and the scroll helpers to point at the
     * right row.
     */
    var channelGroups: ChannelGroups? = null
    var loadingView: LottieAnimationView? = null
    var loadFailGroup: ViewGroup? = null
    var rowAdapter: ArrayObjectAdapter? = null
    var typeAdapter: ArrayObjectAdapter? = null
    var rowPresenterSelector: EPGRowPresenterSelector2? = null
    /**
     * Set in onStop and onDestroyView and cleared in handleResume; bindRows, processEpgData,
     * reportChannelExposure and the selection listeners return early while it is true.
     */
    var isStopped = false
    /**
     * Assigned in initViews, so initViews has to run before onStart adds playerListener to it.
     */
    lateinit var videoPlayerHolder: VideoPlayerHolder
    var rootView: View? = null
    var shadowContainer: FrameLayout? = null
    var defaultBgView: ImageView? = null
    var fragmentContainer: FrameLayout? = null
    var contentView: View? = null
    var topContentView: View? = null
    var bottomContentView: View? = null
    var epgPlayFragment: EpgPlayFragment? = null
    var animationParams: EpgScreenAnimHelper? = null
    var rowScrollTask: RowScrollTask? = null
    var channelList: CustomVerticalGridView? = null
    var typeList: CustomVerticalGridView? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment; it
     * only carries the debounced exposure report.
     */
    val mUiHandler: Handler = Handler()
    /**
     * Index into channelGroups.channels, with -1 meaning none. The back key, DPAD_UP and
     * requestRowScroll treat row 1 as the list's home position.
     */
    var selectedRow = -1
    /**
     * Index of the focused program inside the selected row, written by the row item listener in
     * bindRows and read by updateChannelInfo, which clamps -1 to 0.
     */
    var rowItemFocusedIndex = -1
    var pendingProgram: ProgramInfo? = null
    /**
     * Row to jump to when focus comes down from the tab bar; set while the tab has focus and used
     * by the DPAD_DOWN branch of dispatchKeyEvent2.
     */
    var pendingScrollIndex = -1
    val epgScrollStateObserver = EpgScrollStateObserver(this)
    val timeLineStartObserver = TimeLineStartObserver(this)
    /**
     * Scrolls the timeline back to its first column, but only when the flag is true and
     * EpgTimeState.currentTime is within 60,000 ms of resetTime. Example: currentTime 100,000 and
     * resetTime 70,000 differ by 30,000, so the reset runs; a difference of 90,000 skips it.
     */
    val resetTimeLineObserver: Observer<Any> = object : Observer<Any> {
        override fun onChanged(o: Any) {
            // The LiveData is read as Any, so a value that is not a Boolean throws
            // ClassCastException here.
            val resetTimeLine: Boolean= o as
                    Boolean
            if (resetTimeLine) {
                if (Math.abs(EpgTimeState.currentTime - EpgTimeState.resetTime) < 60 * 1000L) {
                    Logger.d(TAG, "timeLine reset: ")
                    // Posted so the scroll runs after any pending layout of the timeline.
                    timeLineView!!.post(Runnable { timeLineView!!.scrollToPosition(0) })
                }
            }
        }
    }

    /**
     * Debounces exposure reporting: each call cancels the pending exposeTask and posts it again
     * 300 ms out, so a burst of selection changes yields one report 300 ms after the last call.
     * Nothing is scheduled while the fragment has no view.
     */
    fun exposeBlockView() {
        Logger.d(
            TAG,
            "Expose block view : $view"
        )
        if (view != null) {
            mUiHandler.removeCallbacks(exposeTask)
            mUiHandler.postDelayed(exposeTask, 300)
        }
    }

    /**
     * Shared with exposeBlockView, which relies on this being the same Runnable instance so
     * removeCallbacks can cancel the earlier post.
     */
    var exposeTask: Runnable = Runnable { reportChannelExposure() }

    /**
     * 获取当前选中的row数据
     *
     * @return ChannelItem
     */
    fun selectedRowItem(): ChannelItem? {
        // Returns the channel only when 0 <= selectedRow < channels.size; selectedRow -1 or a
        // stale index past a shrunken list gives null.
        if (channelGroups != null && channelGroups!!.channels != null && selectedRow < channelGroups!!.channels.size) {
            if (selectedRow > -1) {
                return channelGroups!!.channels[selectedRow]
            }
        }
        return null
    }

    /**
     * Reaches the host activity through homeViewManager; null when the manager or its host is
     * missing, and a host that is not a MainActivity makes the cast throw.
     */
    fun leftIconContainer(): View? {
        val leftIconContainView: LeftIconContainView? = if (LauncherApp.getInstance().homeViewManager != null
            && LauncherApp.getInstance().homeViewManager.activityHost != null
        ) {
            (LauncherApp.getInstance().homeViewManager.activityHost as MainActivity).leftIconContainer
        } else null
        return leftIconContainView
    }
    /**
     * Same pattern as leftIconContainer but through the fragment host, which must be a
     * MainFragment.
     */
    fun topContainerView(): View? {
        val topContainView: RelativeLayout? = if (LauncherApp.getInstance().homeViewManager != null
            && LauncherApp.getInstance().homeViewManager.fragmentHost != null
        ) {
            (LauncherApp.getInstance().homeViewManager.fragmentHost as MainFragment).topContainer
        } else null
        return topContainView
    }

    /**
     * While the tab bar has focus the list is just refreshed. Otherwise the list's selected
     * position is read before the diff-based refresh, which may move the selection, and
     * RestoreSelectionTask puts it back 200 ms later.
     */
    override fun onOthersDataUpdate() {
        Logger.d(
            TAG,
            "onOthersDataUpdate"
        )
        if (isTabFocused) {
            Logger.d(TAG, "other update,tabFocused")
            refreshAdapters(channelGroups)
        } else {
            val selectedPosition: Int = channelList!!.selectedPosition
            refreshAdapters(channelGroups)
            postDelayed2(
                RestoreSelectionTask(
                    this,
                    selectedPosition
                ),
                200
            )
        }
    }

    /**
     * Picks the first playable channel from the controller and makes it the starting row:
     * RowScrollTask is armed with it and posted 500 ms out to start or stop playback, and the list
     * is scrolled, selectedRow set and the header filled. Nothing happens when no playable channel
     * is found.
     */
    fun initScroll() {
        val scrollChannel: ChannelItem? =
            (presenter as EpgLiveController).findFirstPlayable(channelGroups)
        if (scrollChannel != null && channelGroups != null && channelGroups!!.channels != null) {
            val scrollIndex: Int =
                channelGroups!!.channels.indexOf(scrollChannel)
            Logger.d(
                TAG,
                "init scroll: $scrollIndex"
            )
            // A single RowScrollTask is created lazily and reused; its item field is replaced on
            // each call before it is posted.
            if (rowScrollTask == null) {
                rowScrollTask = RowScrollTask()
            }
            rowScrollTask!!.item = scrollChannel
            postDelayed2(rowScrollTask!!, 500L)
            //Scroll to the specific row. If not focusing to list view, show default selected row
            if (channelList != null && scrollIndex > -1 && channelGroups != null
                && channelGroups!!.channels != null && scrollIndex < channelGroups!!.channels.size
            ) {
                // Kept as pending so a later DPAD_DOWN from the tab bar scrolls to this same row.
                pendingScrollIndex = scrollIndex
                // An is-check on a non-null layout manager; it only fails when the list has no
                // layout manager yet.
                if (channelList!!.layoutManager is RecyclerView.LayoutManager) {
                    channelList!!.post(Runnable {
                        channelList!!.scrollToPosition(scrollIndex)
                    })
                }
                selectedRow = scrollIndex
                updateChannelInfo(scrollChannel)
            }
            // Focus is left alone while the tab bar holds it, so the user is not pulled into the
            // list.
            if (!isTabFocused) {
                requestListFocus()
            }
        }
    }

    /**
     * False when there is no homeViewManager; otherwise the manager decides using retryCount.
     */
    val isHomeTabShown: Boolean
        get() = LauncherApp.getInstance().homeViewManager != null && LauncherApp.getInstance().homeViewManager.isSelected(
            retryCount
        )
    /**
     * Screen mode 1 is full screen and 0 the small preview, as set by switchToFullScreen and
     * onSelected.
     */
    val isFullScreen: Boolean
        get() = epgPlayFragment != null && epgPlayFragment!!.screenMode == 1

    /**
     * Adds a channel to favorites in the data model and then mirrors the change into rowAdapter. A
     * copy of the row, renamed to the favorites group, is inserted at the controller's favorites
     * index when a favorites section exists; otherwise addFavoriteSection builds the section from
     * a one-item list. Both the copy and the original row end up with isFavorite set.
     */
    override fun onRowFavorite(row: ChannelItem) {
        Logger.d(
            TAG,
            "on row favorite : " + row.channelName
        )
        if (presenter != null && channelGroups != null) {
            Logger.d(
                TAG,
                "on row favorite , containers favorite ? " + channelGroups!!.hasFavorites()
            )
            val controller: EpgLiveController = presenter as EpgLiveController
            val groups: ChannelGroups = channelGroups!!
            val channelUpdate: EpgLiveController.ChannelUpdate
            // Existing section: the update holds just the new copy. Missing section: the update
            // comes from addFavoriteSection and may hold more than one item.
            if (groups.hasFavorites()) {
                channelUpdate = EpgLiveController.ChannelUpdate()
                val rows = groups.channels
                // A separate ChannelItem is used so the channel can sit in its own group and in
                // favorites with different groupName values; identity checks such as the one in
                // the row item listener tell the two apart.
                val favoriteRow = ChannelItem()
                ChannelCopier.copyTo(favoriteRow, row, controller.presenterSelector)
                val groupName = EpgLive.FAVORITES_NAME
                favoriteRow.groupName = groupName
                val media: WaterfallMedia? = favoriteRow.media
                // Only playType 2 rows put their media into the shared SingletonMediaList, at the
                // position the controller gives for favorites media.
                if (media != null && favoriteRow.playType == 2) {
                    media.groupName = groupName
                    SingletonMediaList.getInstance().mediaList.add(controller.getFavMediaIndex(groups), favoriteRow.media)
                }
                favoriteRow.isFavorite = true
                rows.add(controller.getFavIndex(groups), favoriteRow)
                val favorites = groups.favoriteItems
                if (favorites != null && favorites.size > 0) {
                    // The copy goes to position 1, after the first entry. Adding at 1 is only
                    // attempted on a non-empty list, since add(1, …) on an empty list throws.
                    groups.favoriteItems.add(1, favoriteRow)
                }
                channelUpdate.channels = Collections.singletonList(favoriteRow)
                row.isFavorite = true
            } else {
                Logger.d("a", "Add favorites when no collections")
                val list = ArrayList<ChannelItem>()
                val favoriteRow = ChannelItem()
                ChannelCopier.copyTo(favoriteRow, row, controller.presenterSelector)
                val groupName = EpgLive.FAVORITES_NAME
                favoriteRow.groupName = groupName
                favoriteRow.isFavorite = true
                val media: WaterfallMedia? = favoriteRow.media
                if (media != null && favoriteRow.playType == 2) {
                    media.groupName = groupName
                    SingletonMediaList.getInstance().mediaList.add(controller.getFavMediaIndex(groups), favoriteRow.media)
                }
                list.add(favoriteRow)
                row.isFavorite = true
                channelUpdate = controller.addFavoriteSection(groups, list)
            }
            // The controller's favorite bookkeeping and selection state are updated before the
            // adapter so that channelUpdate holds the indices to notify below.
            controller.refreshFavoriteItems(groups)
            controller.updateSelectedState(groups, row, true, channelUpdate)
            if (rowAdapter == null || channelUpdate.channels == null) {
                return
            }
            // When the update is as large as the whole favorites section, as when the section is
            // first created, insertion starts one position before getFavIndex. Example:
            // getFavIndex 5, section size 2 and two new items insert at 4; one new item into a
            // section of 4 inserts at 5.
            var favIndex: Int = (presenter as EpgLiveController).getFavIndex(channelGroups)
            if (channelUpdate.channels.size == channelGroups!!.favoriteSectionSize()) {
                favIndex -= 1
            }
            rowAdapter!!.addAll(favIndex, channelUpdate.channels)
            // Type position 1 is notified here and in onRowUnCollect, the position these paths use
            // for the favorites group.
            typeAdapter!!.notifyArrayItemRangeChanged(1, 1)
            if (channelUpdate.selectedIndices != null) {
                Logger.d(TAG, "collected target : " + channelUpdate.unselectedIndices)
                for (index in channelUpdate.selectedIndices) {
                    rowAdapter!!.notifyArrayItemRangeChanged(index, 1)
                }
            }
            // Newly inserted rows may be visible, so a debounced exposure report is scheduled.
            exposeBlockView()
        }
    }

    val isLivePageShown: Boolean
        get() = LauncherApp.getInstance().homeViewManager != null && LauncherApp.getInstance().homeViewManager.isLivePageShown()

    /**
     * Returns from full screen or a dialog to the small preview: it restores the timeline marker,
     * shadow and top bar, slides the left bar, top content, tab bar and bottom content back in,
     * shrinks the player container and sets screen mode 0. A selectedContainer of "guide" is
     * treated as a dialog: isNeedAnim false goes to the duration getters, and playback is stopped
     * with the default background shown.
     */
    override fun onSelected(selectedContainer: String?) {
        val isDialog = TextUtils.equals(selectedContainer, "guide")
        currentTimeline!!.setVisibility(View.VISIBLE)
        shadowContainer!!.setVisibility(View.VISIBLE)
        setTopBarVisibility(View.VISIBLE)
        val helper: EpgScreenAnimHelper = animationParams!!
        val bottomView: View = bottomContentView!!
        val topView: View = topContentView!!
        val topTabView: View? = topContainerView()
        val container: View = fragmentContainer!!
        val slideBarView: View? = leftIconContainer()
        val isNeedAnim = !isDialog
        // The animations only run when both host views are found; the screen mode and focus
        // requests below run regardless.
        if (topTabView != null && slideBarView != null) {
            slideBarView.visibility = View.VISIBLE
            slideBarView.alpha = 0f
            val animator: Animator = ObjectAnimator.ofFloat(slideBarView, "alpha", 0f, 1f)
                .setDuration(helper.getShortDuration(isNeedAnim))
            animator.interpolator = helper.interpolator
            val animator1: Animator = ObjectAnimator.ofFloat(slideBarView, "translationX", -helper.slideBarWidth.toFloat(), 0f)
                .setDuration(helper.getLongDuration(isNeedAnim))
            animator1.interpolator = helper.interpolator
            val animator2: Animator = ObjectAnimator.ofFloat(bottomView, "translationY", 800f, 0f)
                .setDuration(helper.getLongDuration(isNeedAnim))
            animator2.interpolator = helper.interpolator
            val animator3: Animator = ObjectAnimator.ofFloat(bottomView, "alpha", 0f, 1f)
                .setDuration(helper.getShortDuration(isNeedAnim))
            animator3.interpolator = helper.interpolator
            val animator4: Animator = ObjectAnimator.ofFloat(topView, "translationX", -helper.moveLength.toFloat(), 0f)
                .setDuration(helper.getLongDuration(isNeedAnim))
            animator4.interpolator = helper.interpolator
            val animator5: Animator = ObjectAnimator.ofFloat(topView, "alpha", 0f, 1f)
                .setDuration(helper.getShortDuration(isNeedAnim))
            animator5.interpolator = helper.interpolator
            val animator6: Animator = ObjectAnimator.ofFloat(topTabView, "translationX", -helper.moveLength.toFloat(), 0f)
                .setDuration(helper.getLongDuration(isNeedAnim))
            animator6.interpolator = helper.interpolator
            val animator7: Animator = ObjectAnimator.ofFloat(topTabView, "alpha", 0f, 1f)
                .setDuration(helper.getShortDuration(isNeedAnim))
            animator7.interpolator = helper.interpolator
            // The container size jumps straight to the small size; only translation and alpha are
            // animated.
            val layoutParams = container.layoutParams
            layoutParams.width = helper.smallWidth
            layoutParams.height = helper.smallHeight
            container.layoutParams = layoutParams
            val set = AnimatorSet()
            set.playTogether(animator, animator1, animator2, animator4, animator6, animator3, animator5, animator7)
            // switchToFullScreen leaves the top and bottom content INVISIBLE, so they are made
            // visible again when this set finishes.
            set.addListener(SmallScreenAnimListener {
                bottomContentView!!.visibility = View.VISIBLE
                topContentView!!.visibility = View.VISIBLE
            })
            set.start()
        }
        val controller: EpgPlayFragment? = epgPlayFragment
        if (controller != null) {
            controller.setScreenMode(0)
            epgPlayFragment!!.exposeNow()
        }
        // Asks the guide to move focus to the current time slot.
        viewModel!!.requestEPGNowTimeFocus.value = true
        if (isDialog) {
            viewModel!!.playingVideoId.value = ""
            defaultBgView!!.setVisibility(View.VISIBLE)
            stopPlayer()
        }
    }

    val isTabFocused: Boolean
        get() = LauncherApp.getInstance().homeViewManager != null && LauncherApp.getInstance().homeViewManager.isTabViewFocused()
    /**
     * Paired with onDialogShown, which cancels the countdown; the countdown restarts here only if
     * something is still playing.
     */
    override fun onDialogDismissed() {
        if (!TextUtils.isEmpty(viewModel!!.playingVideoId.value)) {
            startFullScreenTask()
        }
    }

    /**
     * Handles newly available guide data. The loading animation is stopped first in every case. If
     * the fragment is hidden or stopped, channelGroups is dropped so handleResume reloads later.
     * Empty data shows the failure view only when nothing is on screen yet. The first data set is
     * bound directly; later sets are merged by posted tasks.
     */
    fun processEpgData(channelData: ChannelGroups?) {
        loadingView!!.cancelAnimation()
        loadingView!!.visibility = View.GONE
        Logger.d(
            TAG,
            "processEPGData:     isStop: $isStopped   isVisible: $isVisible"
        )
        if (!isVisible || isStopped) {
            channelGroups = null
            return
        }
        // A missing or empty channel list or an unbound list view counts as a failure; data
        // already on screen is kept.
        if (channelData == null || channelData.channels == null || channelData.channels.isEmpty()
            || channelList == null
        ) {
            if (channelGroups == null) {
                loadFailGroup!!.visibility = View.VISIBLE
            }
            return
        }
        // The timeline is scrolled to its start before the controller rebuilds it from the new
        // data, and then the time marker is repositioned.
        timeLineView!!.scrollToPosition(0)
        (presenter as EpgLiveController).updateTimeline(timeLineAdapter, channelData)
        updateTimeLine()
        loadFailGroup!!.visibility = View.GONE
        if (channelGroups == null) {
            Logger.d(
                TAG,
                "current epg is null"
            )
            channelGroups = channelData
            // Also stored in ChannelDataHolder, which handleResume reads back as cached data when
            // the fragment returns without its own copy.
            ChannelDataHolder.channelGroups = channelData
            bindRows(channelData)
            // initScroll is skipped when the list holds one channel or fewer.
            if (channelGroups!!.channels != null
                && channelGroups!!.channels.size > 1
            ) {
                initScroll()
            }
            return
        }
        Logger.d(
            TAG, "current epg is not null, merge epg"
        )
        // Both tasks are posted to the list so they run after the current layout pass and in this
        // order, merge first and group refresh second.
        channelList!!.post(EpgMergeTask(this, channelData, 0))
        channelList!!.post(EpgTypeRefreshTask(this, 0))
    }

    /**
     * Setting the LiveData triggers resetTimeLineObserver, which applies its own 60-second check,
     * while the direct scroll here happens at once.
     */
    fun resetTimeLine() {
        viewModel!!.resetTimeLine.value = true
        timeLineView!!.scrollToPosition(0)
    }

    fun removeFullScreenTask() {
        Logger.d(TAG, "removeFullScreenTask")
        viewModel!!.handler.removeCallbacks(fullScreenTask)
    }

    /**
     * Called on tab switches. When the home tab is not shown, playback state is cleared, the
     * pending row task is cancelled and the player fragment is removed; commitAllowingStateLoss
     * lets removal proceed even after state has been saved. Nulling epgPlayFragment makes the next
     * startPlay create a fresh one. The wallpaper preview is stopped in both cases.
     */
    override fun refresh() {

        Logger.d(TAG, "onTabSwitch: isCurrentTabShow ")
        if (isHomeTabShown == false) {
            if (viewModel != null) {
                viewModel!!.playingVideoId.value = ""
            }
            stopPlayer()
            removeCallback(rowScrollTask)
            if (epgPlayFragment != null) {
                Logger.d(TAG, "removeFragment: " + epgPlayFragment)
                childFragmentManager.beginTransaction().remove(epgPlayFragment!!)
                    .commitAllowingStateLoss()
                epgPlayFragment = null
            }
        }
        if (LauncherApp.getInstance().homeViewManager != null) {
            val homeHost: HomeViewManager.ActivityHost? = LauncherApp.getInstance().homeViewManager.activityHost
            if (homeHost != null) {
                val wallpaperView: WallpaperWithVideoPreview? =
                    (homeHost as MainActivity).wallpaperView
                wallpaperView?.stopPreview()
            }
        }
    }

    /**
     * Reports group entries newly on screen. Each attached typeList child that is an ExposureItem,
     * is exposable and not yet exposed adds its exposureInfo to a "|"-joined string and is marked
     * exposed, so it is counted once until onPause resets the flags. Example: two fresh entries
     * with info A and B give "A|B". Nothing is sent when no child qualifies.
     */
    fun reportChannelExposure() {
        val recyclerView: ViewGroup? = typeList
        if (recyclerView == null || isStopped) return
        val childCount: Int = recyclerView.childCount
        if (childCount > 0) {
            val names = StringBuilder()
            for (i in 0 until childCount) {
                val childView: View = typeList!!.getChildAt(i)
                if (childView is ExposureItem) {
                    val exposable = childView
                    if (!exposable.isExposure && exposable.isExposable) {
                        if (names.length != 0) {
                            names.append("|")
                        }
                        names.append(exposable.exposureInfo)
                        exposable.setExposure(true)
                    }
                }
            }
            if (names.length > 0) {
                val eventParams = Bundle()
                eventParams.putString(
                    "epgName",
                    names.toString()
                )
                AnalyticsHelper.logEvent(
                    "PV_EPG_NAME",
                    eventParams
                )
                BIReporter.formatParamsAndReport(
                    "3958C1F326",
                    1,
                    names.toString()
                )
            }
        }
    }

    /**
     * With the tab bar focused the index is only remembered for DPAD_DOWN; otherwise the list
     * scrolls after layout and takes focus.
     */
    fun requestRowScroll(`val`: Int) {
        if (isTabFocused) {
            pendingScrollIndex = `val`
        } else {
            channelList!!.post(Runnable {
                // The list is scrolled to the row at the index.
                channelList!!.scrollToPosition(`val`)
            })
            requestListFocus()
        }
    }

    /**
     * Does nothing in full screen so focus stays with the player; otherwise the timeline is reset
     * and the list asks for focus 100 ms later, after pending layout.
     */
    fun requestListFocus() {
        if (isFullScreen) {
            Logger.d(
                TAG, "full screen,return request focus"
            )
        } else {
            resetTimeLine()
            channelList!!.postDelayed({ channelList!!.requestFocus() }, 100)
        }
    }

    /**
     * Has two modes. When the adapters exist, the new data is applied with diff callbacks and the
     * old selection may be restored. On the first call, both adapters are created, wrapped in
     * ItemBridgeAdapters and attached, and the row selection listener is installed. Nothing
     * happens while stopped, hidden or with null data.
     */
    @SuppressLint("RestrictedApi")
    fun bindRows(channelData: ChannelGroups?) {
        if (isStopped || !isVisible) {
            Logger.d(
                TAG,
                "View invisible, no need to inflate"
            )
            return
        }
        if (channelData == null) return
        if (rowPresenterSelector != null && rowAdapter != null) {
            // Read before setItems, because the diff update can move the list's selected position.
            val selectIndex: Int = channelList!!.selectedPosition
            val changedPos: Int =
                (presenter as EpgLiveController).updatePlayList(channelData, selectedRowItem())
            Logger.d(
                TAG,
                "changedPos: $changedPos    selectedPosition: $selectIndex"
            )
            rowAdapter!!.setItems(
                channelData.channels,
                EPGRowAdapterDiffcallback()
            )
            typeAdapter!!.setItems(
                channelData.groups,
                EPGTypeAdapterDiffcallback()
            )
            // The selection is restored only when the live page is not shown and the list is still
            // dragging or settling after layout. It also requires updatePlayList to report a
            // change (changedPos > -1); an idle list is left where the diff put it.
            if (selectIndex >= 0 && !isLivePageShown) {
                channelList!!.post(Runnable {
                    when (channelList!!.scrollState) {
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (changedPos > -1) {
                                channelList!!.scrollToPosition(selectIndex)
                            }
                        }
                    }
                })
            }
        } else {
            channelList!!.visibility = View.VISIBLE
            typeList!!.visibility = View.VISIBLE
            rowPresenterSelector = EPGRowPresenterSelector2(channelList, viewModel)
            rowAdapter = ArrayObjectAdapter(rowPresenterSelector!!)
            rowAdapter!!.addAll(0, channelData.channels)
            val itemBridgeAdapter = ItemBridgeAdapter(rowAdapter!!)
            // itemBridgeListener attaches this fragment as RowStateListener to every bound row
            // view and detaches it on unbind.
            itemBridgeAdapter.setAdapterListener(itemBridgeListener)
            channelList!!.adapter = itemBridgeAdapter
            val typeSelector = TypeEPGItemPresenterSelector2(viewModel)
            typeAdapter = ArrayObjectAdapter(typeSelector)
            typeAdapter!!.addAll(0, channelData.groups)
            typeList!!.adapter = ItemBridgeAdapter(typeAdapter!!)
            // RowPresenterListener carries row callbacks back to this fragment; onDestroyView sets
            // rowCallback to null.
            rowPresenterSelector!!.rowCallback = RowPresenterListener(this)
            // The first exposure report waits 200 ms so the group list has laid out children to
            // inspect.
            postDelayed2(Runnable { exposeBlockView() }, 200)
            // Records the focused program index and refreshes the header, but only when the
            // reporting row's item is the same object as channels[selectedRow], so selections
            // reported by other rows do not change the header.
            rowPresenterSelector!!.setRowItemSelectedListener(object : EPGListRowPresenter2.OnRowSelectedListener {
                override fun onChildSelected(position: Int, listView: BaseGridView, item: ChannelItem?) {
                    if (isStopped == false && isVisible) {
                        Logger.d(
                            TAG,
                            "child view holder  : $position"
                        )
                        rowItemFocusedIndex = position
                        if (channelGroups != null && channelGroups!!.channels != null
                            && selectedRow >= 0 && selectedRow < channelGroups!!.channels.size
                        ) {
                            val data: ChannelItem? = channelGroups!!.channels[selectedRow]
                            if (data === item) {
                                Logger.d(
                                    TAG,
                                    "child view holder select listener : " + listView.focusedChild
                                )
                                if (data != null) {
                                    updateChannelInfo(data)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Resets playback state to "nothing playing" and shows the default background over the player
     * area.
     */
    override fun onCleared() {
        viewModel!!.playingVideoId.value = ""
        defaultBgView!!.visibility = View.VISIBLE
    }

    /**
     * Starts a preview of the row. It returns early when the home tab is hidden, the fragment is
     * not resumed, or the row's videoId is already playing. playingVideoId is then cleared and
     * becomes non-empty again only when playerListener reports the item prepared. No playback
     * starts without media, without privacy agreement, or in full screen.
     */
    fun startPlay(row: ChannelItem) {
        if (!isHomeTabShown || !isResumed ||
            TextUtils.equals(row.videoId, viewModel!!.playingVideoId.value)
        ) {
            return
        }
        viewModel!!.playingVideoId.value = ""
        val media: WaterfallMedia? = row.media
        if (media == null) {
            Logger.d(TAG, "media == null, return")
        } else if (!AgreementUtils.isPrivacyAgreed()) {
            Logger.d(
                TAG,
                "PrivacyStatus false return"
            )
        } else if (isFullScreen) {
            Logger.d(
                TAG,
                "fullScreenState return"
            )
        } else {
            // The player fragment is created lazily and added to fragment_container once; later
            // calls reuse it until refresh or onDestroyView drops it.
            if (epgPlayFragment == null) {
                epgPlayFragment = EpgPlayFragment(this)
                val fragmentTransaction: FragmentTransaction =
                    childFragmentManager.beginTransaction()
                fragmentTransaction.add(
                    R.id.fragment_container,
                    epgPlayFragment!!
                )
                // A plain commit is used; the isResumed check above means it runs while the
                // fragment is resumed.
                fragmentTransaction.commit()
            }
            epgPlayFragment!!.setScreenMode(0)
            epgPlayFragment!!.setMedia(media)
            epgPlayFragment!!.needsSubtitleSelect = true
            epgPlayFragment!!.playMediaNow()
            Logger.d(TAG, "startPlay: " + media.title)
        }
    }

    /**
     * Switches to full screen after the configured delay while a video is playing.
     */
    fun startFullScreenTask() {
        // With TalkBack on, the automatic switch to full screen is never scheduled.
        if (AccessibilityHelper.Holder.INSTANCE.isTalkbackEnabled()) {
            Logger.d(
                TAG,
                "talkback enable return"
            )
            return
        }
        if (isFullScreen) return
        // Any pending task is removed before reposting, so at most one countdown is pending on
        // viewModel.handler; repeated calls act as an idle timer.
        if (fullScreenTask == null) {
            fullScreenTask = FullScreenTask(WeakReference(this))
        }
        removeFullScreenTask()
        Logger.d(TAG, "startFullScreenTask")
        //Full screen presentation
        var delayTime = 0
        // The delay comes from epgHomeFullScreen in seconds; a missing config or a value of 0 or
        // less falls back to 30 seconds. Example: 15 gives 15,000 ms, and -1 gives 30,000 ms.
        val configInfo: ConfigInfo? = ConfigCache.config
        if (configInfo == null || configInfo.getEPGFullScreenConfig() == null
            || configInfo.getEPGFullScreenConfig().epgHomeFullScreen <= 0
        ) {
            delayTime = 30 * 1000
        } else {
            val epgFullScreenTime: Int = configInfo.getEPGFullScreenConfig().epgHomeFullScreen
            Logger.d(
                "a",
                "epgHomeFullScreen: $epgFullScreenTime"
            )
            delayTime = epgFullScreenTime * 1000
        }
        viewModel!!.handler.postDelayed(fullScreenTask!!, delayTime.toLong())
    }

    /**
     * Expands the preview to full screen: hides the shadow, timeline marker and top bar, hands the
     * focused media to the player and sets screen mode 1. Then it slides the content, tab bar and
     * left bar out while growing the container to full size. Any pending full-screen task is
     * cancelled at the end.
     */
    fun switchToFullScreen(focusedData: WaterfallMedia?) {
        shadowContainer!!.visibility = View.GONE
        currentTimeline!!.visibility = View.GONE
        setTopBarVisibility(View.GONE)
        val controller: EpgPlayFragment? = epgPlayFragment
        if (controller != null) {
            if (focusedData != null) controller.setMedia(focusedData)
            epgPlayFragment!!.setScreenMode(1)
        }
        val helper: EpgScreenAnimHelper = animationParams!!
        val bottomView: View = bottomContentView!!
        val topView: View = topContentView!!
        val topTabView: View? = topContainerView()
        val container: View = fragmentContainer!!
        val slideBarView: View? = leftIconContainer()
        if (topTabView != null && slideBarView != null) {
            // The width is captured while the left bar is still visible; onSelected uses it to
            // slide the bar back in.
            helper.slideBarWidth = slideBarView.width
            val animator: Animator = ObjectAnimator.ofFloat(bottomView, "translationY", 0f, 800f).setDuration(600L)
            animator.interpolator = helper.interpolator
            val animator1: Animator = ObjectAnimator.ofFloat(bottomView, "alpha", 1f, 0f).setDuration(483L)
            animator1.interpolator = helper.interpolator
            val animator2: Animator = ObjectAnimator.ofFloat(topView, "translationX", 0f, -helper.moveLength.toFloat())
                .setDuration(600L)
            animator2.interpolator = helper.interpolator
            val animator3: Animator = ObjectAnimator.ofFloat(topView, "alpha", 1f, 0f).setDuration(483L)
            animator3.interpolator = helper.interpolator
            val animator4: Animator = ObjectAnimator.ofFloat(topTabView, "translationX", 0f, -helper.moveLength.toFloat())
                .setDuration(600L)
            animator4.interpolator = helper.interpolator
            val animator5: Animator = ObjectAnimator.ofFloat(topTabView, "alpha", 1f, 0f).setDuration(483L)
            animator5.interpolator = helper.interpolator
            // As in onSelected, the container size changes at once and only the translation and
            // alpha are animated.
            val layoutParams = container.layoutParams
            layoutParams.width = helper.fullWidth
            layoutParams.height = helper.fullHeight
            container.layoutParams = layoutParams
            val animator6: Animator = ObjectAnimator.ofFloat(slideBarView, "translationX", 0f, -helper.slideBarWidth.toFloat())
                .setDuration(600L)
            animator6.interpolator = helper.interpolator
            // The left bar becomes GONE at once while its translation animator still runs.
            slideBarView.visibility = View.GONE
            val set = AnimatorSet()
            set.playTogether(animator, animator2, animator4, animator1, animator3, animator5, animator6)
            // Top and bottom content end INVISIBLE rather than GONE; onSelected makes them visible
            // again.
            set.addListener(FullScreenAnimListener {
                bottomContentView!!.visibility =
                    View.INVISIBLE
                topContentView!!.visibility = View.INVISIBLE
            })
            set.start()
        }
        removeFullScreenTask()
    }

    /**
     * Only detaches the player fragment's listeners; the fragment itself stays attached until
     * refresh or onDestroyView.
     */
    fun stopPlayer() {
        if (epgPlayFragment != null) {
            epgPlayFragment!!.detachListeners()
        }
    }

    //Update current time line position
    fun updateTimeLine() {
        context?.let {
            // A start time of 0 means the timeline origin is not known yet, so the marker is left
            // as is.
            if (EpgTimeState.getStartTime() == 0L) return
            // Whole minutes since the timeline origin; integer division truncates, so 90 seconds
            // count as 1 minute.
            val mSpan: Long = (System.currentTimeMillis() - EpgTimeState.getStartTime()) / 1000L / 60L
            Logger.d(
                TAG,
                "minutesSpan: $mSpan    ${currentTimeline!!.isAttachedToWindow}"
            )
            // A start time in the future hides the marker and stops the minute updates.
            if (mSpan < 0) {
                viewModel!!.handler.removeCallbacks(timeUpdateTask)
                currentTimeline!!.visibility = View.GONE
                return
            }
            // Marker x = minutes × value_18 + value_540. Example: 30 minutes with value_18 at 18
            // px and value_540 at 540 px gives a left margin of 1,080 px. The
            // FrameLayout.LayoutParams cast matches the params set in initViews.
            val offset = mSpan * it.resources.getDimensionPixelSize(R.dimen.value_18)
            // In full screen the marker stays hidden, but its position is still updated.
            if (!isFullScreen) {
                currentTimeline!!.visibility = View.VISIBLE
            }
            (currentTimeline!!.layoutParams as FrameLayout.LayoutParams).leftMargin =
                (offset + it.resources.getDimensionPixelSize(R.dimen.value_540)).toInt()
            currentTimeView!!.text = GuideTimes.markerTime(System.currentTimeMillis())
            if (timeUpdateTask == null) {
                timeUpdateTask = TimeUpdateTask(
                    WeakReference(
                        this@EPGLiveFragmentHome
                    )
                )
            }
            // Reposts itself each minute so the marker follows the clock; removing first keeps a
            // single pending update.
            viewModel!!.handler.removeCallbacks(timeUpdateTask)
            viewModel!!.handler.postDelayed(timeUpdateTask!!, 60 * 1000L)
        }
    }

    /**
     * Holds the fragment weakly so pending handler posts do not keep a destroyed fragment alive;
     * the update itself runs on the main thread through TimeLineUpdateTask.
     */
    class TimeUpdateTask(var fragmentRef: WeakReference<EPGLiveFragmentHome>) :
        Runnable {
        override fun run() {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return
            }
            TaskExecutor.runOnMain(TimeLineUpdateTask(this))
        }
    }

    /**
     * Diff-based update of both adapters; it does nothing until bindRows has created them or when
     * newData is null.
     */
    fun refreshAdapters(newData: ChannelGroups?) {
        if (rowAdapter != null && typeAdapter != null && newData != null) {
            rowAdapter!!.setItems(
                newData.channels,
                EPGRowAdapterDiffcallback()
            )
            typeAdapter!!.setItems(
                newData.groups,
                EPGTypeAdapterDiffcallback()
            )
        }
    }

    /**
     * Removes a channel from favorites. The target is the row itself when it is already a
     * favorites copy, or else the favorites entry for the same channel. When it is the last
     * favorite (section size 2), the section's leading divider is removed too and favorites are
     * cleared. After the model changes, the removed items are taken out of rowAdapter.
     */
    override fun onRowUnCollect(data: ChannelItem) {
        Logger.d(
            TAG,
            "on row un collect : " + data.channelName
        )
        val groups: ChannelGroups = channelGroups ?: return
        val controller: EpgLiveController = presenter as EpgLiveController
        Logger.d("a", "delete row : " + data.channelName)
        val sectionSize: Int = groups.favoriteSectionSize()
        val list = ArrayList<ChannelItem?>()
        val favorites = groups.favoriteItems
        //recorde the changed containers and update row selected state
        var updateContainers: EpgLiveController.ChannelUpdate? = EpgLiveController.ChannelUpdate()
        // Number of list rows removed: 2 for the last favorite plus its divider, 1 otherwise.
        var deleteLength = 2
        if (sectionSize == 2) {
            Logger.d("a", "There is only one favorite, delete it and favorites gone")
            val recentRows = groups.recentItems
            // The favorites section starts right after the recent items, so its divider sits at
            // recentItems.size, or at 0 without recent items. Example: 3 recent rows put the
            // divider at index 3.
            val divider: ChannelItem? = groups.channels[if (recentRows == null) 0 else recentRows.size]
            list.add(divider)
            Logger.d("a", "deleted divider : $divider")
        } else {
            deleteLength = 1
        }
        Logger.d("a", "current favorite list : $favorites")
        var target: ChannelItem? = null
        val media: WaterfallMedia? = data.media
        // A row already marked favorite whose media carries the favorites group name is itself the
        // copy to remove.
        if (data.isFavorite && media != null && TextUtils.equals(media.groupName, EpgLive.FAVORITES_NAME)) {
            target = data
        } else {
            for (item in favorites) {
                if (item.isSameChannel(data)) {
                    target = item
                    break
                }
            }
        }
        list.add(target)
        updateContainers!!.changedChannels = list
        Logger.d("a", "delete favorite row : $target")
        val index: Int = groups.channels.indexOf(target)
        // A target missing from the list, including a null one, leaves the data untouched and ends
        // the method before any adapter change.
        if (index == -1) {
            updateContainers = null
        } else {
            if (target != null && target.media != null) {
                SingletonMediaList.getInstance().mediaList.remove(target.media)
            }
            // The target comes out of the list before the divider. Since the target lies after the
            // divider, the divider's index stays the same. Example: divider at 3 and target at 4,
            // so index 4 is removed, then 3.
            groups.channels.removeAt(index)
            Logger.d("a", "delete row length : $deleteLength, success ? , index = $index")
            if (deleteLength == 1) {
                favorites.remove(target)
            } else {
                val recentRows = groups.recentItems
                groups.channels.removeAt(if (recentRows == null) 0 else recentRows.size)
                groups.clearFavorites()
            }
            controller.refreshFavoriteItems(groups)
            controller.updateSelectedState(groups, data, false, updateContainers)
        }
        if (updateContainers == null) {
            Logger.d(TAG, "onError  : favorites == null")
            return
        }
        Logger.d(
            TAG,
            "deleted row data : " + updateContainers.changedChannels
        )
        // changedChannels holds the divider (when removed) and the target; each is removed from
        // rowAdapter by object.
        if (updateContainers.changedChannels != null) {
            typeAdapter!!.notifyArrayItemRangeChanged(1, 1)
            for (channel in updateContainers.changedChannels) rowAdapter!!.remove(channel)
            postDelayed2(Runnable { exposeBlockView() }, 300)
            if (updateContainers.unselectedIndices != null) {
                Logger.d(
                    TAG,
                    " un collected target : " + updateContainers.unselectedIndices
                )
                for (unselected in updateContainers.unselectedIndices) {
                    rowAdapter!!.notifyArrayItemRangeChanged(unselected, 1)
                }
            }
        }
    }

    /**
     * DataListener
     *
     * @param visibility Containers fragment visibility
     */
    override fun onVisibleForData(visibility: Boolean) {
        // When the fragment becomes visible with no channels and no load running, a background
        // EpgLoadTask is started. The loading flag is set before the task runs so repeated calls
        // do not start a second load. Focus then goes to the tab bar while data loads.
        if (visibility && !(presenter as EpgLiveController).loading) {
            val needRequestEPG = channelGroups == null || channelGroups!!.channels == null || channelGroups!!.channels.size <= 0
            if (needRequestEPG) {
                val controller = presenter as EpgLiveController
                if (controller.loading) {
                    Logger.d(
                        "a",
                        "get data, data loading, return"
                    )
                } else {
                    controller.loading = true
                    TaskExecutor.execute(EpgLoadTask(controller, 0))
                }
                loadFailGroup!!.visibility = View.GONE
                if (LauncherApp.getInstance().homeViewManager != null) {
                    LauncherApp.getInstance().homeViewManager.requestTabFocus()
                }
            }
        }
    }

    /**
     * The data is handed to EpgDataLoadedTask through post rather than processed inline, and is
     * then registered with the controller for exposure tracking.
     */
    override fun onDataChanged(channelData: ChannelGroups) {
        Logger.d(
            TAG,
            "epg data loaded: $channelData"
        )
        post(EpgDataLoadedTask(this, channelData, 0))
        (presenter as EpgLiveController).registerExposure(
            this,
            channelData,
            (presenter as EpgLiveController).getPresenterSelector(),
            "epgChannel"
        )
    }

    /**
     * When focus leaves the group list to the right, the focused group entry is marked selected so
     * it stays highlighted. Returning false lets the normal focus search continue.
     */
    override fun onFocusSearchAtEdge(view: VerticalGridView, position: Int, direction: Int): Boolean {
        if (direction == View.FOCUS_RIGHT) {
            val focusChild = view.layoutManager!!.focusedChild
            if (focusChild is TypedEpgItem2) {
                focusChild.setViewSelected(true)
            }
        }
        return false
    }

    /**
     * A single EpgLiveController is kept in ChannelDataHolder and shared across fragment
     * instances, so loaded data outlives view recreation. For the same reason this fragment adds
     * itself to the controller's listeners in handleResume and removes itself in onDestroyView.
     */
    override fun createPresenter(): BasePresenter {
        if (ChannelDataHolder.presenter == null) {
            ChannelDataHolder.presenter = EpgLiveController()
        }
        return ChannelDataHolder.presenter as EpgLiveController
    }

    /**
     * In full screen all keys go to the player fragment and are consumed, except BACK while its
     * control bar is hidden, which returns to the small preview and reruns handleResume.
     */
    override fun dispatchKeyEvent2(event: KeyEvent, consumed: Boolean): Boolean {
        val action: Int = event.action
        if (isFullScreen && epgPlayFragment != null) {
            if (action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_BACK
                && !epgPlayFragment!!.isControlBarShown
            ) {
                onSelected("")
                handleResume()
                return true
            }
            epgPlayFragment!!.dispatchKeyEvent2(event, consumed)
            return true
        }
        if (action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            when (keyCode) {
                // BACK is handled only while this fragment holds focus. From row 1 it sends focus
                // to the tab bar and queues the first playable row (0 if none). While something
                // plays it returns to the playing row, or to row 1 when the selected row is the
                // playing one. With nothing playing it goes to row 1.
                KeyEvent.KEYCODE_BACK -> {
                    if (rootView != null && rootView!!.hasFocus()) {
                        val playingVideoId: String? = viewModel!!.playingVideoId.value
                        if (selectedRow == 1) {
                            pendingScrollIndex = (presenter as EpgLiveController).findFirstPlayable(channelGroups)?.let {
                                channelGroups!!.channels.indexOf(it)
                            } ?: 0
                            if (LauncherApp.getInstance().homeViewManager != null) {
                                LauncherApp.getInstance().homeViewManager.requestTabFocus()
                            }
                            resetTimeLine()
                        } else if (!TextUtils.isEmpty(playingVideoId)) {
                            // Stamping resetTime now lets the timeline reset triggered by
                            // requestListFocus pass resetTimeLineObserver's 60-second window.
                            EpgTimeState.resetTime = EpgTimeState.currentTime
                            channelList!!.clearFocus()
                            typeList!!.clearFocus()
                            val itemId: String? =
                                if (selectedRow < 0 || channelGroups == null
                                    || channelGroups!!.channels == null || selectedRow >= channelGroups!!.channels.size
                                ) {
                                    ""
                                } else {
                                    channelGroups!!.channels[selectedRow].videoId
                                }
                            if (TextUtils.equals(playingVideoId, itemId)) {
                                channelList!!.scrollToPosition(1)
                                publishSelectedRow(1)
                                requestListFocus()
                            } else {
                                // findItem may return null. indexOf then gives -1 unless the list
                                // holds a null entry, and no scroll happens.
                                val focusIndex: Int = (presenter as EpgLiveController).findItem(channelGroups,
                                        viewModel!!.playingVideoId.value, true, true).let {
                                    channelGroups!!.channels.indexOf(it)
                                }
                                if (focusIndex > -1 && focusIndex < channelGroups!!.channels.size) {
                                    Logger.d(
                                        TAG,
                                        "scroll to playing row: $focusIndex"
                                    )
                                    channelList!!.scrollToPosition(focusIndex)
                                    requestListFocus()
                                }
                            }
                        } else {
                            EpgTimeState.resetTime = EpgTimeState.currentTime
                            channelList!!.clearFocus()
                            typeList!!.clearFocus()
                            channelList!!.scrollToPosition(1)
                            selectedRow = 1
                            publishSelectedRow(1)
                            requestListFocus()
                        }
                        return true
                    }
                }
                // From the group list, focus moves to the next view on the right and the group
                // selection is synced to the list's selected position. If neither list has focus
                // and neither the live page nor the left bar is open, focus goes to the group
                // list.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (!consumed) {
                        val root = view
                        if (typeList!!.hasFocusedChild() && root is ViewGroup) {
                            val next: View? = FocusFinder.getInstance().findNextFocus(
                                root, typeList!!.findFocus(),
                                View.FOCUS_RIGHT
                            )
                            next?.requestFocus()
                            changeTypeListStatus(typeList!!.selectedPosition)
                            return true
                        }
                        if (!channelList!!.hasFocus()
                            && !typeList!!.hasFocus()
                            && !isLivePageShown
                            && !(
                                LauncherApp.getInstance().homeViewManager != null
                                    && LauncherApp.getInstance().homeViewManager.isLeftBarOpen()
                            )
                        ) {
                            typeList!!.requestFocus()
                            return true
                        }
                    }
                }
                // UP leaves the guide for the tab bar only from the first visible group or from
                // list row 1; other cases return false for normal navigation. The first visible
                // group is 0, 1 when favorites are empty, or 3 when favorites and recent are both
                // empty. Example: empty favorites and a non-empty recent group make position 1 the
                // first group.
                KeyEvent.KEYCODE_DPAD_UP -> if (!consumed) {
                    var atFirstType = false
                    if (typeList!!.hasFocus()) {
                        val selectedPosition: Int = typeList!!.selectedPosition
                        val groups: ChannelGroups? = channelGroups
                        var typePosition = 0
                        if (groups != null && groups.groups != null) {
                            var emptyFavorite = false
                            var emptyRecent = false
                            for (group in groups.groups) {
                                if (GroupTypes.isFavoriteGroup(group) && group.channels.isEmpty()) {
                                    emptyFavorite = true
                                }
                                if (GroupTypes.isRecentGroup(group) && group.channels.isEmpty()) {
                                    emptyRecent = true
                                }
                            }
                            typePosition = if (emptyFavorite) {
                                if (emptyRecent) 3 else 1
                            } else {
                                0
                            }
                        }
                        atFirstType = selectedPosition == typePosition
                    }
                    if (!atFirstType && (!channelList!!.hasFocus() || selectedRow != 1)) {
                        return false
                    }
                    // The first playable row is queued so the next DOWN from the tab bar lands on
                    // it.
                    if (LauncherApp.getInstance().homeViewManager != null) {
                        LauncherApp.getInstance().homeViewManager.requestTabFocus()
                        pendingScrollIndex = (presenter as EpgLiveController).findFirstPlayable(channelGroups)?.let {
                            channelGroups!!.channels.indexOf(it)
                        } ?: 0
                        return true
                    }
                }
                // Runs only when something else already consumed the key, a pending row exists and
                // the home tab is shown. It scrolls to that row and focuses the list.
                // pendingScrollIndex is left in place afterwards.
                KeyEvent.KEYCODE_DPAD_DOWN -> if (pendingScrollIndex > -1
                    && channelGroups != null
                    && consumed && isHomeTabShown
                ) {
                    channelList!!.post {
                        channelList!!.scrollToPosition(pendingScrollIndex)
                        channelList!!.requestFocus()
                    }
                    return true
                }
                else -> {
                }
            }
        }
        return false
    }

    /**
     * Finds and configures the views, creates the ViewModel and timeline adapter, inflates the
     * current-time marker and registers the observers. Fields set here are used with !! throughout
     * the fragment, so this must run before any data or lifecycle callback touches the views.
     */
    @SuppressLint("RestrictedApi")
    override fun initViews(view: View) {
        Logger.d(
            TAG,
            " density " + resources.displayMetrics.density
        )
        rootView = view
        channelNameView = view.findViewById(R.id.channel_name)
        // Marquee with repeat limit -1 keeps long channel names scrolling; updateChannelInfo sets
        // isSelected so the marquee runs.
        channelNameView!!.setEllipsize(TextUtils.TruncateAt.MARQUEE)
        channelNameView!!.setMarqueeRepeatLimit(-1)
        channelNameView!!.setHorizontalFadingEdgeEnabled(true)
        channelNameView!!.setSingleLine(true)
        showDescriptionView = view.findViewById(R.id.show_description)
        channelList = view.findViewById(R.id.live_list)
        loadingView = view.findViewById(R.id.loading)
        loadFailGroup = view.findViewById(R.id.load_fail_group)
        channelInfoView = view.findViewById(R.id.channel_info)
        channelTimeView = view.findViewById(R.id.channel_time_tv)
        favoriteIcon = view.findViewById(R.id.favorite_iv)
        favDivider = view.findViewById(R.id.fav_divider)
        channelInfoDivider = view.findViewById(R.id.channel_info_divider)
        channelTimeDivider = view.findViewById(R.id.channel_time_divider)
        timeLineView = view.findViewById(R.id.timeline_ry)
        timeLineView!!.setmEpgType("home_epg")
        selectedChannelText = view.findViewById(R.id.selected_channel_tv)
        shadowContainer = view.findViewById(R.id.shadow_container)
        defaultBgView = view.findViewById(R.id.default_bg_iv)
        fragmentContainer = view.findViewById(R.id.fragment_container)
        contentView = view.findViewById(R.id.content_view)
        topContentView = view.findViewById(R.id.top_content_view)
        bottomContentView = view.findViewById(R.id.bottom_content_view)
        // The channel list aligns the focused row to the top edge with zero offsets;
        // rowSelectedListener later adjusts the window and item offsets per position.
        channelList!!.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
        channelList!!.setSmoothScrollSpeedFactor(2f)
        channelList!!.setLongPressSpanVertical(3)
        channelList!!.setFocusableViewAvailable(false)
        typeList = view.findViewById(R.id.epg_type_list)
        classificationView = view.findViewById(R.id.epg_channel_classification_text)
        classificationIcon = view.findViewById(R.id.classification_icon)
        // The group list keeps one column aligned to its top edge; this fragment is its
        // FocusWatcher, so onFocusSearchAtEdge runs when focus leaves it.
        typeList!!.setFocusableViewAvailable(false)
        typeList!!.setEnableRequestFocusInDescendants(false)
        typeList!!.setInEnableVerticalTabSelect(true)
        typeList!!.setNumColumns(1)
        typeList!!.setFocusWatcher(this)
        typeList!!.setWindowAlignment(BaseGridView.WINDOW_ALIGN_HIGH_EDGE)
        typeList!!.setWindowAlignmentOffsetPercent(0f)
        typeList!!.setItemAlignmentOffsetPercent(0f)
        typeList!!.setItemViewCacheSize(2)
        typeList!!.setExtraLayoutSpace(200)
        // Both lists get a fading edge sized from dp_9; rowSelectedListener changes the channel
        // list's fading offset as rows are selected.
        val dp9 = R.dimen.dp_9
        typeFadingEdge = FadingEdgeItemDecoration(
            1,
            resources.getDimension(dp9).toInt()
        )
        typeFadingEdge!!.enableFadingEdge()
        typeFadingEdge!!.setFadingOffset( 30)
        typeList!!.addItemDecoration(typeFadingEdge!!)
        channelList!!.addOnChildViewHolderSelectedListener(rowSelectedListener)
        channelList!!.setEnableChildRowHighLight(true)
        channelList!!.setItemAlignmentOffsetWithPadding(true)
        channelList!!.setItemAlignmentOffset(0)
        channelList!!.setItemAlignmentOffsetPercent(-1f)
        channelList!!.setWindowAlignment(BaseGridView.WINDOW_ALIGN_HIGH_EDGE)
        channelList!!.setWindowAlignmentOffsetPercent(0f)
        channelList!!.setWindowAlignmentOffset(0)
        listFadingEdge = FadingEdgeItemDecoration(
            1,
            resources.getDimension(dp9).toInt()
        )
        listFadingEdge!!.enableFadingEdge()
        // With TalkBack on, extra layout space keeps more rows laid out beyond the visible area.
        if (AccessibilityHelper.Holder.INSTANCE.isTalkbackEnabled()) {
            channelList!!.setExtraLayoutSpace(
                resources.getDimensionPixelOffset(R.dimen.value_300)
            )
        }
        channelList!!.addItemDecoration(listFadingEdge!!)
        // All item animation durations are zero, so diff updates from setItems and the favorite
        // inserts and removes appear at once.
        if (channelList!!.itemAnimator is SimpleItemAnimator) {
            channelList!!.itemAnimator!!.removeDuration = 0
            channelList!!.itemAnimator!!.addDuration = 0
            channelList!!.itemAnimator!!.changeDuration = 0
            channelList!!.itemAnimator!!.moveDuration = 0
            (channelList!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        typeList!!.addOnChildViewHolderSelectedListener(typeSelectedListener)
        // Registered here and removed in onStop.
        if (LauncherApp.getInstance().launcherModel != null) {
            LauncherApp.getInstance().launcherModel.addListener(this)
        }
        // The cast throws if the provider returns a player of another type.
        videoPlayerHolder = PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.OTHER) as VideoPlayerHolder
        channelNameView!!.setTypeface(Typeface.create("Roboto-Medium", Typeface.NORMAL))
        showDescriptionView!!.setTypeface(Typeface.create("Roboto-Regular", Typeface.NORMAL))
        channelInfoView!!.setTypeface(Typeface.create("Roboto-Regular", Typeface.NORMAL))
        channelTimeView!!.setTypeface(Typeface.create("Roboto-Regular", Typeface.NORMAL))
        // viewModel is scoped to this fragment, and epgType "home_epg" matches the timeline
        // adapter and timeline view set here.
        viewModel =
            ViewModelProvider(this).get(EPGLiveFragmentViewModel::class.java)
        viewModel!!.epgType = "home_epg"
        viewModel!!.setLifeCycleOwner(this)
        timeLineAdapter = TimeLineAdapter(context, "home_epg")
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        timeLineView!!.layoutManager = layoutManager
        timeLineView!!.adapter = timeLineAdapter
        // Registers the timeline with the shared EpgScrollManager; onDestroyView clears that
        // manager's whole listener list.
        EpgScrollManager.INSTANCE.addEpgScrollListener(timeLineView)
        val root = view as ViewGroup
        // The marker is created in code and added to the root with FrameLayout params, a top
        // margin of value_396 and a GONE state until updateTimeLine places it.
        if (context != null) {
            currentTimeline = LayoutInflater.from(context)
                .inflate(R.layout.curr_timeline_layout,  null) as ViewGroup?
            currentTimeView = currentTimeline!!.findViewById(R.id.show_time_tv)
            currentTimeline!!.visibility = View.GONE
            val innerLayoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            innerLayoutParams.topMargin = context!!.resources.getDimensionPixelSize(
                R.dimen.value_396
            )
            root.addView(currentTimeline!!, innerLayoutParams)
        }
        // Observers use this fragment as owner and are also removed explicitly in onDestroyView.
        viewModel!!.resetTimeLine.observe(this, resetTimeLineObserver)
        viewModel!!.timeLineStartTimeStamp.observe(this, timeLineStartObserver)
        viewModel!!.epgListScrollState.observe(this, epgScrollStateObserver)
        channelList!!.addOnScrollListener(EpgListScrollListener(this))
        animationParams = EpgScreenAnimHelper()
    }

    /**
     * Releases what initViews and handleResume set up: observers, this fragment in the shared
     * controller's listeners, item presenter callbacks, adapters and the row callback. It sets
     * isStopped and nulls rowAdapter, timeLineAdapter, channelGroups and epgPlayFragment so later
     * posted tasks find nothing to act on.
     */
    override fun onDestroyView() {
        Logger.d(
            TAG,
            "onDestroyView"
        )
        super.onDestroyView()
        viewModel!!.resetTimeLine.removeObserver(resetTimeLineObserver)
        viewModel!!.timeLineStartTimeStamp.removeObserver(timeLineStartObserver)
        viewModel!!.epgListScrollState.removeObserver(epgScrollStateObserver)
        if (presenter != null) {
            (presenter as EpgLiveController).listeners.remove(this)
            val rowPresenter: EPGItemPresenter2? =
                (presenter as EpgLiveController).getPresenterSelector()
                    .itemPresenter
            if (rowPresenter != null) {
                rowPresenter!!.focusListener = null
            }
            rowPresenter?.itemClickListener = null
        }
        if (channelList != null) {
            channelList!!.adapter = null
        }
        if (rowAdapter != null
            && rowAdapter!!.presenterSelector is EPGRowPresenterSelector2
        ) {
            (rowAdapter!!.presenterSelector as EPGRowPresenterSelector2).rowCallback = null
        }
        if (typeList != null) {
            typeList!!.adapter = null
        }
        isStopped = true
        rowAdapter = null
        timeLineAdapter = null
        channelGroups = null
        // Clears every listener of the shared EpgScrollManager, not only the timeline added in
        // initViews.
        EpgScrollManager.INSTANCE.listeners.clear()
        epgPlayFragment = null
    }

    /**
     * Each focus move restarts the full-screen countdown while something plays, so full screen
     * comes only after the user stays idle for the configured delay.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        Logger.d(
            TAG,
            "oldFocus: $oldFocus  newFocus: $newFocus"
        )
        if (!TextUtils.isEmpty(viewModel!!.playingVideoId.value)) {
            startFullScreenTask()
        }
    }

    /**
     * Only logs the new hidden state; nothing else here reacts to it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.d(
            TAG,
            "on onHiddenChanged: $hidden"
        )
    }

    /**
     * Undoes onResume's registrations and cancels the full-screen countdown. When the fragment is
     * not visible, queued handler work is also cleared and playback stopped. Exposure flags on
     * both lists are reset so visible items are reported again after resume.
     */
    override fun onPause() {
        super.onPause()
        if (rootView != null) {
            rootView!!.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        }
        LauncherApp.getInstance().playerHelper.removeListener(this)
        removeFullScreenTask()
        Logger.d(TAG, "on pause：$isVisible")
        if (!isVisible) {
            clearHandler()
            stopPlayer()
            viewModel!!.playingVideoId.value = ""
        }
        if (channelList != null) {
            for (i in 0 until channelList!!.childCount) {
                val child = channelList!!.getChildAt(i)
                if (child is Exposable) {
                    val exposable = child
                    exposable.resetExposureState()
                }
            }
        }
        if (typeList != null) {
            for (i in 0 until typeList!!.childCount) {
                val child = typeList!!.getChildAt(i)
                if (child is ExposureItem) {
                    val exposable = child
                    exposable.setExposure(false)
                }
            }
        }
    }

    /**
     * Mirrors onPause: the global focus listener and player helper listener are re-added, then
     * handleResume reloads or restores state. If the default background view has no drawable, it
     * is shown after 300 ms.
     */
    override fun onResume() {
        super.onResume()
        rootView!!.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        LauncherApp.getInstance().playerHelper.addListener(this)
        handleResume()
        if (defaultBgView!!.background == null) {
            postDelayed2(Runnable { defaultBgView!!.visibility = View.VISIBLE }, 300)
        }
    }

    /**
     * playerListener is attached between onStart and onStop only.
     */
    override fun onStart() {
        super.onStart()
        videoPlayerHolder.addListener(playerListener)
    }

    /**
     * isStopped is set here so pending data and selection callbacks are ignored until handleResume
     * clears it; playback state is reset and the model and home listeners are removed.
     */
    override fun onStop() {
        super.onStop()
        videoPlayerHolder.removeListener(playerListener)
        removeFullScreenTask()
        Logger.d(TAG, "on stop")
        isStopped = true
        viewModel!!.playingVideoId.value = ""
        defaultBgView!!.visibility = View.VISIBLE
        if (LauncherApp.getInstance().launcherModel != null) {
            LauncherApp.getInstance().launcherModel.removeListener(this)
        }
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.removeHomeViewListener(this)
        }
        removeCallback(rowScrollTask)
    }

    /**
     * Fills the header for a row. The program is the only one in a single-program row, or else the
     * focused program, replaced by the live program when the fragment has no focus. Type 64
     * programs show only a title. In other cases channel info, time, rating or classification and
     * description are taken from the row and overridden by the program, and by showInfo when it is
     * non-null.
     */
    @SuppressLint("StringFormatInvalid")
    fun updateChannelInfo(row: ChannelItem?) {
        if (row == null) return
        Logger.d(
            TAG,
            "change channel info " + row.channelName + "  mRowItemFocusedIndex: " + rowItemFocusedIndex
        )
        var program: ProgramInfo? = null
        var showInfo: TVShowInfo? = null
        if (EpgRowUtils.isSingleProgram(row)) {
            program = row.programs[0]
        } else {
            // rowItemFocusedIndex -1 passes the size check and is clamped to 0, so the first
            // program is used.
            if (row.programs != null && row.programs.size > 0
                && rowItemFocusedIndex < row.programs.size
            ) {
                val focusedProgram: ProgramInfo? = row.programs[Math.max(rowItemFocusedIndex, 0)]
                // Without focus in the guide, the program that EpgReportUtils reports live wins
                // over the focused one; when none is live the focused one is kept.
                if (rootView != null && !rootView!!.hasFocus()) {
                    var playingProgram: ProgramInfo? = null
                    if (row.programs != null) {
                        for (info in row.programs) {
                            if (EpgReportUtils.isProgramLive(info)) {
                                playingProgram = info
                                break
                            }
                        }
                    }
                    program = playingProgram
                    if (program == null) {
                        program = focusedProgram
                    }
                } else {
                    program = focusedProgram
                }
                showInfo = u.h(program)
            }
        }
        var channelInfo = row.channelName
        var time = row.ratingIcon
        var classInfo = row.classification
        var descriptionInfo = row.description
        // Type 64 programs show only their title; every metadata view is hidden and the
        // description emptied.
        if (program != null && program.type == 64) {
            if (!TextUtils.isEmpty(program.title)) {
                channelNameView!!.text = program.title
            }
            favoriteIcon!!.visibility = View.GONE
            favDivider!!.visibility = View.GONE
            channelInfoView!!.visibility = View.GONE
            channelInfoDivider!!.visibility = View.GONE
            channelTimeView!!.visibility = View.GONE
            channelTimeDivider!!.visibility = View.GONE
            classificationView!!.visibility = View.GONE
            showDescriptionView!!.text = ""
            return
        } else if (!row.isFavorite) {
            // The channel info view loses its left margin when the favorite icon is hidden and
            // gets value_8 when it is shown.
            favoriteIcon!!.visibility = View.GONE
            favDivider!!.visibility = View.GONE
            (channelInfoView!!.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 0
        } else {
            favoriteIcon!!.visibility = View.VISIBLE
            favDivider!!.visibility = View.VISIBLE
            (channelInfoView!!.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                resources.getDimensionPixelSize(R.dimen.value_8)
            favoriteIcon!!.contentDescription = getString(R.string.epg_favorite_title)
        }
        if (program != null) {
            if (!TextUtils.isEmpty(program.channelInfo)) {
                channelInfo = program.channelInfo
            }
            if (!TextUtils.isEmpty(program.ratingIcon)) {
                time = program.ratingIcon
            }
            // The program's classification and description replace the row's only when the
            // program's own value is non-empty; showInfo then overrides them, even with empty
            // values. Example: row "A", program "B" and showInfo "C" show "C"; an empty program
            // value keeps "A".
            if (!TextUtils.isEmpty(program.classification)) {
                classInfo = program.classification
                if (showInfo != null) {
                    classInfo = showInfo.classification
                }
            }
            if (!TextUtils.isEmpty(program.description)) {
                descriptionInfo = program.description
                if (showInfo != null) {
                    descriptionInfo = showInfo.description
                }
            }
            if (!TextUtils.isEmpty(program.title)) {
                channelNameView!!.text = program.title
                if (showInfo != null) {
                    channelNameView!!.text = showInfo.title
                }
                channelNameView!!.isSelected = true
            }
            if (!TextUtils.isEmpty(descriptionInfo)) {
                showDescriptionView!!.text = descriptionInfo
            } else {
                showDescriptionView!!.text = ""
            }
            if (!TextUtils.isEmpty(channelInfo)) {
                channelInfoView!!.visibility = View.VISIBLE
                channelInfoDivider!!.visibility = View.VISIBLE
                channelInfoView!!.text = channelInfo
                (channelTimeView!!.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.value_8)
            } else {
                channelInfoView!!.visibility = View.GONE
                channelInfoDivider!!.visibility = View.GONE
                (channelTimeView!!.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 0
            }
            // Time text comes from showInfo's start and end formatted by GuideTimes.programTime,
            // or from the program's raw start and end strings, or else the time view is hidden;
            // classification's margin follows the time view.
            if (showInfo != null && showInfo.startTime != null && showInfo.endTime != null) {
                val start: String? =
                    GuideTimes.programTime(showInfo.startTime!!.time)
                val end: String? = GuideTimes.programTime(showInfo.endTime!!.time)
                channelTimeView!!.visibility = View.VISIBLE
                channelTimeDivider!!.visibility = View.VISIBLE
                channelTimeView!!.text = """$start-$end"""
                (classificationView!!.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.value_8)
                channelTimeView!!.contentDescription = String.format(
                    getString(R.string.epg_top_play_time_desc),
                    start, end
                )
            } else if (!TextUtils.isEmpty(program.startTime) && !TextUtils.isEmpty(program.endTime)) {
                channelTimeView!!.visibility = View.VISIBLE
                channelTimeDivider!!.visibility = View.VISIBLE
                channelTimeView!!.text = """${program.startTime}-${program.endTime}"""
                (classificationView!!.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.value_8)
                channelTimeView!!.contentDescription = String.format(
                    getString(R.string.epg_top_play_time_desc),
                    program.startTime, program.endTime
                )
            } else {
                channelTimeView!!.visibility = View.GONE
                channelTimeDivider!!.visibility = View.GONE
                (classificationView!!.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 0
            }
            // A non-empty ratingIcon is loaded into the icon with Glide, and the classification
            // text is hidden but still used as the icon's content description. Without an icon the
            // classification shows as text, and with neither both are hidden along with the
            // divider.
            if (!TextUtils.isEmpty(time)) {
                channelTimeDivider!!.visibility = View.VISIBLE
                classificationIcon!!.visibility = View.VISIBLE
                classificationView!!.visibility = View.GONE
                if (activity != null) {
                    Glide.with(activity!!).load(time)
                        .into(classificationIcon!!)
                }
                if (!TextUtils.isEmpty(classInfo)) {
                    classificationIcon!!.contentDescription = String.format(
                        getString(R.string.epg_top_rating_desc),
                        classInfo
                    )
                }
            } else if (!TextUtils.isEmpty(classInfo)) {
                channelTimeDivider!!.visibility = View.VISIBLE
                classificationIcon!!.visibility = View.GONE
                classificationView!!.text = classInfo
                classificationView!!.visibility = View.VISIBLE
            } else {
                channelTimeDivider!!.visibility = View.GONE
                classificationIcon!!.visibility = View.GONE
                classificationView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Shows or hides the host activity's top status bar; nothing happens without a manager, host
     * or bar.
     */
    fun setTopBarVisibility(vis: Int) {
        if (LauncherApp.getInstance().homeViewManager != null) {
            val homeHost: HomeViewManager.ActivityHost? =
                LauncherApp.getInstance().homeViewManager.activityHost
            if (homeHost != null) {
                val topStatusBarContainer: View? =
                    (homeHost as MainActivity).topStatusBar
                if (topStatusBarContainer != null) {
                    topStatusBarContainer.visibility = vis
                }
            }
        }
    }

    /**
     * Moves the type list selection to the given position
     *
     * @param position   Select position
     */
    fun changeTypeListStatus(position: Int) {
        // Deselects the view at the current selection, moves the selection and scroll to position,
        // then selects and animates the new view. Views not laid out yet are skipped because
        // findViewByPosition returns null for them.
        Logger.d(
            TAG,
            "changeTypeListStatus: $position"
        )
        if (typeList!!.layoutManager == null) return
        var view: View? = typeList!!.layoutManager!!.findViewByPosition(typeList!!.selectedPosition)
        if (view is Selectable) {
            view.setViewSelected(false)
            view.onDeselect()
        }
        typeList!!.selectedPosition = position
        typeList!!.scrollToPosition(position)
        view = typeList!!.layoutManager!!.findViewByPosition(position)
        if (view is Selectable) {
            view.setViewSelected(true)
            view.animateSelected()
        }
    }

    /**
     * Restores the guide when the fragment returns. Either data is missing and must be reloaded
     * from ChannelDataHolder or the controller, or existing data is refreshed and the playing or
     * selected row is scrolled back into view. It also registers this fragment with the controller
     * and home manager, which onDestroyView and onStop undo.
     */
    fun handleResume() {
        if (TextUtils.isEmpty(viewModel!!.playingVideoId.value)) {
            defaultBgView!!.visibility = View.VISIBLE
        }
        // Signals the ViewModel that the fragment resumed, and isStopped is cleared so the data
        // and selection callbacks work again.
        viewModel!!.updateResumeState.value = true
        Logger.d(
            TAG,
            "on resume: "
        )
        isStopped = false
        if (!(presenter as EpgLiveController).listeners.contains(this)) {
            (presenter as EpgLiveController).listeners.add(this)
        }
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.setWallpaperResource(
                -1,
                3
            )
            if (LauncherApp.getInstance().homeViewManager.activityHost != null) {
                val current: MainActivity = LauncherApp.getInstance()
                    .homeViewManager.activityHost as MainActivity
                val wallpaper: WallpaperWithVideoPreview? = current.wallpaperView
                wallpaper?.setPlaybackEnabled(true)
            }
        }
        // Reload when there is no data and no load running, or when data exists but its channel
        // list is null or empty.
        val needReload: Boolean
        needReload = if (channelGroups == null && !(presenter as EpgLiveController).loading
        ) {
            true
        } else {
            channelGroups != null && (
                channelGroups!!.channels == null
                    || channelGroups!!.channels.size <= 0
                )
        }
        if (needReload) {
            Logger.d(
                TAG,
                "reload data"
            )
            loadingView!!.visibility = View.VISIBLE
            loadingView!!.playAnimation()
            val epgHelperData: ChannelGroups? = ChannelDataHolder.channelGroups
            Logger.d(
                TAG,
                "epg helper data null ? " + (epgHelperData == null)
            )
            // mergeFavorites and refreshRecentList run inside the log message's string building,
            // so that Logger.d call must stay for the cached data to be updated. The data is then
            // processed 300 ms later and ResumeEpgTask runs at 1,000 ms.
            if (epgHelperData != null) {
                Logger.d(
                    TAG,
                    "collectedDataUpdate: " + (presenter as EpgLiveController)
                        .mergeFavorites(
                            epgHelperData,
                            this
                        ) + "   recentDataUpdate: " + (presenter as EpgLiveController)
                        .refreshRecentList(
                            epgHelperData,
                            this
                        )
                )
                val tempData: ChannelGroups? = epgHelperData
                postDelayed2(
                    Runnable { processEpgData(tempData) },
                    300
                )
                val finalEpgData: ChannelGroups? = epgHelperData
                postDelayed2(
                    ResumeEpgTask(
                        this, finalEpgData, 0
                    ),
                    1000
                )
            } else if (!(presenter as EpgLiveController).loading) {
                (presenter as EpgLiveController).requestMoreData()
            }
        } else if (!(presenter as EpgLiveController).loading && channelGroups != null) {
            loadingView!!.visibility = View.GONE
            var channelOffSetIndex = -1
            if (channelList != null) {
                // Existing adapters get a diff refresh after 200 ms; without them the rows are
                // bound and the timeline rebuilt now.
                if (rowAdapter != null && channelList!!.getAdapter() != null) {
                    postDelayed2(Runnable { refreshAdapters(channelGroups) }, 200)
                } else {
                    bindRows(channelGroups)
                    (presenter as EpgLiveController).updateTimeline(timeLineAdapter, channelGroups)
                }
            }
            Logger.d(
                TAG,
                "on resume, continue to play"
            )
            if (channelGroups != null) {
                // When the controller reports the data needs updating, more data is requested
                // while the current data stays on screen.
                val isUpdateEPGData: Boolean =
                    (presenter as EpgLiveController).updateDataState(channelGroups)
                Logger.d(
                    TAG,
                    "updateEPGData: $isUpdateEPGData"
                )
                if (isUpdateEPGData) {
                    (presenter as EpgLiveController).requestMoreData()
                }
                channelList!!.postDelayed({ updateTimeLine() }, 500)
                Logger.d(
                    TAG,
                    "start resume play"
                )
                if (channelGroups != null && channelGroups!!.channels != null) {
                    // With the tab bar focused the remembered media is dropped and the list starts
                    // at the first playable row.
                    if (isTabFocused) {
                        ChannelDataHolder.resumeMedia = null
                    }
                    var row: ChannelItem? = null
                    if (isTabFocused) {
                        Logger.d(
                            TAG,
                            "tabFocused: initPLay"
                        )
                        initScroll()
                    } else {
                        row = selectedRowItem()
                        Logger.d(
                            TAG,
                            "currFocusRowData: $row"
                        )
                        if (row == null) {
                            row = (presenter as EpgLiveController).findFirstPlayable(channelGroups)
                        }
                        // The row whose media equals ChannelDataHolder.resumeMedia is the one
                        // playing before the pause; it takes precedence over the selected row.
                        // Example: resume media found at index 7 scrolls to 7 even if selectedRow
                        // is 2.
                        var playingVideo: ChannelItem? = null
                        val rows = channelGroups!!.channels
                        if (rows != null) {
                            val resumeMedia: WaterfallMedia? = ChannelDataHolder.resumeMedia
                            for (item in rows) {
                                if (item != null && item.media != null && item.media == resumeMedia) {
                                    playingVideo = item
                                    break
                                }
                            }
                        }
                        channelOffSetIndex = channelGroups!!.channels.indexOf(playingVideo)
                        Logger.d(
                            TAG,
                            "resumeOffSetEPGRowData: $playingVideo  playIndex: $channelOffSetIndex"
                        )
                        if (playingVideo != null
                            && channelOffSetIndex > -1
                            && channelOffSetIndex < channelGroups!!.channels.size
                        ) {
                            // A mismatched id is cleared so startPlay does not treat the resumed
                            // row as already playing.
                            if (!TextUtils.equals(
                                    playingVideo!!.videoId, viewModel!!.playingVideoId.value
                                )
                            ) {
                                Logger.d(
                                    TAG,
                                    "resume offset reset videoId"
                                )
                                viewModel!!.playingVideoId.value = ""
                            }
                            Logger.d(
                                TAG,
                                "full screen scroll index: $channelOffSetIndex"
                            )
                            requestRowScroll(channelOffSetIndex)
                            row = playingVideo
                        } else {
                            val `val` = channelGroups!!.channels.indexOf(row)
                            requestRowScroll(`val`)
                        }
                        ChannelDataHolder.resumeMedia = null
                        // The header is filled now and again 1,000 ms later, after the scroll and
                        // program focus have settled.
                        if (row != null) {
                            updateChannelInfo(row)
                            val temp = row
                            TaskExecutor.mainHandler.postDelayed(Runnable { updateChannelInfo(temp) }, 1000)
                        }
                    }
                }
            }
        }
        // Added on every resume and removed in onStop.
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.addHomeViewListener(this)
        }
    }

    fun publishSelectedRow(selectedPosition: Int) {
        // Skipped while the group list has a focused child, so moving through groups is not
        // overridden. Otherwise the first group whose channels contain the row is selected in the
        // group list and the header is refreshed.
        if (channelGroups != null && !typeList!!.hasFocusedChild() && selectedPosition >= 0) {
            val channelGroupList: List<ChannelGroups.ChannelGroup>? = channelGroups!!.groups
            val data: ChannelItem? = channelGroups!!.channels[selectedPosition]
            var typeIndex = -1
            if (channelGroupList != null && data != null) {
                for (i in channelGroupList.indices) {
                    if (channelGroupList[i].channels.contains(data)) {
                        typeIndex = i
                        break
                    }
                }
            }
            if (typeIndex > -1 && typeIndex < channelGroupList!!.size) {
                changeTypeListStatus(typeIndex)
            }
            if (channelList != null) {
                updateChannelInfo(data)
            }
        }
    }

    /**
     * Pushes the ChannelItem at row to the ViewModel; out-of-range rows are ignored.
     */
    fun updateSelectedChannel(row: Int) {
        if (channelGroups != null && channelGroups!!.channels != null
            && channelGroups!!.channels.size > row && row > -1
        ) {
            val data: ChannelItem? = channelGroups!!.channels[row]
            viewModel!!.currentSelectedRowVideoId.setValue(data)
        }
    }

    fun updateSelectedChannelName(position: Int) {
        Logger.d(TAG, "updateSelectedChannelName: $position")
        // The group label above the list is hidden at position 0. Otherwise it shows the
        // controller's group name for the position, falling back to the selected row's groupName
        // when that is empty.
        if (position > 0) {
            if (selectedRow > -1 && channelGroups != null && channelGroups!!.channels != null
                && selectedRow < channelGroups!!.channels.size && channelGroups!!.channels[selectedRow] != null
            ) {
                selectedChannelText!!.visibility = View.VISIBLE
                val data: ChannelItem = channelGroups!!.channels[selectedRow]
                if (!TextUtils.isEmpty((presenter as EpgLiveController).getGroupName(channelGroups, position))) {
                    selectedChannelText!!.text = (presenter as EpgLiveController).getGroupName(channelGroups, position)
                } else {
                    selectedChannelText!!.text = data.groupName
                }
            }
        } else {
            selectedChannelText!!.visibility = View.GONE
        }
    }

    fun updateTypeSelectedInfo(view: RecyclerView, position: Int) {
        // Acts only while the group list has a focused child. It shows the group's first channel
        // in the header and, while the group list holds focus, moves the channel list's selection
        // to that channel. An empty group changes nothing.
        if (view is CustomVerticalGridView && view.hasFocusedChild()) {
            if (channelGroups != null) {
                val group: ChannelGroups.ChannelGroup? = channelGroups!!.groups[position]
                if (group != null) {
                    val channels = group.channels
                    if (channels.size > 0) {
                        val data: ChannelItem = channels[0]
                        updateChannelInfo(data)
                        val rows = channelGroups!!.channels
                        if (rows != null && rows.contains(data) && typeList!!.hasFocus()) {
                            channelList!!.setSelectedPosition(rows.indexOf(data))
                        }
                    }
                }
            }
        }
    }

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.fg_epg_live_layout_home
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Paired with onDialogDismissed: no full-screen switch while a dialog is up.
     */
    override fun onDialogShown() {
        removeFullScreenTask()
    }

    /**
     * Holds the fragment weakly. It switches to full screen only if the fragment still exists, the
     * home tab is shown and the fragment is visible. The current item's first program must also
     * have media and contentType 2.
     */
    class FullScreenTask(val fragmentRef: WeakReference<EPGLiveFragmentHome>) :
        Runnable {
        override fun run() {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return
            }
            val homeFragment = fragmentRef.get()!!
            if (!homeFragment.isHomeTabShown || !homeFragment.isVisible) {
                Logger.d(
                    TAG,
                    "fragment inVisible or not selected"
                )
                return
            }
            if (resolveCurrentItem(
                    homeFragment
                ) == null
            ) {
                return
            }
            val channelPrograms: List<ProgramInfo>? = resolveCurrentItem(
                homeFragment
            )!!.programs
            if (channelPrograms != null && channelPrograms.size > 0) {
                val currentPlay: ProgramInfo? = channelPrograms[0]
                if (currentPlay != null) {
                    val media: WaterfallMedia? = currentPlay.media
                    if (media == null || currentPlay.contentType != 2) {
                        return
                    }
                    Logger.d(
                        TAG,
                        "FullScreenStart  " + currentPlay.channelInfo
                    )
                    // switchToFullScreen touches views, so it runs on the main thread with the
                    // first program's media.
                    TaskExecutor.runOnMain(Runnable {
                        homeFragment.switchToFullScreen(media)
                    })
                }
            }
        }
    }

    /**
     * Attached in onStart and removed in onStop.
     */
    var playerListener: Player.PlayerListener = object : Player.PlayerListener {
        // A prepared item marks the preview as playing: the default background is hidden, the id
        // recorded and the full-screen countdown started. Within this fragment, playingVideoId
        // becomes non-empty only here. Hidden fragments and repeats of the current id are ignored.
        override fun onItemPrepared(videoItem: VideoItem?) {
            if (videoItem != null) {
                Logger.d(
                    TAG,
                    "onRenderedFirstFrame " + rowItemFocusedIndex + "   videoItem: " + videoItem.videoId +
                        "  isVisible: " + isVisible
                )
                if (!isVisible || TextUtils.equals(
                        videoItem.videoId,
                        viewModel!!.playingVideoId.value
                    )
                ) {
                    return
                }
                defaultBgView!!.visibility = View.GONE
                viewModel!!.playingVideoId.value = videoItem.videoId
                startFullScreenTask()
            }
        }

        // A player error clears the playing id and cancels the countdown, so the preview cannot go
        // full screen.
        override fun onError(
            player: Player?,
            code: ResultCode?,
            otherCode: Int,
            interalCode: Int,
            throwable: Throwable?
        ) {
            Logger.d(
                TAG,
                "onPlayerError: " + viewModel!!.playingVideoId.getValue()
            )
            viewModel!!.playingVideoId.value = ""
            removeFullScreenTask()
        }

        // Only logs.
        override fun onReady(player: Player?) {
            Logger.d(
                TAG,
                "onPlayerBuffering: " + viewModel!!.playingVideoId.getValue()
            )
        }
    }

    /**
     * Applies the row armed by initScroll once its delay passes. A playType 2 row starts playback
     * when the fragment is resumed. A playType 1 row stops the player, and a playType 0 row or one
     * without programs clears the playing id. A null item stops the player.
     */
    inner class RowScrollTask : Runnable {
        var item: ChannelItem? = null
        override fun run() {
            val row = item
            if (row != null) {
                Logger.d(
                    TAG,
                    "change video , video url = " + row.videoUrl + "  isResumed" + isResumed()
                        + "  mRowItemFocusedIndex: " + rowItemFocusedIndex
                )
                if (row.playType == 2 && isResumed()) {
                    startPlay(row)
                } else {
                    val playType = row.playType
                    if (playType == 1) {
                        stopPlayer()
                    } else if (playType == 0 || row.programs == null) {
                        viewModel!!.playingVideoId.value = ""
                    }
                }
            } else {
                stopPlayer()
            }
        }
    }

    /**
     * Keeps each bound row view pointing at this fragment as its RowStateListener and clears the
     * link on unbind.
     */
    var itemBridgeListener: ItemBridgeAdapter.AdapterListener = object : ItemBridgeAdapter.AdapterListener() {
        override fun onBind(itemViewHolder: ItemBridgeAdapter.ViewHolder?) {
            if (itemViewHolder != null && itemViewHolder.itemView is EPGRowContainerView2) {
                (itemViewHolder.itemView as EPGRowContainerView2).setRowStateListener(this@EPGLiveFragmentHome)
            }
        }

        override fun onUnbind(itemViewHolder: ItemBridgeAdapter.ViewHolder?) {
            if (itemViewHolder != null && itemViewHolder.itemView is EPGRowContainerView2) {
                (itemViewHolder.itemView as EPGRowContainerView2).setRowStateListener(null)
            }
        }
    }
    /**
     * Handles channel list selection: it schedules an exposure report and drops invalid positions.
     * While the tab bar has focus or the fragment is not resumed, only the group label text
     * changes and selectedRow is left alone.
     */
    val rowSelectedListener: OnChildViewHolderSelectedListener =
        object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subPosition: Int
            ) {
                exposeBlockView()
                Logger.d(
                    TAG,
                    "EPG List row select position = $position"
                )
                if (channelGroups == null || channelGroups!!.channels == null || position >= channelGroups!!.channels.size
                    || position < 0
                ) {
                    Logger.d(
                        TAG,
                        "invalid selected position: $position"
                    )
                    return
                }
                Logger.d(
                    TAG, "isTabFocus: " + isTabFocused + "   isResumed: " + isResumed()
                )
                if (isTabFocused || !isResumed) {
                    selectedChannelText!!.text = channelGroups!!.channels[position].groupName
                    Logger.d(
                        TAG, "root view focused: false: $position"
                    )
                    return
                }
                // selectedRow is set before the stopped and visibility check, so it follows the
                // list even when the view updates are skipped.
                selectedRow = position
                if (isStopped || (!isVisible)) return
                // Rows past 1 get fading offset 100 and window offset 50, and rows past 2 also get
                // item offset -60. Example: position 3 gives 100, 50 and -60; position 2 gives
                // 100, 50 and 0; position 1 gives 0, 0 and 0.
                listFadingEdge!!.setFadingOffset( if (position > 1) 100 else 0)
                updateSelectedChannel(position)
                updateSelectedChannelName(position)
                // The window offset is only assigned when it differs from the current value.
                if (position > 1) {
                    if (channelList!!.windowAlignmentOffset != 50) {
                        channelList!!.windowAlignmentOffset = 50
                    }
                } else {
                    if (channelList!!.windowAlignmentOffset != 0) {
                        channelList!!.windowAlignmentOffset = 0
                    }
                }
                publishSelectedRow(position)
                channelList!!.setItemAlignmentOffset(if (position > 2) -60 else 0)
            }
        }
    /**
     * Handles group list selection: positions past 1 trigger an exposure report. The window offset
     * is set only when groups are null or number 9 or more; the header is updated only while the
     * guide holds focus.
     */
    var typeSelectedListener: OnChildViewHolderSelectedListener =
        object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subPosition: Int
            ) {
                Logger.d(
                    TAG,
                    "child focused ? " + typeList!!.hasFocusedChild() + " | " + position
                )
                if (position > 1) {
                    reportChannelExposure()
                }
                if (channelGroups == null || channelGroups!!.groups == null || channelGroups!!.groups.size >= 9) {
                    // The base offset is 50 past position 0. hasFavorite is true when recentItems
                    // is non-empty: favorites without recent items give 80, no favorites and no
                    // recent items give 180, and other cases keep the base. Example: position 0
                    // with favorites and no recent items gives 80.
                    var windowOffset = if (position > 0) 50 else 0
                    if (channelGroups != null) {
                        val hasFavorite = (channelGroups!!.recentItems != null
                            && channelGroups!!.recentItems.size > 0)
                        if (channelGroups!!.hasFavorites()) {
                            if (!hasFavorite) windowOffset = 80
                        } else if (!hasFavorite) {
                            windowOffset = 180
                        }
                    }
                    typeList!!.windowAlignmentOffset = windowOffset
                }
                // Selections reported while the guide has no focus, such as during the first
                // layout, do not touch the header.
                if (rootView != null && !rootView!!.hasFocus()) {
                    Logger.d(
                        TAG,
                        "invalid layout first layout"
                    )
                    return
                }
                updateTypeSelectedInfo(parent, position)
            }
        }

    companion object {
        const val UNUSED_INDEX = 0
        private const val TAG = "EPGLiveFragmentHome"

        /**
         * Returns the selected row when its videoId matches the playing id. Otherwise it asks the
         * controller to find the item for the playing id, which may return null.
         */
        @JvmStatic
        fun resolveCurrentItem(homeFragment: EPGLiveFragmentHome): ChannelItem? {
            val currentRowData = homeFragment.selectedRowItem()
            return if (currentRowData == null || !TextUtils.equals(
                    currentRowData.videoId,
                    homeFragment.viewModel!!.playingVideoId.getValue()
                )
            ) {
                (homeFragment.presenter as EpgLiveController)
                    .findItem(homeFragment.channelGroups, homeFragment.viewModel!!.playingVideoId.getValue(), true, true)
            } else currentRowData
        }
    }
}
