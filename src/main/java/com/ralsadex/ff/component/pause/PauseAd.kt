/*
 * Drives a pause-screen image ad. init builds the config holder, starts an ad request through
 * BannerAdManager and creates a PauseAdView whose attach and exposure callbacks feed back into
 * that manager. showBannerAd picks images for the configured place and adds the view to the
 * caller's container when the config is fullscreen, or otherwise to a window-level
 * GlobalViewContainer that is created once and reused. Each completed exposure triggers a fresh
 * pick, so the view's images keep refreshing, while the isHide flag makes pick results that arrive
 * after hideBannerAd drop their data. init must run first, and only after BannerInitialization is
 * done; release hides the ad, releases the manager and takes the window container off screen.
 */
package com.ralsadex.ff.component.pause

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ralsadex.ff.component.bannerad.widget.AdPoster
import com.ralsadex.ff.component.bannerad.widget.GlobalViewContainer
import com.ralsadex.ff.component.bannerad.data.bean.ImageAdBean
import com.ralsadex.ff.component.bannerad.data.config.PauseImageConfig
import com.ralsadex.ff.component.bannerad.data.listener.OnAttachStatusListener
import com.ralsadex.ff.component.bannerad.data.listener.OnBannerAdShowListener
import com.ralsadex.ff.component.bannerad.data.listener.OnImageExposureListener
import com.ralsadex.ff.component.bannerad.data.listener.OnSomeImageAdPickListener
import com.ralsadex.ff.component.bannerad.init.BannerInitialization
import com.ralsadex.ff.component.overseabase.base.constant.AdType
import com.ralsadex.ff.component.overseabase.base.util.Logger
import com.ralsadex.ff.component.pause.widget.CarouselView
import com.ralsadex.ff.component.pause.widget.PauseAdView
import config.PauseAdConfigContainer
import presenter.BannerAdManager

/**
 * Pause广告
 */
class PauseAd(val context: Context) {

    /**
     * Set by hideBannerAd and cleared by showBannerAd; pick callbacks that arrive while it is true
     * are treated like an empty result.
     */
    private var isHide = false
    /**
     * Holds either the caller's container (fullscreen mode) or a GlobalViewContainer; once set,
     * createPauseAdContainer keeps reusing it.
     */
    private var mContainer: ViewGroup? = null

    private var mPauseAdConfigContainer : PauseAdConfigContainer? = null
    private var pauseAdView: PauseAdView? = null

    private val pauseAdPresenter = BannerAdManager(context)

    private val mAdType = AdType.PAUSE_IMAGE

    companion object {
        const val TAG = "PauseAd"
    }

    /**
     * @param config 通过该配置进行具体的请求广告
     */
    fun init(config: PauseImageConfig?) {
        Logger.d(TAG, "init pauseConfig=$config width =${config?.width} height=${config?.height} sdkVersion:2.3.4-beta $this")
        // Throws IllegalStateException before building anything when the banner SDK is not
        // initialised, so every field stays null.
        if (BannerInitialization.hasInit) {
            mPauseAdConfigContainer = PauseAdConfigContainer(config)
            val requestParams = config!!.requestParams
            // The request is sized by the config's width and height; images are later fetched from
            // the manager by placeId.
            pauseAdPresenter.requestAd(requestParams,
                mPauseAdConfigContainer?.config?.width,mPauseAdConfigContainer?.config?.height,mAdType)
            pauseAdView = PauseAdView(context, null, 0)
            pauseAdView?.pauseAdConfigContainer = mPauseAdConfigContainer
            pauseAdView?.onAttachStatusListener = object :
                OnAttachStatusListener {
                override fun attachViewToWindow() {
                    Logger.d(TAG,"attachViewToWindow")
                    // The manager is told to load only when loadOnAttach is true.
                    if (mPauseAdConfigContainer?.loadOnAttach == true) {
                        pauseAdPresenter.loadAd()
                    }
                }

                override fun detachViewToWindow() {
                    Logger.d(TAG,"detachViewToWindow")
                }

            }
            // Each exposed image is reported to the manager; when the view signals that exposure
            // is complete, a new pick replaces its images.
            pauseAdView?.onImageExposureListener = object : OnImageExposureListener {
                override fun onImageExposure(adBean: ImageAdBean?) {
                    Logger.d(TAG,"onImageExposure")
                    pauseAdPresenter.reportExposure(adBean)
                }

                override fun onImageExposureComplete() {
                    Logger.d(TAG,"onImageExposureComplete")
                    updateImageData()
                }

            }

        } else {
            Logger.d(TAG,"pause sdk has not init")

            throw IllegalStateException("pause sdk has not init")
        }
    }

