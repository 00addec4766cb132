/*
 * Leanback presenter that hosts one EpgBannerAdsView per row and binds EpgBannerItem data to it.
 * On bind it hands the view the material provider and banner data, then requests fresh material
 * when the view's isNeedRefresh flag is set; unbinding sets that flag, so a recycled view reloads
 * on its next bind. Focus goes to an EpgBannerFocusListener built from this presenter and the
 * bound item.
 */
package com.ralsadex.waterfall.overseas.live2.adapter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.ralsadex.ff.component.epg.EpgBannerMaterialProvider
import com.ralsadex.waterfall.overseas.live2.view.EpgBannerAdsView
import epgads.AdsMaterialCallback
import epgfocus.EpgBannerFocusListener
import epgitems.EpgBannerItem
import id.Logger2

class EpgBannerAdsPresenter(val materialProvider: EpgBannerMaterialProvider?) : Presenter() {

    val tag: String = EpgBannerAdsPresenter::class.java.name
    var onItemSelectedListener: OnItemSelectedListener? = null

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        Logger2.a(tag, "EpgBannerAdsPresenter onBindViewHolder")
        // Items of any other type are ignored, leaving the view's previous content and listeners
        // untouched.
        if (item is EpgBannerItem) {
            materialProvider?.let { provider ->
                (viewHolder.view as EpgBannerAdsView).apply {
                    Logger2.a(TAG, "epg banner ads view updateAdsViewContent ${item.epgBannerData.adUrl}")
                    // Within apply this assigns the view's own materialProvider, not the
                    // presenter's read-only one.
                    materialProvider = provider
                    bindData(item.epgBannerData)
                }
            }

            (viewHolder.view as EpgBannerAdsView).apply {
                Logger2.a(TAG, "bind View --------******isNeedRefresh=$isNeedRefresh")
                if (isNeedRefresh) {
                    materialProvider?.getMaterial(1, AdsMaterialCallback(this@apply))
                }
            }
            viewHolder.view.onFocusChangeListener = EpgBannerFocusListener(this, item)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        Logger2.a(tag, "EpgBannerAdsPresenter onUnbindViewHolder")
        (viewHolder.view as EpgBannerAdsView).apply {
            Logger2.a(TAG, "unBind View --------******")
            isNeedRefresh = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = EpgBannerAdsView(parent.context)
        return ViewHolder(view)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(epgBannerItem: EpgBannerItem)
    }
}
