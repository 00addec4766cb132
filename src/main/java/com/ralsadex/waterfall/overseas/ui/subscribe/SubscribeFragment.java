/*
 * Subscription browse screen. When the view is created, it builds a row adapter with
 * HomeListRowPresenter on the inherited grid and attaches a SubscribeScrollListener. It then sends
 * one request to the subscribe URL with device and locale parameters, and the response goes to a
 * SubscribeDataCallback along with the presenter, the inherited handler and the start time. The
 * page and loading callbacks of the base fragment are left empty here.
 */
package com.ralsadex.waterfall.overseas.ui.subscribe;

import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.leanback.HomeListRowPresenter;
import com.ralsadex.waterfall.overseas.main.fragment.BaseBrowseFragment;

import app.shared.res.ResLayout;
import mvp.MvpPresenter;
import app.tv.launcher.core.net.HttpClient;
import app.tv.launcher.core.api.ApiUrls;
import app.tv.launcher.core.api.SuggestRequestParams;
import app.tv.launcher.core.model.RowData;
import app.tv.launcher.core.browse.scroll.SubscribeScrollListener;
import app.tv.launcher.core.browse.row.BrowseRowPresenter;
import device.AppConfig;
import app.tv.launcher.core.config.Dimens;
import app.tv.launcher.core.ui.subscribe.SubscribeDataCallback;
import app.tv.launcher.core.ui.subscribe.SubscribePresenter;

import java.util.List;
import java.util.Locale;

public class SubscribeFragment extends BaseBrowseFragment {

    public ArrayObjectAdapter rowAdapter;

    public long startTimeMillis; // 数据获取起始时刻

    @Override
    public int getLayoutResId() {
        // Besides returning the layout, this getter assigns the inherited backgroundColor as a
        // side effect.
        backgroundColor = Dimens.BROWSE_BACKGROUND;
        return ResLayout.browse_fragment_layout;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        rowAdapter = new ArrayObjectAdapter(new HomeListRowPresenter());
        // ItemBridgeAdapter wraps the leanback ArrayObjectAdapter as the RecyclerView adapter the
        // grid takes, so rows added to rowAdapter appear through it.
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(rowAdapter);
        gridView.setAdapter(bridgeAdapter);

        if (gridView != null) {
            gridView.addOnScrollListener(new SubscribeScrollListener(this));
        }

        // The start time and the presenter are handed to the callback together with the request.
        // The presenter cast holds because createPresenter builds a SubscribePresenter.
        startTimeMillis = System.currentTimeMillis();
        // 请求订阅数据
        SubscribePresenter subscribePresenter = (SubscribePresenter) presenter;
        SuggestRequestParams requestParams = new SuggestRequestParams();
        AppConfig config = AppConfig.getInstance();
        // The tag is the language and country in lower case, joined by an underscore: en-US gives
        // "en_us", and a locale with no country gives "en_".
        String language = Locale.getDefault().getLanguage().toLowerCase() + "_"
                + Locale.getDefault().getCountry().toLowerCase();
        requestParams.put("client_type", config.clientType);
        requestParams.put("zone", config.zone);
        requestParams.put("dnum", device.AppConfig.getInstance().dnum);
        requestParams.put("language", language);
        requestParams.put("https", 1);
        requestParams.put("video_provider", config.videoProvider);
        // String concatenation calls requestParams.toString, and that text is appended directly
        // after the URL constant.
        HttpClient.request(ApiUrls.SUBSCRIBE_URL + requestParams,
                new SubscribeDataCallback(subscribePresenter, handler, new SubscribePresenter.Callback() {
                }, startTimeMillis));
    }

    @Override
    public MvpPresenter createPresenter() {
        return new SubscribePresenter();
    }

    @Override
    public BrowseRowPresenter createRowPresenter() {
        return new SubscribePresenter();
    }

    @Override
    public void onDataLoaded(List<RowData> list, boolean isLastPage) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPageLoaded(List<RowData> list, boolean isFirstPage, int pageNum, int pageSize) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