    /**
     * 对该banner进行显示
     */
    fun showBannerAd(container: ViewGroup?, onBannerAdShowListener: OnBannerAdShowListener?) {
        Logger.d(TAG,"showBannerAd")
        isHide = false
        // In fullscreen mode the caller's container is used as given and may be null, in which
        // case the view is never added; otherwise a window container is created on the first call.
        if (isFullscreenPauseAd()) {
            mContainer = container
        } else {
            createPauseAdContainer()
        }
        val placeId = mPauseAdConfigContainer?.placeId
        pauseAdPresenter.pickImageAd(placeId!!, object : OnSomeImageAdPickListener {
            override fun pickImageAdSuccess(targetImageList: List<ImageAdBean>?) {
                Logger.d(TAG,"pickBannerAdSuccess targetImageList size=${targetImageList?.size}")
                // A hide that happened while the pick was pending counts as an error, so the
                // listener gets onBannerAdShowError and the backdrop is cleared.
                if (isHide || null == targetImageList || targetImageList.isEmpty()) {
                    Logger.i(TAG,"image AD data list isEmpty isHide=${isHide}")
                    onBannerAdShowListener?.onBannerAdShowError("image AD data list isEmpty")
                    mContainer?.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    pauseAdView?.imageData = targetImageList
                    // The view is added only if it has no parent, so repeated shows just swap
                    // imageData instead of adding it twice.
                    if (pauseAdView?.parent == null) {
                        pauseAdView?.gravity = Gravity.CENTER
                        mContainer?.addView(pauseAdView)
                    }

                    onBannerAdShowListener?.onBannerAdShowSuccess()
                    // The backdrop colour is set only after success; both failure paths reset it
                    // to transparent.
                    mContainer?.setBackgroundColor(Color.parseColor("#CC000000"))
                }
            }

            override fun pickImageAdFail(reason: String?) {
                Logger.d(TAG,"pickBannerAdFail reason=$reason")
                onBannerAdShowListener?.onBannerAdShowError("image AD data list isEmpty")
                mContainer?.setBackgroundColor(Color.TRANSPARENT)
            }
        })
    }

    fun hideBannerAd(): Boolean {
        isHide = true
        // True only when the view is currently a child of the container; for example, calling hide
        // twice in a row returns true and then false.
        val result = mContainer != null && pauseAdView != null && mContainer!!.indexOfChild(pauseAdView) != -1
        Logger.d(TAG,"hideBannerAd isShowed=$result")
        if (result) {
            // A non-carousel content view is an AdPoster whose drawable is cleared before the view
            // is removed.
            pauseAdView?.apply {
                visibility = View.INVISIBLE
                if (isCarousel) {
                    // only the view type is checked here
                    contentView as CarouselView
                } else {
                    (contentView as AdPoster).imageView.setImageDrawable(null)
                }
            }
            mContainer?.removeView(pauseAdView)
            mContainer?.setBackgroundColor(Color.TRANSPARENT)
        }
        return result
    }

    private fun createPauseAdContainer() {
        // Built only once; later calls keep the existing container, including one supplied by the
        // caller during an earlier fullscreen show.
        if (null == mContainer) {
            Logger.d(TAG,"createPauseAdContainer containerWidth=${mPauseAdConfigContainer?.containerWidth} containerHeight=${mPauseAdConfigContainer?.containerHeight}")
            val params = WindowManager.LayoutParams()
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // FLAG_NOT_FOCUSABLE leaves key input to the window underneath while the overlay
            // covers the whole screen.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            params.gravity = Gravity.CENTER
            mContainer = GlobalViewContainer(context, params)
        }
    }

    private fun updateImageData() {
        Logger.d(TAG,"updateImageData")
        val placeId = mPauseAdConfigContainer?.placeId
        pauseAdPresenter.pickImageAd(placeId!!, object : OnSomeImageAdPickListener {
            override fun pickImageAdSuccess(targetImageList: List<ImageAdBean>?) {
                Logger.d(TAG,"updateImageData pickBannerAdSuccess targetImageList size=${targetImageList?.size}")
                // Unlike showBannerAd, an empty or late result here clears the view instead of
                // reporting an error.
                if (isHide || null == targetImageList || targetImageList.isEmpty()) {
                    Logger.i(TAG,"image AD data list isEmpty")
                    pauseAdView?.clear()
                } else {
                    pauseAdView?.imageData=targetImageList
                }
            }

            override fun pickImageAdFail(reason: String?) {
                Logger.d(TAG,"pickBannerAdFail reason=$reason")
                pauseAdView?.clear()
            }
        })
    }

    /**
     * Only the manager's loading is paused; the view and container stay as they are.
     */
    fun pauseLoadAd() {
        Logger.d(TAG,"pauseLoadAd")
        pauseAdPresenter.pauseLoad()

    }

    fun resumeLoadAd() {
        Logger.d(TAG,"resumeLoadAd")
        pauseAdPresenter.resumeLoad()
    }

    fun release() {
        Logger.d(TAG,"release")
        // Hides first, so the view is detached and isHide blocks any pick callback that is still
        // pending.
        hideBannerAd()
        pauseAdPresenter.release()
        mContainer?.removeAllViews()
        if(mContainer is GlobalViewContainer){
            val globalContainer = mContainer as GlobalViewContainer
           // Removal from the WindowManager is wrapped so release still finishes when the
           // container was never added to a window.
           try{
               (globalContainer.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(globalContainer)
           }catch (e: Exception){
               e.printStackTrace()
           }
        }
    }

    /**
     * Returns false before init has run, because the null config holder never compares equal to
     * true.
     */
    fun isFullscreenPauseAd()=mPauseAdConfigContainer?.isFullscreen()==true
}
