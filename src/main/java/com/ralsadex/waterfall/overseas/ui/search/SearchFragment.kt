/*
 * Runs the search screen: a text input, a horizontal row of keyword suggestions and a vertical
 * grid of result rows, all fed by SearchVM LiveData through observer and listener classes that
 * each get a reference to this fragment. The lateinit views are assigned only in initView, so
 * every other method that touches them depends on it having run first. On each resume the stale
 * results are cleared if AdConfig's data version changed, and recommendations are loaded when the
 * grid is empty. Input focus schedules the soft keyboard after a delay, and exposure reports for
 * visible rows are debounced through the handler.
 */
package com.ralsadex.waterfall.overseas.ui.search

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ralsadex.ff.component.utils.common.KeyboardUtils
import com.ralsadex.waterfall.overseas.LauncherApp
import com.ralsadex.waterfall.overseas.R
import com.ralsadex.waterfall.overseas.glide.config.ShadowConfig
import com.ralsadex.waterfall.overseas.leanback.CustomListRowPresenter
import com.ralsadex.waterfall.overseas.leanback.HomePresenterSelector
import com.ralsadex.waterfall.overseas.main.MainActivity
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView
import com.ralsadex.waterfall.overseas.ui.search.view.SearchInputView
import com.ralsadex.waterfall.overseas.ui.search.vm.SearchVM
import com.ralsadex.waterfall.uiwidget.FadingEdgeItemDecoration
import config2.ActionFlags
import constants.AnimationConstants
import exposure.Exposable
import gridlisteners.ResultChildSelectedListener
import kotlinx.coroutines.launch
import listeners.KeywordClickListener
import listeners.SearchRowItemSelectedListener
import id.Logger
import row.ColumnInfo2
import searchui.KeywordResultObserver
import searchui.RecommendResultObserver
import searchui.ResultGridFocusSearch
import searchui.SearchClickListener
import searchui.SearchPresenter
import searchui.SearchResultObserver
import searchui.SearchRowEventListener
import searchui.SearchTextChangedListener

/**
 * Registers itself as the root view's unhandled-key listener in initView, so BACK and DPAD_UP
 * reach onUnhandledKeyEvent only when no focused view consumed them.
 */
class SearchFragment : BaseFragment<SearchPresenter>(), View.OnUnhandledKeyEventListener, CustomListRowPresenter.RowEventListener {
    
    /**
     * Stays null until showLoading first inflates the stub, and while it is null hideLoading does
     * nothing.
     */
    var loadingView:LottieAnimationView? = null
    lateinit var noDataView: RelativeLayout
    lateinit var keywordGridView: HorizontalGridView
    lateinit var mGridView: CustomVerticalGridView
    val searchVM by lazy { ViewModelProvider(this)[SearchVM::class.java] }
    lateinit var resultAdapter: ArrayObjectAdapter
    lateinit var keywordAdapter: ArrayObjectAdapter
    var isFirstVisit = true
    val currentBottomOffset = AnimationConstants.DEFAULT_OFFSET
    /**
     * Starts equal to currentBottomOffset and becomes the result grid's pixel window alignment
     * offset in initView.
     */
    var windowAlignmentOffsetValue = currentBottomOffset
    val mListRowPresenter by lazy { HomePresenterSelector() }
    lateinit var searchInputView: SearchInputView
    var mKeyword = ""
    /**
     * Compared with AdConfig.dataVersion on every resume, and any difference clears the result
     * rows.
     */
    var mLatestVersion = 101

    /**
     * Posted 500 ms after the input gains focus, and dismissSoftInput removes it, so losing focus
     * within that delay means the keyboard never opens.
     */
    val mShowInputSoftRunnable = Runnable {
            searchInputView.edtSearch.showInputSoft()
    }

