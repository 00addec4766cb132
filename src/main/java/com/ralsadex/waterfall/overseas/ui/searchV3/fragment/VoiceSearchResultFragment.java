/*
 * Shows voice search results in a six-column grid. initView reads the keyword argument, sets up
 * the grid and queues loadRunnable, then builds an attribution line in which a logo image covers
 * the "%s" of a string resource. loadRunnable sends the keyword to the voice search endpoint;
 * onVoiceResult fills the grid and logs an event by result size, while onVoiceError shows the
 * no-network tips. Clicking an item opens a web search for its title in an outside app, or in
 * WebActivity when that fails.
 */
package com.ralsadex.waterfall.overseas.ui.searchV3.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.ralsadex.waterfall.overseas.base.BaseFragment;
import com.ralsadex.waterfall.overseas.bean.search.VoiceSearchItem;
import com.ralsadex.waterfall.overseas.bean.search.VoiceSearchResult;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.leanback.CustomListRowPresenter;
import com.ralsadex.waterfall.overseas.ui.web.WebActivity;
import com.ralsadex.waterfall.overseas.widget.CustomVerticalGridView;

import app.core.module.main.api.ApiUrls;
import app.core.module.main.api.SuggestRequestParams;
import constants.AnimationConstants;
import app.http.HttpClientUtils;
import mvp.MvpPresenter;
import analytics.Analytics;
import tv.launcher.overseas.app.ui.search.result.SearchResultListener;
import app.core.module.main.search.result.suggest.VoiceSearchCallback;
import app.core.module.main.search.result.suggest.VoiceSearchPresenter;
import span.CenterImageSpan;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.shared.res.ResId;
import app.shared.res.ResLayout;
import app.shared.res.ResString;

import java.io.IOException;
import java.util.List;

/**
 * 语音搜索结果页
 */
