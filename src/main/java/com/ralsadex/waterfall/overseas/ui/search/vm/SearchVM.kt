/*
 * Loads search recommendations and keyword search results on the IO dispatcher and posts them to
 * LiveData. Recommendations are paged by nextIndex, which advances after each non-empty page.
 * Search results are paged through one shared SearchState, whose isLoading flag lets only one
 * search request run at a time. Both loaders catch and print exceptions; failed search refreshes
 * post null data and other failures post nothing.
 */
package com.ralsadex.waterfall.overseas.ui.search.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browse.BrowsePresenter
import ag.SearchState
import device.AppConfig
import app.http.HttpClientUtils
import com.ralsadex.ff.component.overseahttp.http.sign.EncryptUtils
import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordResult
import com.ralsadex.waterfall.overseas.bean.v3.ColumnData
import com.ralsadex.waterfall.overseas.ui.search.model.SearchDataV3
import com.ralsadex.waterfall.overseas.ui.search.model.SearchRecommendData
import ed.AppConstants
import ed.UrlFactory
import helper.JsonParser
import row.ColumnData2
import row.ColumnInfo2
import id.Logger2
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchVM : ViewModel() {

    private var loadJob: Job? = null
    var currentIndex = 0
    val keywordResultLiveData = MutableLiveData<KeywordResult>()
    val searchResultLiveData = MutableLiveData<SearchState>()
    /**
     * The single state object that every search load mutates and posts; page holds the number of
     * the last page loaded, 0 before any.
     */
    private var searchState: SearchState = SearchState()
        .apply {
            page = 0
            isLoading = false
            keyword = ""
            suggestId = ""
            refresh = true
            data = null
        }

    var hasMoreRecommend: Boolean = true
    val recommendLiveData = MutableLiveData<List<ColumnData2>?>()
    private var isLoadingRecommend = false
    /**
     * Number of the next recommendation page to request, starting at 1.
     */
    var nextIndex = 1

    fun loadRecommendData(isRefresh: Boolean) {
        if (isLoadingRecommend) return
        isLoadingRecommend = true
        // A refresh restarts at 1 but leaves hasMoreRecommend unchanged until the response
        // arrives.
        if (isRefresh) nextIndex = 1
        viewModelScope.launch(Dispatchers.IO) {
            try {
                isLoadingRecommend = true
                val url = UrlFactory.buildRecommendUrl(nextIndex)
                val response = HttpClientUtils.executeGet(AppConstants.BASE_URL + url)

                if (response != null && response.code == HttpURLConnection.HTTP_OK) {
                    val dataBody = JsonParser.fromJson(
                        response.body?.string(), SearchRecommendData::class.java
                    )
                    val columns = dataBody?.data?.columns
                    dataBody.data?.setup("", "", false, 0, 0, nextIndex)

                    // On a non-empty page, for example nextIndex 1, the items are posted,
                    // hasMoreRecommend copies the server's flag and nextIndex becomes 2. An empty
                    // or missing column list posts null and keeps nextIndex; a non-200 response
                    // posts nothing.
                    if (columns != null && columns.isNotEmpty()) {
                        val searchItems = buildSearchItems(columns)
                        recommendLiveData.postValue(searchItems.toList())
                        hasMoreRecommend = dataBody.data.isHasNext
                        nextIndex += 1
                    } else {
                        recommendLiveData.postValue(null)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            isLoadingRecommend = false
        }
    }

    fun loadSearchResult(keyword: String, suggestId: String, isRefresh: Boolean) {
        // A call made while a search is in flight is dropped, even with a different keyword;
        // keyword, suggestId and refresh are recorded only after this guard passes.
        if (searchState.isLoading) return
        searchState.isLoading = true
        searchState.keyword = keyword
        searchState.suggestId = suggestId
        searchState.refresh = isRefresh
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val language = resolveLanguage()
                // After a refresh page is 1, so the next load-more asks for page 2 and, on
                // success, sets page to 2.
                val currentPage = if (isRefresh) 1 else (searchState.page + 1)
                val url = UrlFactory.buildSearchUrl(
                    keyword, currentPage, suggestId, language
                )
                Logger2.log("SearchVM", "Load search info by url = ${EncryptUtils.encrypt(url)}")
                val response = HttpClientUtils.executeGet(url)
                if (response != null && response.code == HttpURLConnection.HTTP_OK) {
                    val dataBody = JsonParser.fromJson(
                        response.body!!.string(), SearchDataV3::class.java
                    )
                    if (isRefresh) {
                        // Page is reset before the increment below so a refresh ends with page 1.
                        // A refresh with no result items posts null data and leaves page at 0.
                        searchState.page = 0
                        if (dataBody?.result?.item == null) {
                            searchState.data = null
                            searchResultLiveData.postValue(searchState)
                            return@launch
                        }
                    }
                    val hasMore = dataBody.isHasMore
                    searchState.page += 1
                    searchState.data = dataBody
                    searchState.refresh = isRefresh
                    searchResultLiveData.postValue(searchState)
                } else {
                    // A failed load-more posts nothing, so the list already shown stays as it was;
                    // only a refresh reports the failure as null data.
                    if (isRefresh) {
                        searchState.data = null
                        searchResultLiveData.postValue(searchState)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                if (isRefresh) {
                    searchState.data = null
                    searchResultLiveData.postValue(searchState)
                }
            } finally {
                // Runs on every exit, including the early return above, so a failed or empty
                // response cannot leave later searches blocked.
                searchState.isLoading = false
            }
        }
    }

    companion object {
        /**
         * Flattens the block rows of all columns in order and flags every resource in them as a
         * search click. Type 0 rows go through ItemConverter.addRows; every other type except the
         * skipped one becomes one converted entry.
         */
        private fun buildSearchItems(columns: List<ColumnData>): List<ColumnData2> {
            val rows = columns
                .flatMap { column -> column.blockRows?.let { it } ?: emptyList() }

            val items = mutableListOf<ColumnData2>()
            for (i in rows.indices) {
                val rowItems = rows[i]
                rowItems.items.forEach { item ->
                    item.resources.forEach { resource ->
                        resource.setSearchClick(true)
                    }
                }

                // Rows of display type 207 are left out of the recommendations.
                when (rowItems.displayType) {
                    0 -> items.add(ColumnData2(rowItems, if (TextUtils.isEmpty(rowItems.title)) null else ColumnInfo2(rowItems.title)))
                    207 -> {}
                    else -> items.add(BrowsePresenter.createRowData(rowItems))
                }
            }
            return items
        }

        /**
         * Falls back to "en" when the configured language is null or empty.
         */
        private fun resolveLanguage(): String {
            var language = AppConfig.getInstance().language
            if (TextUtils.isEmpty(language)) {
                language = "en"
            }
            return language
        }
    }
}
