/*
 * Shows text search results as a vertical list of horizontal rows, and pages more items into a row
 * as the user scrolls right. initView reads the keyword and optional suggestion id from the
 * arguments, builds the row list and queues searchRunnable, which drops earlier results and sends
 * the search request. onSearchResult turns each result group into rows through addRow and records
 * one RowState per group code in rowStates. onRowBound stores each row's item adapter in that
 * state, onChildSelected2 asks for more items near the end of a full row, and onRowDataLoaded
 * appends them, with the presenter's loading flag blocking a second request.
 */
package com.ralsadex.waterfall.overseas.ui.searchV3.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.base.BaseFragment;
import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchData;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchLeftRowInfo;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchRowInfo;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.leanback.CustomListRowPresenter;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.widget.CustomVerticalGridView;

import app.core.module.main.TrackingReporter;
import app.core.module.main.api.ApiUrls;
import app.core.module.main.api.SuggestRequestParams;
import device.AppConfig;
import constants.AnimationConstants;
import id.Logger;
import app.http.HttpClientUtils;
import row.ColumnInfo2;
import row.DataRow;
import app.core.module.main.model.SearchRow;
import mvp.MvpPresenter;
import analytics.Analytics;
import com.ralsadex.ff.component.overseahttp.http.sign.EncryptUtils;
import app.core.module.main.search.result.LoadMoreCallback;
import app.core.module.main.search.result.RowState;
import app.core.module.main.search.result.SearchPresenter;
import app.core.module.main.search.result.SearchResultCallback;
import tv.launcher.overseas.app.ui.search.result.SearchResultListener;
import app.shared.res.ResColor;
import app.shared.res.ResDimen;
import app.shared.res.ResId;
import app.shared.res.ResLayout;
import app.shared.res.ResString;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文本搜索结果页
 */
public class TextSearchResultFragment extends BaseFragment implements SearchPresenter.ViewCallback, CustomListRowPresenter.RowEventListener, CustomListRowPresenter.RowItemSelectedListener {

    /**
     * Rows in the same order as the entries in rowAdapter; onChildSelected2 indexes it with the
     * grid's selected position, so both lists are added to and cleared together.
     */
    public ArrayList<SearchRow> rows;
    /**
     * One state per group code, shared by every row a five-item group is split into; a later
     * addRow for the same code replaces the entry.
     */
    public HashMap<String, RowState> rowStates;
    /**
     * Empty or absent selects search type 1 in the request, otherwise type 2.
     */
    public String keywordId;
    public String keyword;
    public ArrayObjectAdapter rowAdapter;
    public CustomVerticalGridView resultList;
    public TextView noResultTip;
    public SearchResultListener.ResultCallback loadCallback;
    /**
     * Code of the most recent group added with show type 2; onRowDataLoaded appends results for
     * this code as new rows instead of into a bound row.
     */
    public String currentCode;
    /**
     * Sum of the items in show type 2 groups for the current search; searchRunnable resets it to
     * zero.
     */
    public int totalItemCount = 0;
    public LinearLayout noInternetTips;
    public TextView searchKeywordView;
    public TextView noNetworkText;
    /**
     * Built from the arguments in initView; load-more takes its suggestion id from here and is
     * skipped while this is null.
     */
    public KeywordItem keywordItem;
    /**
     * Read once when the class loads; item clicks, load-more and the initial search read the
     * current value instead.
     */
    public static String language = AppConfig.getInstance().language;
    /**
     * Cleared when an item is clicked, so onDestroy logs the back event only when the page is left
     * without opening a result.
     */
    public boolean tracksBack = true;
    /** The last key code the search entry saw while this page was shown. */
    public int currentKeyCode;


    @Override
    public MvpPresenter createPresenter() {
        SearchPresenter presenter = new SearchPresenter();
        // Makes this fragment the presenter's view, the ViewCallback whose methods onSearchResult
        // and onRowDataLoaded implement.
        presenter.view = this;
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return ResLayout.fragment_search_result;
    }

