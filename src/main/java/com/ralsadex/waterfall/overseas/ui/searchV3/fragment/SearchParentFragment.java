/*
 * Drives a TV search screen that switches among an input panel (keyboard and microphone), two
 * loading overlays and a child result fragment placed in searchContainer. Typed text reaches
 * onSearchTextChanged, which waits 500 ms before suggestRunnable sends a suggestion request whose
 * reply is checked in onSuggestResult and shown in suggestWordList. Submitting text or clicking a
 * suggestion shows loadingView and puts a TextSearchResultFragment in the container; a voice
 * submission puts a VoiceSearchResultFragment there and shows voiceSearchLoading after 2 s.
 * handleKeyEvent routes the back key to undo whichever state is showing, and showFragmentContainer
 * hides every overlay to reveal the results. initView must run before the other methods, since
 * they use the views it looks up.
 */
package com.ralsadex.waterfall.overseas.ui.searchV3.fragment;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.base.BaseFragment;
import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem;
import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordResult;
import com.ralsadex.waterfall.uiwidget.AutoNewLineTextListView;
import com.ralsadex.waterfall.uiwidget.voice.SearchingView;
import com.ralsadex.waterfall.uiwidget.voice.VoiceInputSearchView;

import tv.launcher.resources.R;
import mvp.MvpPresenter;
import app.http.HttpClientUtils;
import app.core.module.main.api.ApiUrls;
import app.core.module.main.api.SuggestRequestParams;
import com.ralsadex.ff.component.overseahttp.http.sign.EncryptUtils;
import device.AppConfig;
import id.Logger;
import tv.launcher.overseas.app.ui.search.SuggestCallback;
import tv.launcher.overseas.app.ui.search.SuggestPresenter;
import tv.launcher.overseas.app.ui.search.view.SuggestView;
import tv.launcher.overseas.app.ui.search.result.SearchResultListener;
import tv.waterfall.common.ui.voice.AudioPermissionListener;
import tv.waterfall.common.ui.voice.SearchTextListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SearchParentFragment extends BaseFragment implements SearchTextListener, AudioPermissionListener, VoiceInputSearchView.SearchCallback, SuggestPresenter.SuggestPresenterView, SuggestView, SearchResultListener.ResultCallback {
    private static final String TAG = "SearchParentFragment";
    public VoiceInputSearchView voiceInputView;
    /**
     * 用于和搜索结果相关组件布局的容器
     */
    public FrameLayout searchContainer;
    /**
     * 去往文字搜索时 加载的动画页面
     */
    public LinearLayout loadingView;
    /**
     * 语音搜索后做搜索时 加载的动画页面
     */
    public SearchingView voiceSearchLoading;
    /**
     * 语音搜索的结果页面
     */
    public VoiceSearchResultFragment voiceSearchResultFragment;
    /**
     * 文字搜索的结果页面
     */
    public TextSearchResultFragment textSearchResultFragment;

    /**
     * Latest input text, trimmed; suggestRunnable reads it when it fires, and onSuggestResult
     * compares replies against it.
     */
    public String currentKeyword;
    public List<KeywordItem> keywordItems;
    public AutoNewLineTextListView suggestWordList;
    /**
     * Replaced by a new adapter on each accepted suggestion reply; null until the first one.
     */
    public KeywordSuggestAdapter keywordAdapter;

    /**
     * 当控制器上点击返回键时，回到输入页面
     */
    public final void resetToSearchInput() {
        // Focus moves to the keyboard view only once a text result fragment is attached, so after
        // a voice-only search the caller must place focus itself, as the voice back branch does
        // with micButton.
        voiceInputView.setVisibility(View.VISIBLE);
        if (textSearchResultFragment != null && textSearchResultFragment.isAdded()) {
            voiceInputView.keyboardSearchView.requestFocus();
        }
        searchContainer.setVisibility(View.GONE);
    }

    /**
     * 响应键码事件：<br/>
     * 1.若在搜索结果页，返回键 ： 回到搜索入口;<br/>
     * 2.若在搜索加载页，返回键 ： 取消加载，回到搜索入口;<br/>
     * 3.若在搜索入口页，键码事件 ： 事件上抛
     */
    @Override
    public boolean handleKeyEvent(KeyEvent event, boolean isScrolling, boolean isIdle) {
        int keyCode = event.getKeyCode();
        Logger.debug(TAG, "keyCode :" + keyCode + " Action :" + event.getAction());
        // Every key code is recorded on an attached text result fragment before any branch below
        // can consume the event.
        if (textSearchResultFragment != null && textSearchResultFragment.isAdded()) {
            textSearchResultFragment.currentKeyCode = keyCode;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Any back press cancels a pending voiceLoadingRunnable, so the voice overlay cannot
            // appear after the user has already left.
            removeTask(voiceLoadingRunnable);
        }

        //返回键 进入到搜索的结果加载页面
        if (keyCode == KeyEvent.KEYCODE_BACK && voiceSearchLoading.getVisibility() == View.VISIBLE
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            voiceSearchLoading.setVisibility(View.GONE);
            resetToSearchInput();
            voiceInputView.micButton.requestFocus();
            voiceSearchResultFragment.loadCallback = null;
            return true;
        }
        //返回键 处理  从 文字搜索结果输出页面 回到 文字输入页
        if (keyCode == KeyEvent.KEYCODE_BACK && searchContainer.getVisibility() == View.VISIBLE) {
            // Only ACTION_DOWN is consumed here; ACTION_UP falls through to the loadingView check
            // and otherwise returns false.
            if (isAdded() && !isHidden() && (searchContainer.getVisibility()==View.VISIBLE )) {
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    resetToSearchInput();
                    return true;
                }
            }
        }

        // While the text loading view shows, D-pad keys are swallowed so focus cannot move beneath
        // it; back on ACTION_DOWN cancels the load like the voice branch, and every other key
        // returns false.
        if (loadingView.getVisibility() == View.VISIBLE) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        loadingView.setVisibility(View.GONE);
                        resetToSearchInput();
                        voiceInputView.keyboardSearchView.requestFocus();
                        textSearchResultFragment.loadCallback = null;
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;

        }

        // Returning false leaves the event to the caller, which is how keys on the input page are
        // passed up.
        return false;
    }

    @Override
    public void showFragmentContainer() {
        // Cancelling the pending voice runnable keeps the voice overlay from covering results that
        // arrived within its 2 s delay.
        removeTask(voiceLoadingRunnable);
        loadingView.setVisibility(View.GONE);
        voiceSearchLoading.setVisibility(View.GONE);
        voiceInputView.setVisibility(View.GONE);
        searchContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public MvpPresenter createPresenter() {
        return new SuggestPresenter();
    }


    @Override
    public void initView(View view) {
        // 搜索入口组合控件
        voiceInputView = view.findViewById(R.id.icon_microphone);
        voiceInputView.setTextChangedListener(this);
        voiceInputView.setAudioPermissionRequester(this);
        voiceInputView.setCallback(this);
        // 向上移动焦点时停留在自身
        voiceInputView.setId(View.generateViewId());
        voiceInputView.setNextFocusUpId(voiceInputView.getId());
        voiceInputView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // 加载动画页面
        loadingView = view.findViewById(R.id.loading);
        loadingView.setVisibility(View.GONE);

        // 搜索结果的容器（语音和文字）
        searchContainer = view.findViewById(R.id.fragment_container_search_selector);
        searchContainer.setVisibility(View.GONE);

        // 推荐关键词的容器
        suggestWordList = view.findViewById(R.id.suggest_word);
        suggestWordList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Without a speech recognizer the list gets new FrameLayout parameters built from the
        // no-voice dimensions, replacing any layout margins, and clipping is turned off so
        // children may draw past its bounds and padding.
        if (!SpeechRecognizer.isRecognitionAvailable(getContext())) {
            suggestWordList.setClipChildren(false);
            suggestWordList.setClipToPadding(false);

            int noVoiceStart = (int) getResources().getDimension(R.dimen.no_voice_start);
            int suggestWordEnd = (int) getResources().getDimension(R.dimen.suggest_word_end);
            int suggestWordTop = (int) getResources().getDimension(R.dimen.suggest_word_top_no_voice);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = noVoiceStart;
            layoutParams.rightMargin = suggestWordEnd;
            layoutParams.topMargin = suggestWordTop;
            suggestWordList.setLayoutParams(layoutParams);

            int noVoiceLeft = (int) getResources().getDimension(R.dimen.no_voice_suggest_left);
            // The 2 values are raw pixels, not dimension resources.
            suggestWordList.setPadding(noVoiceLeft, 2, 2 ,2);
        }

        // 搜索进度动画页面
        voiceSearchLoading = view.findViewById(R.id.voice_search_loading);

        ((SuggestPresenter) presenter).view = this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_parent;
    }

    @Override
    public void onSearchTextChanged(String keyword) {
        Logger.debug(TAG, "Current String is :" + keyword);
        currentKeyword = keyword;
        // Each change removes the pending request and reposts it 500 ms later, so typing "abc"
        // quickly sends one request for "abc" instead of three, while old suggestions are cleared
        // at once.
        removeTask(suggestRunnable);

        // 清空旧的推荐关键词并通知刷新
        if (keywordAdapter != null) {
            if (keywordAdapter.suggestWords != null) {
                keywordAdapter.suggestWords.clear();
            }
            if (keywordAdapter.view != null) {
                keywordAdapter.view.clear();
            }
        }

        if (currentKeyword != null) {
            currentKeyword = currentKeyword.trim();
        }

        // A null keyword only clears; an empty or blank string still schedules a request with an
        // empty keyword.
        if (keyword != null) {
            postDelayed(suggestRunnable, 500);
        }
    }

    /**
     * Reads currentKeyword when it runs, not when posted, and asks for results 0 to 10 with zone,
     * device number, language, client type and app name appended to SUGGEST_URL through the
     * params' string form. SuggestCallback gets the unencoded keyword so the reply can be matched
     * against currentKeyword.
     */
    public Runnable suggestRunnable = () -> {
        SuggestPresenter presenter = (SuggestPresenter) this.presenter;
        String keyword = currentKeyword;
        String language = AppConfig.getInstance().language;
        SuggestRequestParams requestParams = new SuggestRequestParams();

        AppConfig config =AppConfig.getInstance();
        String encodedKeyword ;
        try {
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedKeyword = keyword;
        }

        requestParams.add("zone", config.zone);
        requestParams.add("keyword", encodedKeyword);
        requestParams.add("from", String.valueOf(0));
        requestParams.add("to", String.valueOf(10));
        requestParams.add("dnum", device.AppConfig.getInstance().dnum);
        requestParams.add("language", language);
        requestParams.add("client_type", config.clientType);
        requestParams.add("appName", "movieArk_android");

        String url = ApiUrls.SUGGEST_URL + requestParams;
        // The URL is logged only after passing through EncryptUtils.encrypt.
        Logger.debug("SuggestKeyWordPresenter", "Keyword url = " + EncryptUtils.encrypt(url));

        HttpClientUtils.get(url, new SuggestCallback(presenter, keyword));
    };

    /**
     * Creates a new fragment on every call and replaces whatever result fragment the container
     * held; loadCallback is set before commit, which attaches the fragment later, not immediately.
     */
    public final void showTextSearchResult(String keyword, String id) {
        textSearchResultFragment = new TextSearchResultFragment();
        textSearchResultFragment.loadCallback = this;
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putString("keyId", id);
        textSearchResultFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_search_selector, textSearchResultFragment).commit();
    }

    /**
     * Posted 2 s after a voice submission; shows the voice overlay, stops voice input and hides
     * the input panel. Back presses and showFragmentContainer cancel it.
     */
    private final Runnable voiceLoadingRunnable = () -> {
        voiceSearchLoading.setVisibility(View.VISIBLE);
        voiceInputView.stopVoiceInput();
        voiceInputView.setVisibility(View.GONE);
    };

    @Override
    public void onSearchSubmitted(String searchKeyword, VoiceInputSearchView.SearchType searchType) {
        Log.d(TAG, "searchKeyword: " + searchKeyword + " && searchType:" + searchType);
        // The two search types are handled separately; any other SearchType does nothing.
        if (searchType == VoiceInputSearchView.SearchType.TYPE_IME_INPUT) {
            loadingView.setVisibility(View.VISIBLE);
            showTextSearchResult(searchKeyword, "");
        }
        if (searchType == VoiceInputSearchView.SearchType.TYPE_VOICE_INPUT) {
            suggestWordList.setVisibility(View.GONE);
            voiceSearchResultFragment = new VoiceSearchResultFragment();
            voiceSearchResultFragment.loadCallback = this;
            Bundle backDatas = new Bundle();
            backDatas.putString("keyword", searchKeyword);
            voiceSearchResultFragment.setArguments(backDatas);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_search_selector, voiceSearchResultFragment).commit();
            // Removing before reposting leaves at most one pending overlay task when voice
            // searches arrive in quick succession.
            removeTask(voiceLoadingRunnable);
            postDelayed(voiceLoadingRunnable, 2000);
        }
    }


    @Override
    public void onKeywordClick(KeywordItem item) {
        loadingView.setVisibility(View.VISIBLE);
        // A clicked suggestion follows the typed path but also passes the item's id as keyId,
        // where typed searches pass "".
        showTextSearchResult(item.getWord(), item.getId());
    }

    @Override
    public void onSuggestResult(KeywordResult keywordResult, String keyword) {
        // Drops replies for outdated input, e.g. a reply for "ab" arriving after the user typed
        // "abc", and also drops null results or replies after the fragment is detached.
        if (TextUtils.equals(currentKeyword, keyword)) {
            if (keywordResult != null && isAdded()) {
                // postOnMain makes the adapter swap and spacing changes run on the main thread
                // whichever thread delivered the reply.
                postOnMain(() -> {
                    keywordItems = keywordResult.getResult();
                    keywordAdapter = new KeywordSuggestAdapter();
                    keywordAdapter.suggestWords = keywordItems;
                    suggestWordList.setAdapter(keywordAdapter);
                    //action为设置横向和纵向分别相隔的间距
                    int space = (int) getResources().getDimension(R.dimen.suggest_word_horizon_space);
                    suggestWordList.setItemHorizontalSpace(space);
                    suggestWordList.setItemVerticalSpace(space);
                    suggestWordList.setVisibility(View.VISIBLE);
                });
            } else {
                Logger.debug(TAG, "no matching result");
            }
        }
    }

    /**
     * 隐藏推荐关键词列表
     */
    @Override
    public void onVoiceInputRequested() {
        suggestWordList.setVisibility(View.GONE);
    }


    /**
     * Holds the current suggestion list; getCount treats a null list as empty, and getFragment
     * exposes the enclosing fragment.
     */
    public class KeywordSuggestAdapter extends AutoNewLineTextListView.Adapter {
        public List<KeywordItem> suggestWords;

        @Override
        public int getCount() {
            return suggestWords != null ? suggestWords.size() : 0;
        }

        public SearchParentFragment getFragment() {
            return SearchParentFragment.this;
        }
    }


    //动态权限申请
    @Override
    public void requestAudioPermission() {
        // 121 is the request code the grant result comes back with in the activity's permission
        // callback.
        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 121);
    }

}