public class VoiceSearchResultFragment extends BaseFragment implements
        VoiceSearchPresenter.ViewCallback, BaseItemPresenter.ItemClickListener {

    public CustomVerticalGridView resultGrid;
    public ArrayObjectAdapter itemAdapter;
    public TextView noResultTip;
    public String keyword;
    /**
     * Notified after a result or error is shown, if set; onDestroy clears it.
     */
    public SearchResultListener.ResultCallback loadCallback;
    public LinearLayout noInternetTips;
    public TextView searchKeywordVoice;
    public TextView noNetworkText;
    /**
     * 离开页面时是否上报返回事件
     */
    public boolean tracksBack = true;


    @Override
    public MvpPresenter createPresenter() {
        VoiceSearchPresenter presenter = new VoiceSearchPresenter();
        presenter.view = this;
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return ResLayout.fragment_voice_result;
    }

    @Override
    public void initView(View rootView) {
        Analytics.logEvent("app_search_voice_results");
        if (getArguments() != null) {
            keyword = (String) getArguments().get("keyword");
        }
        // Only queued; it runs 200 ms later, after the views it uses, such as noResultTip, have
        // been found below.
        postDelayed(loadRunnable, 200L);
        resultGrid = rootView.findViewById(ResId.search_result_list);
        noResultTip = rootView.findViewById(ResId.no_result_tip);
        resultGrid.requestFocus();
        resultGrid.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        resultGrid.setVerticalSpacing(AnimationConstants.VERTICAL_SPACING);
        BaseItemPresenter itemPresenter = new VoiceSearchItemViewPresenter();
        // This fragment handles item clicks through onItemClick.
        itemPresenter.itemClickListener = this;
        itemAdapter = new ArrayObjectAdapter(itemPresenter);
        resultGrid.setAdapter(new ItemBridgeAdapter(itemAdapter));
        // Six items per grid row.
        resultGrid.setNumColumns(6);
        noInternetTips = rootView.findViewById(ResId.no_internet_tips);
        noNetworkText = rootView.findViewById(ResId.no_network_text);
        noInternetTips.setVisibility(View.GONE);
        searchKeywordVoice = rootView.findViewById(ResId.search_keyword_voice);
        // 添加tmdb标签
        TextView tvTitle = rootView.findViewById(ResId.tv_image_power_by);
        String text = getResources().getString(ResString.search_power_by);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Index of the first "%s"; the two characters from there are covered by the logo span
        // below.
        int startIndex = text.indexOf("%s");
        // 创建ImageSpan，并传入要显示的图片资源
        Drawable drawable = AppCompatResources.getDrawable(getContext(), ResDrawable.ic_sponsor_logo);
        // Without the drawable the text is shown as written, "%s" included.
        if (drawable != null) {
            // 设置ImageSpan的大小（可选）
            drawable.setBounds(0, 0, (int) getResources().getDimension(ResDimen.tmdb_logo_width),
                    (int) getResources().getDimension(ResDimen.tmdb_logo_height));
            // 将ImageSpan设置到SpannableStringBuilder中的特定位置
            ssb.setSpan(new CenterImageSpan(drawable), startIndex, startIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(ssb);
    }

    /**
     * Sends only the keyword, without the language, region or device parameters the text search
     * sends.
     */
    public Runnable loadRunnable = () -> {
        noResultTip.setVisibility(View.GONE);
        VoiceSearchPresenter voicePresenter = (VoiceSearchPresenter) presenter;
        SuggestRequestParams params = new SuggestRequestParams();
        // The keyword is sent encoded.
        params.put("keyword", Uri.encode(keyword));
        HttpClientUtils.get(ApiUrls.VOICE_SEARCH + params, new VoiceSearchCallback(voicePresenter, keyword));
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a result handled after destruction skips the container callback, which both
        // result handlers check for null.
        loadCallback = null;
        if (tracksBack) {
            Analytics.logEvent("app_search_voice_results_back");
        }
    }

    @Override
    public void onVoiceResult(VoiceSearchResult result, String keyword) {
        postOnMain(() -> {
            // Only result code "100000" counts as success; any other code or a null result shows
            // the no-result tip.
            if (result != null && TextUtils.equals(result.getCode(), "100000") && isAdded()) {
                noResultTip.setVisibility(View.GONE);
                List<VoiceSearchItem> itemList = result.getData();
                if (itemList != null) {
                    int size = itemList.size();
                    // Example: 0 items log the null event, 1 to 11 items the _11 event, and 12 or
                    // more the max event. No event is logged when the list is missing.
                    String category = size == 0 ? "app_search_voice_results_null" : size < 12 ? "app_search_voice_results_11" : "app_search_voice_results_max";
                    Analytics.logEvent(category);
                }
                if (itemList != null && itemList.size() > 0) {
                    // Items go in at the front of the adapter; nothing else in this page adds to
                    // it.
                    itemAdapter.addAll(0, itemList);
                } else {
                    noResultTip.setVisibility(View.VISIBLE);
                }
            } else {
                noResultTip.setVisibility(View.VISIBLE);
            }
            if (loadCallback != null) {
                // The container is shown whether or not results were found.
                loadCallback.showFragmentContainer();
            }
        });
    }

    @Override
    public void onVoiceError(Exception e) {
        postOnMain(() -> {
            // An IOException selects the network error text, other exceptions the data failure
            // text; the keyword line is hidden behind the tips.
            if (e instanceof IOException) {
                noNetworkText.setText(ResString.network_error);
            } else {
                noNetworkText.setText(ResString.fail_to_obtain_mode_data);
            }
            searchKeywordVoice.setVisibility(View.GONE);
            noInternetTips.setVisibility(View.VISIBLE);
            if (loadCallback != null) {
                loadCallback.showFragmentContainer();
            }
        });
    }

    @Override
    public void onItemClick(Object info) {
        if (info instanceof VoiceSearchItem) {
            VoiceSearchItem itemInfo = (VoiceSearchItem) info;
            Analytics.logEvent("app_search_voice_results_tap");
            // Opening a result suppresses the back event in onDestroy.
            tracksBack = false;
            try {
                // Starting the view intent throws when no app can handle it; the catch then opens
                // the same encoded search URL in WebActivity.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The title goes into the query encoded.
                intent.setData(Uri.parse("https://www.google.com/search?q=" + Uri.encode(itemInfo.getTitle())));
                startActivity(intent);
            } catch (Exception e) {
                String url = "https://www.google.com/search?q=" + Uri.encode(itemInfo.getTitle());
                WebActivity.open(getContext(), -1, 0, 0, url);
            }
        }
    }
}