    @Override
    public void initView(View rootView) {
        Analytics.logEvent("app_search_word_results");
        // Without arguments both keyword and keywordId stay null.
        if (getArguments() != null) {
            keyword = (String) getArguments().get("keyword");
            keywordId = (String) getArguments().get("keyId");
        }
        keywordItem = new KeywordItem();
        keywordItem.setId(keywordId);
        keywordItem.setWord(keyword);
        // Only queued here; it runs 200 ms later, after the fields it uses below (rows, rowStates,
        // rowAdapter, noResultTip) have been assigned.
        postDelayed(searchRunnable, 200L);
        rows = new ArrayList<>();
        rowStates = new HashMap<>();
        resultList = rootView.findViewById(ResId.search_result_list);
        noResultTip = rootView.findViewById(ResId.no_result_tip);
        // Focus goes to the results list so D-pad input moves through the rows.
        resultList.requestFocus();
        resultList.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // leanback 1.0.0 (the one served) has no smooth-scroll speed setting; its default applies.
        CustomListRowPresenter rowPresenter = new CustomListRowPresenter();
        rowAdapter = new ArrayObjectAdapter(rowPresenter);
        int itemSpace = (int) getResources().getDimension(ResDimen.lane_item_default_space_size);
        int paddingLeft = (int) getResources().getDimension(ResDimen.search_row_left_padding);
        int paddingTop = AnimationConstants.topPadding;
        // Left padding and equal top and bottom padding; the right side has none.
        Rect rowPadding = new Rect(paddingLeft, paddingTop, 0, paddingTop);
        rowPresenter.itemSpacing = itemSpace;
        rowPresenter.padding = rowPadding;
        // This fragment takes the row presenter's row events and item selection callbacks, which
        // drive click wiring, adapter capture and load-more.
        rowPresenter.rowEventListener = this;
        rowPresenter.setOnRowItemSelectedListener(this);
        ItemBridgeAdapter adapter = new ItemBridgeAdapter();
        adapter.setAdapter(rowAdapter);
        resultList.setAdapter(adapter);
        resultList.setEnableChildRowHighLight(true);
        noInternetTips = rootView.findViewById(ResId.no_internet_tips);
        noNetworkText = rootView.findViewById(ResId.no_network_text);
        noInternetTips.setVisibility(View.GONE);
        searchKeywordView = rootView.findViewById(ResId.search_keyword);
    }

    /**
     * Starts a fresh search: every row, state and item count from an earlier run is dropped before
     * the request goes out, so a re-run begins from an empty list.
     */
    public final Runnable searchRunnable = () -> {
        noResultTip.setVisibility(View.GONE);
        rowAdapter.clear();
        rows.clear();
        rowStates.clear();
        totalItemCount = 0;
        SearchPresenter searchPresenter = (SearchPresenter) presenter;
        String currentLanguage = AppConfig.getInstance().language;
        SuggestRequestParams params = new SuggestRequestParams();
        AppConfig config = AppConfig.getInstance();
        // No suggestion id gives type 1, any id gives type 2; load-more uses the same rule.
        int searchType = TextUtils.isEmpty(keywordId) ? 1 : 2;
        String encodedKeyword;
        // UTF-8 is a charset every Java platform must support, so the fallback to the raw keyword
        // is not expected to run.
        try {
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedKeyword = keyword;
        }
        params.put("zone", config.zone);
        params.put("language", currentLanguage);
        params.put("dnum", device.AppConfig.getInstance().dnum);
        params.put("clientType", config.clientType);
        params.put("suggestId", keywordId);
        params.put("keyword", encodedKeyword);
        params.put("searchType", searchType);
        params.put("appName", "movieArk_android");
        // The parameters are appended to the search endpoint through the params object's string
        // form.
        String url = ApiUrls.SEARCH + params;
        // Only an encrypted form of the URL reaches the log.
        Logger.log("SearchPresenter", "Load search info by url = " + EncryptUtils.encrypt(url));
        HttpClientUtils.get(url, new SearchResultCallback(searchPresenter, keyword));
    };

    @Override
    public void onRowBound(Presenter.ViewHolder itemViewHolder, ArrayObjectAdapter adapter, DataRow row) {
        // Keyed by the row's tag, which addRow sets to the group code. For a group split into
        // several rows, each bind overwrites the adapter, so the state holds the last bound row's
        // adapter.
        RowState state = rowStates.get(row.rowTag);
        if (state != null) {
            state.adapter = adapter;
        }
    }