    companion object{
        const val FRAGMENT_STATE_INITIAL = 0
        /**
         * Declared as an extension in the companion so it can use the fragment's context and
         * resources. It builds the header shown above results, with the keyword formatted into the
         * tips string. requireContext means it must be called while the fragment is attached.
         */
        fun SearchFragment.buildResultTips(searchKeyword: String): ColumnInfo2 {
            val title = ColumnInfo2(context?.getString(R.string.search_result_tips,searchKeyword))
            title.let {
                val txtSize = resources.getDimension(R.dimen.value_320dpi_16sp_px).toInt()
                it.textSize = txtSize
                it.fontFamily = "sans-serif"
                it.textColor = ContextCompat.getColor(requireContext(), R.color.seventy_percent_alpha_white)
                val titleOffset = resources.getDimension(R.dimen.search_header_left_padding)
                it.paddingLeft = LauncherApp.getInstance().application.resources.getDimensionPixelSize(R.dimen.dp_12)
                it.paddingBottom = AnimationConstants.bottomMargin
            }
            return title
        }

        /**
         * Acts only when the animation view is visible, stopping the animation before hiding it.
         */
        fun SearchFragment.hideLoading(){
            loadingView?.run {
                if (visibility == View.VISIBLE){
                    cancelAnimation()
                    visibility = View.GONE
                }
            }
        }

        /**
         * A ViewStub inflates only once, so the inflated animation view is cached in loadingView
         * and later calls just restart and show it.
         */
        fun SearchFragment.showLoading() {
            if (loadingView == null) {
                val loadingViewId = view?.findViewById<ViewStub>(R.id.loadingView)
                loadingView = (loadingViewId?.inflate() as FrameLayout).findViewById(R.id.loading_anim)
            }
                loadingView?.playAnimation()
                loadingView?.visibility = View.VISIBLE
        }
    }

    /**
     * Only cancels a pending keyboard show; callers that also need the keyboard closed call
     * KeyboardUtils.hideSoftInput separately.
     */
    fun dismissSoftInput() {
        searchInputView.edtSearch.removeCallbacks(mShowInputSoftRunnable)
    }

    /**
     * Walks only the children currently attached to the grid, so rows scrolled out of layout are
     * not reported.
     */
    val reportExposeBlock = Runnable {
        for (i in 0 until mGridView.childCount) {
            val child = mGridView.getChildAt(i)
            if (child is Exposable) {
                child.exposure(5)
            }
        }
    }

    // Debounces the exposure report of the visible result rows.
    fun exposeBlockView() {
        Logger.d("SearchFragment", "Expose block view : $view")
        if (view != null) {
            // Removing before posting collapses a burst of calls into one report, which runs 300
            // ms after the last call.
            mainHandler.removeCallbacks(reportExposeBlock)
            mainHandler.postDelayed(reportExposeBlock, 300L)
        }
    }

    override fun getLayoutResId() = R.layout.fragment_search

