/*
 * Holds shared state for an EPG screen, where LiveData fields carry the playing video, the
 * selected channel row, the timeline start, the scroll state and focus or reset requests between
 * observers. A background HandlerThread starts lazily on first use of handler and is quit in
 * onCleared. One RecycledViewPool is exposed for lists to share. timeLineIsIntPos compares a sync
 * time with a current time, taken from the source that epgType selects.
 */
package com.ralsadex.waterfall.overseas.live2.vm

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SafeLiveData
import androidx.recyclerview.widget.RecyclerView

import adsdk.CoroutineHelpers
import app.analytics.EpgTimeState
import com.ralsadex.waterfall.overseas.middleware.vm.BaseAndroidViewMode

import jc.ChannelGroups
import jc.ChannelItem
import jc.ProgramInfo

class EPGLiveFragmentViewModel(application: Application) : BaseAndroidViewMode(application) {
    private val tag = EPGLiveFragmentViewModel::class.simpleName
    var playingVideoId = MutableLiveData<String>()
    var currentSelectedRowVideoId = MutableLiveData<ChannelItem>()
    /**
     * Created on the first getRecyclerViewPool call; every later call returns that same instance.
     */
    private val recycledViewPool by lazy {
        EpgRecycledViewPool()
    }

    fun getRecyclerViewPool(): RecyclerView.RecycledViewPool {
        return recycledViewPool
    }

    var resetTimeLine = SafeLiveData<Boolean>()
    var requestEPGNowTimeFocus = SafeLiveData<Boolean>()
    var timeLineStartTimeStamp = MutableLiveData<ProgramInfo>()
    var epgListScrollState = MutableLiveData<Int>()
    var selectedEPGType = MutableLiveData<ChannelGroups.ChannelGroup>()
    var updateResumeState = SafeLiveData<Boolean>()
    var updateFavoriteFocus = SafeLiveData<Boolean>()

    /**
     * Unless set to "home_epg" or "slide_epg", timeLineIsIntPos returns false.
     */
    var epgType: String = ""

    private var handlerThread: HandlerThread? = null

    /**
     * The first access starts the thread and records it in handlerThread so onCleared can quit it;
     * no thread exists if handler is never read.
     */
    val handler by lazy {
        val thread = HandlerThread("")
        thread.start()
        handlerThread = thread
        Handler(thread.looper)
    }

    private var lifecycleOwner: LifecycleOwner? = null

    fun getLifeCycleOwner(): LifecycleOwner? {
        return lifecycleOwner
    }

    fun setLifeCycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    override fun onDestroy() {

    }

    override fun onCleared() {
        // quitSafely lets messages already due run before the looper stops; handlerThread is null
        // here if handler was never read.
        handlerThread?.quitSafely()
        handlerThread = null
    }

    class EpgRecycledViewPool : RecyclerView.RecycledViewPool() {
        override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
            return super.getRecycledView(viewType)
        }

    }

    /**
     * For example, epgType "home_epg" with EpgTimeState.syncTime equal to currentTime gives true,
     * while "slide_epg" checks the CoroutineHelpers pair instead.
     */
    fun timeLineIsIntPos(): Boolean {
        return when {
            TextUtils.equals(
                epgType,
                "home_epg"
            ) -> EpgTimeState.syncTime == EpgTimeState.currentTime
            TextUtils.equals(
                epgType,
                "slide_epg"
            ) -> CoroutineHelpers.lastSyncTime == CoroutineHelpers.currentTime
            else -> false
        }
    }


}