    @Override
    public void onChildPresenterAdded(Presenter presenter, int position) {
        // Only presenters of the BaseItemPresenter kind get the click handler; others are left as
        // they are.
        if (presenter instanceof BaseItemPresenter) {
            ((BaseItemPresenter) presenter).itemClickListener = new BaseItemPresenter.ItemClickListener() {
                @Override
                public void onItemClick(Object item) {
                    if (item instanceof SearchItemInfo) {
                        Analytics.logEvent("app_search_voice_results_tap");
                        // Opening a result suppresses the back event in onDestroy.
                        tracksBack = false;
                        SearchItemInfo itemInfo = (SearchItemInfo) item;
                        // addRow copies the group's item type into each item; type 2 opens actor
                        // details with id, name and the current language, every other type opens
                        // media details.
                        if (itemInfo.getItemViewType() == 2) {
                            String id = itemInfo.getId();
                            String name = itemInfo.getTitle();
                            Intent intent = new Intent(getContext(), ActorDetailActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("name", name);
                            intent.putExtra("language", AppConfig.getInstance().language);
                            startActivity(intent);
                        } else {
                            String isCacheVideo = "0";
                            String videoId = itemInfo.getVideoId();
                            String teleplayId = itemInfo.getLicenseId();
                            String teleplayName = itemInfo.getLicenseName();
                            int fromType = 2;
                            // Items without a picture pass an empty cover URL.
                            String coverUrl = itemInfo.getPic() != null ? itemInfo.getPic().getUrl() : "";
                            MediaDetailActivity.startWithLevel(getContext(), videoId,
                                    true, coverUrl, itemInfo.getWidth(), itemInfo.getHeight(), itemInfo.getLevel(), isCacheVideo, teleplayId, teleplayName,
                                    "valueUnknown", "valueUnknown", "valueUnknown", "valueUnknown", fromType, "valueUnknown", "valueUnknown", "valueUnknown",
                                    false);

                            // The click is reported only for media items and only while
                            // keywordItem is set; actor clicks are not reported here.
                            if (null != keywordItem) {
                                List<String> wordTypeList = keywordItem.getWordType();
                                StringBuilder wordTypeBuilder = new StringBuilder();
                                if (null != wordTypeList && wordTypeList.size() > 0) {
                                    for (String wordType : wordTypeList) {
                                        wordTypeBuilder.append(wordType);
                                        if (wordTypeList.indexOf(wordType) != wordTypeList.size() - 1) {
                                            wordTypeBuilder.append(",");
                                        }
                                    }
                                }
                                int originalCont = -1;
                                int originalPos = -1;
                                String shuntSource = "valueUnknown";
                                String shuntInfo = "valueUnknown";
                                String module = "search_inside";
                                String episodeNum = "2";
                                // Sends the video and series ids with the item's grid position and
                                // title under the module "search_inside".
                                TrackingReporter.track(videoId, false,
                                        teleplayId, teleplayName, originalCont, shuntSource,
                                        originalPos, shuntInfo, itemInfo.getPositionRow(), itemInfo.getPositionCol(), module,
                                        itemInfo.getTitle(), episodeNum);
                            }
                        }
                    }
                }
            };
        }
    }

    @Override
    public void onChildSelected2(ViewGroup parent, View itemView, int position, long id) {
        // Only horizontal rows can trigger load-more; selection in any other container is ignored.
        if (parent instanceof HorizontalGridView) {
            int itemCount = ((HorizontalGridView) parent).getAdapter().getItemCount();
            // A row whose item count is not a multiple of ten is treated as complete and never
            // pages further. Example: a row of 20 items passes, a row of 17 stops here.
            if (itemCount % 10 == 0) {
                Logger.log("TextSearchResultFragment", "position:" + position + " mCurrent" + (currentKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT));
                // With 20 items, selecting position 17, 18 or 19 while the last key was D-pad
                // right and no request is pending sends the request; earlier positions and left
                // moves do nothing.
                if (position > 7) {
                    if (position >= itemCount - 3 && !((SearchPresenter) presenter).loading && currentKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // The vertical selection picks the row; rows mirrors the adapter, so the
                        // same index applies, and the bounds check stops an index past its end.
                        int selectedPosition = resultList.getSelectedPosition();
                        if (selectedPosition < rows.size()) {
                            SearchRow row = rows.get(selectedPosition);
                            String code = row.rowTag;
                            RowState state = rowStates.get(code);
                            if (null != keywordItem && state != null) {
                                int offset = state.loadedCount;
                                // The stored count must also be a multiple of ten; otherwise the
                                // group counts as fully loaded and no request is sent.
                                if (offset % 10 != 0) return;
                                Logger.log("TextSearchResultFragment", "load more is running now");
                                SearchPresenter searchPresenter = (SearchPresenter) presenter;
                                String suggestId = keywordItem.getId();
                                // Set before the request so further selections near the end of a
                                // row are ignored until onRowDataLoaded clears it.
                                searchPresenter.loading = true;
                                SuggestRequestParams params = new SuggestRequestParams();
                                AppConfig config = AppConfig.getInstance();
                                int searchType = TextUtils.isEmpty(suggestId) ? 1 : 2;
                                String encodedKeyword;
                                try {
                                    encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    encodedKeyword = keyword;
                                }
                                params.put("keyword", encodedKeyword);
                                params.put("code", code);
                                // The next page starts at the count loaded so far; with 10 loaded,
                                // from is 10, while to is always 20.
                                params.put("from", offset);
                                // As in the first search, the keyword is encoded and the language
                                // is the current one.
                                params.put("to", 20);
                                params.put("suggestId", suggestId);
                                params.put("searchType", searchType);
                                params.put("language", AppConfig.getInstance().language);
                                params.put("zone", config.zone);
                                params.put("dnum", device.AppConfig.getInstance().dnum);
                                params.put("clientType", config.clientType);
                                params.put("appName", "movieArk_android");
                                // Uses the load-more endpoint; the callback carries the group code
                                // so the reply can be applied to that group's row.
                                String url = ApiUrls.SEARCH_LOAD_MORE + params;
                                // Unlike the first search, this URL is logged in plain form.
                                Logger.log("SearchPresenter", "load more url = " + url);
                                HttpClientUtils.get(url, new LoadMoreCallback(searchPresenter, code));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRowUnbound(Presenter.ViewHolder rowViewHolder) {
        // Only rows from CustomListRowPresenter carry a tag to look up.
        if (rowViewHolder instanceof CustomListRowPresenter.ListRowViewHolder) {
            String code = ((CustomListRowPresenter.ListRowViewHolder) rowViewHolder).rowTag;

            RowState state = rowStates.get(code);
            Logger.log("TextSearchResultFragment", "un bind item : " + state);
            if (state != null) {
                // Resets the loaded count to the group's size as first added by addRow; the next
                // load-more uses this count as its offset and needs it to be a multiple of ten.
                state.loadedCount = state.totalCount;
            }
        }
    }

    @Override
    public void onSearchResult(SearchData data, String keyword) {
        postOnMain(() -> {
            // Error code 1000 is the only response treated as a result, and only while the
            // fragment is added.
            if (data != null && data.getErrorCode() == 1000 && isAdded()) {
                noResultTip.setVisibility(View.GONE);
                // This local list shadows the rows field; addRow still adds to the field.
                List<SearchRowInfo> rows = data.getResult();
                // An empty or missing result list shows the no-result tip, the same as a failed
                // response.
                if (rows != null && rows.size() > 0) {
                    for (SearchRowInfo row : rows) {
                        addRow(row, false);
                    }
                } else {
                    noResultTip.setVisibility(View.VISIBLE);
                }
            } else {
                noResultTip.setVisibility(View.VISIBLE);
            }

            // The container is shown in every case, results or not.
            if (loadCallback != null) {
                loadCallback.showFragmentContainer();
            }
        });
    }

    @Override
    public void onSearchError(Exception e) {
        postOnMain(() -> {
            // An IOException shows the network error text, any other exception the data failure
            // text; the keyword line is then hidden behind the no-network tips.
            if (e instanceof IOException) {
                noNetworkText.setText(ResString.network_error);
            } else {
                noNetworkText.setText(ResString.fail_to_obtain_mode_data);
            }
            searchKeywordView.setVisibility(View.GONE);
            noInternetTips.setVisibility(View.VISIBLE);
            if (loadCallback != null) {
                loadCallback.showFragmentContainer();
            }
        });
    }

    /**
     * Adds one result group to the list. remove is true for load-more results, whose first new row
     * then gets no header. Show types other than 1 and 2 get a state but no row.
     */
    public final void addRow(SearchRowInfo row, boolean remove) {
        List<SearchItemInfo> items = row.getItem();
        ColumnInfo2 header = new ColumnInfo2(row.getType());
        header.textSize = (int) getResources().getDimension(ResDimen.search_result_header_text_size);
        header.fontFamily = "Roboto-Regular";
        header.textColor = ContextCompat.getColor(getContext(), ResColor.twenty_percent_alpha_white);
        header.paddingLeft = (int) getResources().getDimension(ResDimen.search_header_left_padding);

        for (SearchItemInfo itemInfo : items) {
            // Every item takes the group's item type, which the click handler uses to choose actor
            // or media details.
            itemInfo.setItemViewType(row.getItemType());
            itemInfo.setMediaType(row.getShowType());
            // Column index is one-based within the group, counted before splitting; in a split
            // group of 12, the items in the third row get columns 11 and 12.
            itemInfo.setColumnIndex(items.indexOf(itemInfo) + 1);
            // Row index is the number of rows already in the adapter plus one, so every row split
            // from one group shares the index of its first row.
            itemInfo.setRowIndex(rowAdapter.size() + 1);
        }
        RowState rowState = new RowState();
        // A new group starts with loaded and total counts both equal to its item count; a call for
        // a code already present replaces that state with these counts.
        rowState.loadedCount = items.size();
        rowState.code = row.getCode();
        rowState.showType = row.getShowType();
        rowState.totalCount = items.size();
        rowStates.put(row.getCode(), rowState);
        if (row.getShowType() == 1) {
            // Show type 1 puts the whole group into one row with the header.
            SearchRow searchRow = new SearchRow(items, header);
            searchRow.rowTag = row.getCode();
            rowAdapter.add(searchRow);
            rows.add(searchRow);
        } else if (row.getShowType() == 2) {
            // 每5个条目拆成一行，只有第一行带标题
            int totalCount = items.size();
            // Example: 12 items give 3 rows, holding items 0-4, 5-9 and 10-11. Fewer than 5 items
            // still make one row.
            totalItemCount += totalCount;
            int rowCount = totalCount / 5 == 0 ? 1 : (totalCount + 4) / 5;
            for (int i = 1; i <= rowCount; i++) {
                List<SearchItemInfo> itemInfos = new ArrayList<>();
                int start = (i - 1) * 5;
                int end = i * 5;
                for (int j = start; j < end && j < totalCount; j++) {
                    itemInfos.add(items.get(j));
                }
                SearchRow searchRow;
                // Only the first row of a new group gets the header; later rows of a split and
                // rows appended by load-more get none.
                if (i == 1 && !remove) {
                    searchRow = new SearchRow(itemInfos, header);
                } else {
                    searchRow = new SearchRow(itemInfos, null);
                }
                searchRow.rowTag = row.getCode();
                // Records this as the latest split group, which decides where onRowDataLoaded puts
                // later results.
                currentCode = row.getCode();
                searchRow.expanded = true;
                rows.add(searchRow);
                rowAdapter.add(searchRow);
            }
        }
    }

    @Override
    public void onRowDataLoaded(String code, SearchLeftRowInfo result) {
        // Results are applied on the UI thread, since they change adapters shown on screen.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RowState rowState = rowStates.get(code);
                // Results for the latest split group become new rows of five without a header,
                // through addRow; the early return skips the in-row append below.
                if (TextUtils.equals(currentCode, code)) {
                    if (result.getResult() != null && result.getResult().size() > 0) {
                        SearchRowInfo rowInfo = new SearchRowInfo();
                        rowInfo.setCode(code);
                        rowInfo.setShowType(2);
                        rowInfo.setItem(result.getResult());
                        rowInfo.setItemType(1);
                        addRow(rowInfo, true);
                    }
                    ((SearchPresenter) presenter).loading = false;
                    return;
                }

                if (rowState != null) {
                    ArrayObjectAdapter adapter = rowState.adapter;
                    // Nothing is appended when the row has no state or was never bound; the flag
                    // is still cleared below.
                    if (adapter != null) {
                        // New items go after the ones the adapter already shows. Their column
                        // indexes continue the one-based indexes set in addRow.
                        int offset = adapter.size();
                        if (result.getResult() != null) {
                            List<SearchItemInfo> itemsInfo = result.getResult();
                            // Example: 10 items shown and 10 returned give a loaded count of 20
                            // and columns 11 to 20 for the new items.
                            rowState.loadedCount = offset + result.getResult().size();
                            // The existing first item gives the row index, which every new item
                            // copies.
                            int rowIndex = ((SearchItemInfo) adapter.get(0)).getRowIndex();
                            for (SearchItemInfo item : itemsInfo) {
                                item.setItemViewType(result.getItemType());
                                item.setRowIndex(rowIndex);
                                item.setColumnIndex(offset + itemsInfo.indexOf(item) + 1);
                            }
                            // Inserted at the end, since offset is the current size.
                            adapter.addAll(offset, result.getResult());
                        }
                    }
                }
                ((SearchPresenter) presenter).loading = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logged only when no result was opened from this page.
        if (tracksBack) {
            Analytics.logEvent("app_search_voice_results_back");
        }
    }
}