    override fun initView(rootView: View) {
        rootView.addOnUnhandledKeyEventListener(this)
        searchInputView = rootView.findViewById(R.id.searchView)
        noDataView = rootView.findViewById(R.id.rtl_search_no_data)

        keywordGridView = rootView.findViewById(R.id.keywordGridView)
        keywordGridView.setItemSpacing(currentBottomOffset)
        mGridView = rootView.findViewById(R.id.searchResultGridView)
        mGridView.setItemSpacing(AnimationConstants.ITEM_SPACING)
        // leanback 1.0.0 (the one served) has no smooth-scroll speed or pending-move settings; its defaults apply.
        // The row adapter is kept as a view tag so onResume can read its size and clear it later,
        // while the grid itself holds the ItemBridgeAdapter wrapper.
        val contentAdapter = ArrayObjectAdapter(mListRowPresenter)
        val gridAdapter = ItemBridgeAdapter()
        gridAdapter.setAdapter(contentAdapter)
        mGridView.adapter = gridAdapter
        mGridView.setTag(R.id.search_browse_content_list,contentAdapter)
        mGridView.setVerticalSpacing(AnimationConstants.VERTICAL_SPACING)
        mGridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger.d("SearchFragment", "Scroll state changed = $newState")
            }
        })

        mGridView.setEnableChildRowHighLight(true)
        mGridView.setChildSelectedListener(ResultChildSelectedListener(this))

        mGridView.setOnFocusSearchInterFace(ResultGridFocusSearch.INSTANCE)
        mGridView.setExtraLayoutSpace(requireContext().resources.getDimensionPixelSize(R.dimen.horizontal_item_height))
        val mDecoration = FadingEdgeItemDecoration(RecyclerView.VERTICAL, 0)
        mDecoration.enableFading()
        mDecoration.setFadingLength(resources.getDimensionPixelSize(R.dimen.value_45))
        mGridView.addItemDecoration(mDecoration)

        // Both listeners hold this fragment and are set on the list row presenter that the
        // selector uses for every result row.
        mListRowPresenter.listRowPresenter.setOnRowItemSelectedListener(SearchRowItemSelectedListener(this))
        mListRowPresenter.listRowPresenter.rowEventListener = SearchRowEventListener(this)
        // The window is aligned at the high edge with 0 percent plus windowAlignmentOffsetValue
        // pixels, and the item is aligned at its top including padding. This keeps a focused row
        // at a fixed distance from the top of the grid.
        mGridView.apply {
            windowAlignmentOffsetPercent = 0f
            itemAlignmentOffset = 0
            itemAlignmentOffsetPercent = 0f
            setWindowAlignment(BaseGridView.WINDOW_ALIGN_HIGH_EDGE)
            isItemAlignmentOffsetWithPadding = true
            windowAlignmentOffsetPercent = 0f
            windowAlignmentOffset = windowAlignmentOffsetValue
        }

        searchInputView.setOnSearchClick(SearchClickListener(this))
        searchInputView.setOnTextChanged(SearchTextChangedListener(this))
        keywordGridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
        keywordGridView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        val keywordPresenter = KeywordPresenter()
        keywordPresenter.setItemClickListener(KeywordClickListener(this))
        keywordAdapter = ArrayObjectAdapter(keywordPresenter)
        // This local shadows the property: the property keeps the ArrayObjectAdapter that
        // observers fill, and the local is only the bridge given to the view.
        val keywordAdapter = ItemBridgeAdapter(keywordAdapter)
        keywordGridView.adapter = keywordAdapter
        // Each observer is bound to the fragment's lifecycle, so updates stop once it is
        // destroyed.
        searchVM.keywordResultLiveData.observe(this, KeywordResultObserver(this))
        searchVM.searchResultLiveData.observe(this, SearchResultObserver(this))
        searchVM.recommendLiveData.observe(this, RecommendResultObserver(this))

        // The keyboard is scheduled or cancelled only when the home view manager exists and its
        // menu is hidden; otherwise focus changes leave it alone.
        searchInputView.setOnFocusChange { isFocus ->
            if (LauncherApp.getInstance().homeViewManager != null &&
                !LauncherApp.getInstance().homeViewManager.isLeftBarOpen()
            ) {
                if (isFocus) {
                    Logger.d("SearchFragment", "focus show input soft")
                    searchInputView.edtSearch.postDelayed(mShowInputSoftRunnable, 500L)
                } else {
                    Logger.d("SearchFragment", "focus dismiss input soft")
                    dismissSoftInput()
                }
            }
        }
    }

    override fun createPresenter() = SearchPresenter()

    /**
     * Checks focus again when it runs, because focus may have moved during the 500 ms delay.
     */
    val showKeyboardRunable = Runnable {
        if (searchInputView.isFocused) {
            searchInputView.edtSearch.isFocusable = true
            searchInputView.setState(true)
        }
    }

    // Gives focus back to the input unless a result row holds it.
    fun restoreInputFocus() {
        // If a result row holds focus, the input is only made focusable again after onPause turned
        // that off. Otherwise it takes the input state and shows the keyboard later.
        if (!mGridView.hasFocusedChild()) {
            searchInputView.setState(true)
            postDelayed2(showKeyboardRunable, 500L)
        } else {
            searchInputView.edtSearch.isFocusable = true
        }
    }

    override fun onResume() {
        super.onResume()
        val latest = ActionFlags.mode
        // Drop results loaded for an older data version.
        if (mLatestVersion != latest) {
            // Example: mLatestVersion is 101 and dataVersion is 102. Rows are cleared only if some
            // exist, 102 is stored either way, and the next resume at 102 clears nothing.
            val adapter =  mGridView.getTag(R.id.search_browse_content_list) as ArrayObjectAdapter
            if (adapter.size() != 0) {
                searchInputView.setState(true)
                searchInputView.edtSearch.setSearchRecommendData(-1)
                adapter.clear()
                Logger.d("SearchFragment","onResume clear data")
            }
            mLatestVersion = latest
        }
        Logger.d("SearchFragment", "Search fragment onResume -------!mGridView.isChildFocused ${!mGridView.hasFocusedChild()}" )
        val homeViewManager = LauncherApp.getInstance().homeViewManager
        if (homeViewManager != null) {
            val callback = homeViewManager.activityHost
            if (callback != null) {
                val config = ShadowConfig.fromSearchDefault()
                (callback as MainActivity).changeWallpaper(null, config)
            }
        }
        // Runs after the version check, so an empty adapter, whether just cleared or never filled,
        // triggers a recommendation load right after focus is restored.
        lifecycleScope.launch {
            Logger.d("SearchFragment", "focus show soft input onResume 1")
            restoreInputFocus()
            val adapter =  mGridView.getTag(R.id.search_browse_content_list) as ArrayObjectAdapter
            if (adapter.size() == 0){
                searchVM.loadRecommendData(true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Logger.d("SearchFragment","Search fragment onStop --------")

    }
    /**
     * Hides the keyboard, cancels the delayed show and makes the edit field unfocusable so it
     * cannot pull focus while paused. The exposure states are reset so visible rows report again
     * after returning.
     */
    override fun onPause() {
        super.onPause()

        Logger.d("SearchFragment", "focus hide input soft onPause")
        KeyboardUtils.hideSoftInput(searchInputView.edtSearch)
        Logger.d("SearchFragment", "Search fragment onPause --------")
        resetExposureStates(false)
        removeCallback(showKeyboardRunable)
        searchInputView.edtSearch.isFocusable = false
    }

    /**
     * Clears the per-row exposure state of attached children only, which lets reportExposeBlock
     * report them again.
     */
    fun resetExposureStates(trigger: Boolean){
        Logger.d("SearchFragment","Reset expose status : $mGridView")
        val count = mGridView.childCount
        for (i in 0 until count){
            val child = mGridView.getChildAt(i)
            if(child is Exposable){
                child.resetExposureState()
            }
        }
    }

    /**
     * A BACK press is left unconsumed while the menu is visible. With the edit field focused it
     * calls enterUrl and closes the keyboard; otherwise it returns to the input state, and both of
     * these consume the press. Releasing DPAD_UP outside the edit field closes the keyboard but
     * still returns false.
     */
    override fun onUnhandledKeyEvent(v: View?, event: KeyEvent?): Boolean {
        Logger.d("SearchFragment", "按键：${event?.keyCode}")
        event?.run {
            if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (LauncherApp.getInstance().homeViewManager.isLeftBarOpen()) {
                    return false
                } else if (searchInputView.edtSearch.hasFocus()) {
                    LauncherApp.getInstance().homeViewManager.showHomePage()
                    dismissSoftInput()
                    Logger.d("SearchFragment", "focus hide input soft 1")
                    KeyboardUtils.hideSoftInput(searchInputView.edtSearch)
                } else {
                    searchInputView.setState(true)
                }
                return true
            } else if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (!searchInputView.edtSearch.hasFocus()) {
                    dismissSoftInput()
                    Logger.d("SearchFragment", "focus hide input soft 2")
                    KeyboardUtils.hideSoftInput(searchInputView.edtSearch)
                }
            }
        }
        return false
    }
}
