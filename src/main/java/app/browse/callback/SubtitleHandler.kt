/*
 * Appends each non-null subtitle bean it receives to the activity's subtitle list and ignores null
 * input.
 */
package app.browse.callback

import com.ralsadex.browser.model.data.web.SubtitleBean
import com.ralsadex.waterfall.overseas.ui.browse.BrowsePageActivity

class SubtitleHandler(private val activity: BrowsePageActivity) : (SubtitleBean?) -> Unit {
    override fun invoke(bean: SubtitleBean?) {
        bean?.let { activity.subtitleList.add(it) }
    }
}
