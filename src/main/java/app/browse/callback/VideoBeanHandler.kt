/*
 * Hands each detected video bean to the view model for video info retrieval. Beans that are null
 * or have an empty URL are dropped.
 */
package app.browse.callback

import android.text.TextUtils
import com.ralsadex.browser.model.data.web.AnalysisWebVideoBean
import com.ralsadex.waterfall.overseas.ui.browse.BrowsePageActivity

class VideoBeanHandler(private val activity: BrowsePageActivity) : (AnalysisWebVideoBean?) -> Unit {
    override fun invoke(bean: AnalysisWebVideoBean?) {
        bean?.let {
            // The empty check runs first, so blank URLs are never recorded. Retrieval only
            // proceeds when visitedUrls.add reports the URL as newly added. A missing title is
            // passed as an empty string.
            if (!TextUtils.isEmpty(it.url) && activity.visitedUrls.add(it.url)) {
                activity.viewModel.retrieverVideoInfo(
                    it.headers,
                    it.url,
                    it.title ?: "",
                    it.mimeType
                )
            }
        }
    }
}
