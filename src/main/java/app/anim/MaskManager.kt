/*
 * Sizes and shows a poster image behind a player and picks a matching mask background drawable
 * from the poster's width-to-height ratio. handlePlayerVideoBg loads the poster with Glide. Once
 * the image is decoded, it stores the target view and ratio in mPosterView and mPosterScale.
 * changePlayerVideoBg reads that shared state, together with mIsPlayerReady, to set the poster's
 * visibility, size, margin and alignment. The relayout runs at once only while the mask view is
 * visible; otherwise the stored state waits for a later changePlayerVideoBg call. showMask and
 * hideMask toggle the list and mask together.
 */
package app.anim

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralsadex.waterfall.overseas.R
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView
import id.Logger
import logging.StringBuilders
import logging.LogHelper

/**
 * Both views are nullable and every access goes through a safe call, so a null list or mask view
 * turns its updates into no-ops.
 */
class MaskManager(val mListView: CustomVerticalGridView?, val mMaskView: View?) {
    /**
     * Stays null until the first poster finishes loading, and changePlayerVideoBg returns early
     * until then.
     */
    var mPosterView: ImageView? = null
    /**
     * Width divided by height of the last loaded poster drawable; 0 until a load completes.
     */
    var mPosterScale = 0f
    /**
     * Kept so the next load can clear this request before its callback fires with an older poster.
     */
    private var mPosterTarget: CustomTarget<Drawable>? = null

    /**
     * Read only by changePlayerVideoBg: when true, the poster is hidden even outside full screen.
     */
    var mIsPlayerReady = false
    fun changePlayerVideoBg(context: Context, isFullScreen: Boolean) {
        StringBuilders.logBuilder(
            StringBuilder("changePlayerVideoBg isFullScreen=")
                .append(isFullScreen)
                .append(" posterScale=")
                .append(mPosterScale)
                .append(" isPlayerReady="), mIsPlayerReady, TAG)
        // With no poster view yet, the safe call yields null and the method returns without
        // touching the mask.
        if (mPosterView?.layoutParams == null) return
        // Only RelativeLayout and FrameLayout parents are handled, and any other parent leaves the
        // poster untouched; the parent type decides which LayoutParams subclass the later cast may
        // assume.
        if (mPosterView?.parent is RelativeLayout) {
            if (isFullScreen) {
                mPosterView?.visibility = View.GONE
            } else {
                if (mIsPlayerReady) {
                    mPosterView?.visibility = View.GONE
                } else {
                    mPosterView?.visibility = View.VISIBLE
                }
                val params = mPosterView?.layoutParams as RelativeLayout.LayoutParams
                params.rightMargin = 0
                // Bands are checked top to bottom on the ratio: a 1920x1080 poster gives 1.777 and
                // lands here as 1600x900. A ratio from 0.83 up to 1.23, or 2.7 and above, matches
                // no band, so width, height and mask background keep their previous values.
                if (mPosterScale <= 1.812f && mPosterScale >= 1.68f) {
                    // 16:9
                    params.width = 1600
                    params.height = 900
                    mMaskView?.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_16_9_bg, context.theme)
                } else if (mPosterScale < 1.68f && mPosterScale >= 1.45f) {
                    // A 3:2 poster, ratio 1.5, lands in this band.
                    params.width = 1500
                    params.height = 1000
                    mMaskView?.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_16_9_bg, context.theme)
                } else if (mPosterScale < 1.45f && mPosterScale >= 1.23f) {
                    // 4:3
                    params.width = 1200
                    params.height = 900
                    mMaskView?.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_4_3_bg, context.theme)
                } else if (mPosterScale < 2.7f && mPosterScale >= 1.812f) {
                    // This band is tested after the 16:9 one, so a ratio of exactly 1.812 has
                    // already matched the first branch.
                    params.width = 1800
                    params.height = 900
                    mMaskView?.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_16_9_bg, context.theme)
                } else if (mPosterScale < 0.83f && mPosterScale >= 0) {
                    // 9:16
                    LogHelper.logValue(StringBuilder("changePlayerVideoBg vertical="), (mPosterScale * 1080).toInt(), TAG)
                    // Width follows the ratio at a fixed height: a 1080x1920 poster gives 0.5625,
                    // and 1080 * 0.5625 = 607.5 truncates to 607.
                    params.width = (1080 * mPosterScale).toInt()
                    params.height = 1080
                    // This right margin is set only here and is cleared before the size branches,
                    // so a later wider poster does not keep it.
                    params.rightMargin = 200
                    mMaskView?.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_9_16_bg, context.theme)
                }
                // These rules are added whichever band ran, including none, so the poster always
                // stays anchored to the top end.
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                mPosterView?.layoutParams = params
            }
        } else if (mPosterView?.parent is FrameLayout) {
            // Makes the same visibility and size decisions as the RelativeLayout branch; only the
            // params type and the way alignment is applied differ.
            if (isFullScreen) {
                mPosterView?.visibility = View.GONE
            } else {
                if (mIsPlayerReady) {
                    mPosterView?.visibility = View.GONE
                } else {
                    mPosterView?.visibility = View.VISIBLE
                }
                val params =
                    mPosterView?.layoutParams as FrameLayout.LayoutParams
                params.rightMargin = 0
                if (mPosterScale <= 1.812f && mPosterScale >= 1.68f) {
                    // 16:9
                    params.width = 1600
                    params.height = 900
                    mMaskView?.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_16_9_bg, context.theme)
                } else if (mPosterScale < 1.68f && mPosterScale >= 1.45f) {
                    params.width = 1500
                    params.height = 1000
                    mMaskView?.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_16_9_bg, context.theme)
                } else if (mPosterScale < 1.45f && mPosterScale >= 1.23f) {
                    // 4:3
                    params.width = 1200
                    params.height = 900
                    mMaskView?.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_4_3_bg, context.theme)
                } else if (mPosterScale < 2.7f && mPosterScale >= 1.812f) {
                    params.width = 1800
                    params.height = 900
                    mMaskView?.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_16_9_bg, context.theme)
                } else if (mPosterScale < 0.83f && mPosterScale >= 0) {
                    // 9:16
                    LogHelper.logValue(StringBuilder("changePlayerVideoBg vertical FrameLayout ="), (mPosterScale * 1080).toInt(), TAG)
                    params.width = (1080 * mPosterScale).toInt()
                    params.height = 1080
                    params.rightMargin = 200
                    mMaskView?.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_9_16_bg, context.theme)
                }
                // FrameLayout params have no rules, so top-end alignment is given through gravity.
                params.gravity = Gravity.END or Gravity.TOP
                mPosterView?.layoutParams = params
            }
        }
    }

    fun handleMaskBgWhenVideoPlay(context: Context) {
        Logger.log(TAG, "handleMaskBgWhenVideoPlay")
        // Sets the 16:9 mask background whatever the poster ratio is.
        mMaskView?.background =
            ResourcesCompat.getDrawable(context.resources, R.drawable.video_mask_16_9_bg, context.theme)
    }

    fun handlePlayerVideoBg(
        context: Context,
        posterUrl: String?,
        videoPosterBg: ImageView,
        isFullScreen: Boolean
    ) {
        Logger.log(
            TAG,
            "handlePlayerVideoBg posterUrl=" + posterUrl + "-------> isFullScreen " + isFullScreen
        )
        // Clearing the previous target cancels its pending load and fires its onLoadCleared, so a
        // slow earlier poster cannot overwrite the newer one.
        mPosterTarget?.let { Glide.with(context).clear(it) }
        val builder: RequestBuilder<Drawable> = Glide.with(context)
            .load(posterUrl)
        //大图
        mPosterTarget = builder.into(object :
            CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                Logger.log(
                    TAG,
                    "width" + resource.intrinsicWidth + "height" + resource.intrinsicHeight
                )
                // Converting the height to float forces float division; integer division would
                // drop the fraction, and 1920/1080 would become 1.
                val scale: Float = resource.intrinsicWidth / resource.intrinsicHeight.toFloat()
                mPosterView = videoPosterBg
                mPosterScale = scale
                // The layout is updated only while the mask is visible; otherwise the stored view
                // and ratio are applied on a later changePlayerVideoBg call.
                if (mMaskView != null && mMaskView.visibility == View.VISIBLE) {
                    changePlayerVideoBg(context, isFullScreen)
                }
                videoPosterBg.setImageDrawable(resource)
            }

            // A cleared request's drawable is released, so videoPosterBg must stop showing it.
            override fun onLoadCleared(placeholder: Drawable?) {
                videoPosterBg.setImageDrawable(placeholder)
            }
        })
    }

    fun hideMask() {
        Logger.log(TAG, "hideMask")
        // INVISIBLE, unlike GONE, keeps the layout space of both views.
        mListView?.visibility = View.INVISIBLE
        mMaskView?.visibility = View.INVISIBLE
    }

    fun showMask() {
        Logger.log(TAG, "showMask")
        mListView?.visibility = View.VISIBLE
        mMaskView?.visibility = View.VISIBLE
    }

    companion object {
        private const val TAG = "MaskManager"
    }
}
