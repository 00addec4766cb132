/*
 * Shows one media item's detail page as a vertical leanback row list: a detail row that hosts the
 * player and, when recommendations arrive, a second recommend row. loadData reads the media id and
 * viewing context from a launch URI's query parameters or from intent extras, and finishes the
 * activity when no id is found. It then sets up the row adapter and the shared full-screen, mask
 * and animation controllers, which adapterListener attaches to the detail view when that view is
 * created. loadMediaDetail submits a MediaDetailRequestTask whose callback goes through the
 * MediaDetailPresenter; results come back on the main thread through postMediaDetail,
 * showRecommend and onLoadError. onResume decides whether to reload, using the empty-adapter
 * state, the needRefresh flag set by account and purchase events, and an expired pay
 * authorization, while onPause and onResume stop and resume the Playable rows.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.RecommendData;
import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.bean.pay.PayAuthInfo;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.leanback.CustomListRowPresenter;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;
import com.ralsadex.waterfall.overseas.player.v2.VideoPlayFragment;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectActivity;

import privacy.PrivacyManager;

import row.DataRow;

import id.Logger;
import util.TaskExecutor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import payment.AuthState;
import billing.BaseConfigSource;
import payment.PurchaseListener;

import mediadetail.ActivityScreenListener;
import app.mediadetail.ConfigSubscriber;
import mediadetail.FullScreenTipCallback;
import app.mediadetail.DialogStateChecker;
import app.videoplay.PlayerProxyImpl;
import mediadetail.ItemViewScreenListener;
import mediadetail.MediaDetailHelper;
import detail.DetailCallBack;
import app.mediadetail.MediaDetailPresenter;
import mediadetail.MediaDetailRequestTask;
import app.mediadetail.MediaDetailCallback;
import app.mediadetail.MediaDetailView;
import mediadetail.MediaListSelectedListener;
import mediadetail.ShowMediaDetailTask;

import app.usercenter.AccountListener;
import app.usercenter.UserServiceHolder;

import app.anim.AnimationManager;
import app.anim.MaskManager;

import app.dralevik.FullScreenGuideManager;

import fullscreen.FullScreenController;
import fullscreen.ScreenLayout;

import analytics.AnalyticsHelper;

import mvp.BasePresenter;

import config.UrlConfig;

import config2.ConfigCache;

import common.DateUtils;

import history.PlayHistory;

import database.OrderDbHelper;

import widget.RowView;

import playback.Playable;

import uitask.UiTask;

/**
 * Registers itself as account, purchase-auth and privacy listener in onCreate and removes all
 * three in onDestroy, so these callbacks only arrive while the activity exists.
 */
public class MediaDetailActivity extends BaseActivity implements CustomListRowPresenter.RowEventListener,
        CustomListRowPresenter.RowItemSelectedListener, MediaDetailView, AccountListener, PurchaseListener,
        PrivacyManager.StatusListener, DetailCallBack {

    public static final int NO_VALUE = 0;

    /**
     * loadData finishes the activity if this is still empty after both the URI path and the extras
     * path have been tried.
     */
    public String mediaId = "";
    /**
     * readMediaExtras overwrites this with the extra_id extra, so the "0" default survives only on
     * the URI path when the URI already carries a media id.
     */
    public String extraId = "0";

    public String mediaLevel;
    public boolean isFromSearch;
    public String licenseId;
    public String licenseName;
    public String tabId;
    public String tabName;
    public String columnId;
    public String videoPackageId;
    public String columnName;
    /**
     * Set to 12 for a URI launch that carries a media id, otherwise read from the "from" extra
     * with 3 as default, and passed on to MediaDetailCallback.
     */
    public int from;
    /**
     * Set true by both onPause and onStop and back to false in onResume after the privacy check;
     * addRecommendRow adds nothing while it is true.
     */
    public boolean isPaused;
    /**
     * Row adapter behind the list; an empty adapter makes onResume reload, and every
     * loadMediaDetail clears it first.
     */
    public ArrayObjectAdapter adapter;
    public String appTabTitle;
    public String appColumnTitle;
    /**
     * Set by purchase, login and logout callbacks and cleared by loadMediaDetail, so each such
     * event causes exactly one reload on the next onResume.
     */
    public boolean needRefresh = false;
    public String appContentSource = "0";
    public String posterUrl;
    /**
     * Wall-clock milliseconds; stopTime stays 0 until the first onStop, and onResume only triggers
     * the expiry reload when stopTime is above 0.
     */
    public long resumeTime;
    public long stopTime;
    /**
     * Resolved in three steps: the episode extra sets these in readMediaExtras, a play-history
     * entry for the media id overrides them in loadData, and seasonNumExtra/episodeNumExtra
     * override both in loadMediaDetail.
     */
    public int seasonNum;
    public int episodeNum;
    /**
     * Both start at -1, which readMediaExtras also gives for a missing extra. Only when both
     * are not -1 do they override seasonNum and episodeNum.
     */
    public int seasonNumExtra = -1;
    public int episodeNumExtra = -1;
    /**
     * Created anew by adapterListener whenever a detail row view is created; stays null until
     * then, which dispatchKeyEvent checks.
     */
    public VideoPlayFragment playFragment;
    public CustomVerticalGridView recyclerView;
    public MediaDetailItemView itemView;
    public AnimationManager recommendController;
    public FullScreenGuideManager liveAdController;
    public FullScreenController fullScreenController;
    /**
     * Episode passed in by the caller; handleEpisodeData applies it to the detail view once that
     * view exists.
     */
    public SingleEpisode episode;
    public RecommendData recommendData;
    /**
     * On the URI path this is overwritten by the sourceOfPlay query parameter, which
     * Uri.getQueryParameter returns as null when absent; it is handed to the play fragment as its
     * click source.
     */
    public String sourceOfPlay = "";

    /**
     * Kept in step with adapter for the rows added here; addRecommendRow only appends when this
     * list holds exactly one row.
     */
    public ArrayList<DataRow> rowList;
    /**
     * Maps a row's rowTag to its RowView so onRowBound can hand that view the row's adapter.
     */
    public HashMap<String, RowView> itemViewMap;
    public MaskManager pageController;
    public LottieAnimationView loadingAnim;
    /**
     * True only for a URI launch with a media id; onBackPressed then opens the main activity if it
     * is not already running.
     */
    public boolean launchedFromExternal;
    public View leftMask;
    public ImageView defaultVideoImg;
    public TCLTextView fullScreenCountTip;
    public FrameLayout playContainer;
    public LinearLayout noInternetTips;
    public TextView noNetworkText;

    public boolean isWaterfall;
    public String bigImgUrl;
    public int posterWidth;
    public int posterHeight;
    public String subjectId;
    public String subjectName;
    public String columnsPosition;
    public String tabIndex;
    public boolean isLaunchFullScreen;
    public String blockId;
    public MediaDetail mediaDetail;

    /**
     * Minimal launch with only id and level, so readMediaExtras falls back to its defaults for
     * everything else, for example from 3 and a 180 by 320 poster.
     */
    public static void start(Context context, String videoId, String mediaLevel) {
        Intent intent = new Intent(context, MediaDetailActivity.class);
        intent.putExtra("extra_media_id", videoId);
        intent.putExtra("extra_media_level", mediaLevel);
        context.startActivity(intent);
    }

    /**
     * 跳转媒资详情页
     * @param context 页面上下文
     * @param videoId 视频ID
     * @param isFromSearch 是否来自搜索
     * @param posterUrl 预览封面图地址
     * @param posterWidth 图片宽度
     * @param posterHeight 图片高度
     * @param mediaLevel 内容等级
     * @param isLaunchFullScreen App跳转时是否直接全屏播放
     */
    public static void startMediaDetail(Context context, String videoId, boolean isWaterfall,
                                        boolean isFromSearch, String posterUrl, String bigImgUrl,
                                        int posterWidth, int posterHeight, String mediaLevel, String nativeId,
                                        String licenseId, String licenseName, String tabId, String tabName,
                                        String columnId, String columnName, int from, String blockId,
                                        String appTabTitle, String appColumnTitle, String appContentSource,
                                        String subjectId, String subjectName, String videoPackageId,
                                        String tabIndex, String columnsPosition, boolean isLaunchFullScreen,
                                        SingleEpisode episode, int episodeNum, int seasonNum) {
        Logger.d("MediaDetailActivity", "StartMediaDetail");
        // Every argument is copied into an extra whose key readMediaExtras reads back, so a key
        // changed here must be changed there too.
        Intent intent = new Intent(context, MediaDetailActivity.class);
        intent.putExtra("extra_id", nativeId);
        intent.putExtra("extra_media_id", videoId);
        intent.putExtra("extra_is_waterfall", isWaterfall);
        intent.putExtra("extra_is_from_search", isFromSearch);
        intent.putExtra("extra_poster_url", posterUrl);
        // Left out when null; getStringExtra then returns null on the reading side anyway.
        if (bigImgUrl != null) {
            intent.putExtra("extra_big_img_url", bigImgUrl);
        }
        intent.putExtra("extra_poster_width", posterWidth);
        intent.putExtra("extra_poster_height", posterHeight);
        intent.putExtra("extra_media_level", mediaLevel);
        intent.putExtra("license_id", licenseId);
        intent.putExtra("license_name", licenseName);
        intent.putExtra("extra_tab_name", tabName);
        intent.putExtra("extra_tab_id", tabId);
        intent.putExtra("extra_column_id", columnId);
        intent.putExtra("extra_column_name", columnName);
        intent.putExtra("from", from);
        intent.putExtra("blockId", blockId);
        intent.putExtra("app_tab_title", appTabTitle);
        intent.putExtra("app_column_title", appColumnTitle);
        intent.putExtra("app_content_source", appContentSource);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        intent.putExtra("video_package_id", videoPackageId);
        intent.putExtra("tab_index", tabIndex);
        intent.putExtra("columns_position", columnsPosition);
        intent.putExtra("is_launch_full_screen", isLaunchFullScreen);
        // Read back with getParcelableExtra, and the activity's season and episode start from this
        // episode when it is not null.
        intent.putExtra("request_data_key_episode", episode);
        // The season/episode override in loadMediaDetail only applies when both of these are not
        // -1; passing -1 for either one disables it.
        intent.putExtra("extra_episode_num", episodeNum);
        intent.putExtra("extra_season_num", seasonNum);
        context.startActivity(intent);
    }

    /**
     * 跳转媒资详情页
     *
     * @param context    启动Activity的context
     * @param videoId    视频id
     * @param isFromSearch 是否来自搜索
     * @param posterUrl  预览封面图地址
     * @param posterWidth 图片宽度
     * @param posterHeight 图片高度
     * @param mediaLevel 内容等级
     * @param isLaunchFullScreen  App跳转时是否直接全屏播放
     */
    public static void startWithLevel(Context context, String videoId, boolean isFromSearch, String posterUrl,
                                      int posterWidth, int posterHeight, String mediaLevel, String nativeId, String licenseId, String licenseName, String tabId,
                                      String tabName, String columnId, String columnName, int from, String blockId, String appTabTitle, String appColumnTitle,
                                      boolean isLaunchFullScreen) {
        // Fills the arguments this overload lacks: isWaterfall false, no big image,
        // appContentSource "0", empty subject/package/tab strings, no episode and -1 for both
        // numbers, so no season override happens.
        startMediaDetail(context, videoId, false, isFromSearch, posterUrl, null, posterWidth, posterHeight, mediaLevel, nativeId, licenseId, licenseName, tabId,
                tabName, columnId, columnName, from, blockId, appTabTitle, appColumnTitle, "0", "", "","","",
                "", isLaunchFullScreen, null, -1, -1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_media_detail;
    }

    @Override
    public final void loadData() {
        // Created before the intent checks, so callbacks that touch rowList or itemViewMap find
        // them even when the activity finishes early.
        rowList = new ArrayList<>();
        itemViewMap = new HashMap<>();
        noInternetTips = findViewById(R.id.no_internet_tips);
        playContainer = findViewById(R.id.media_play_container);
        leftMask = findViewById(R.id.left_mask);
        defaultVideoImg = findViewById(R.id.default_video_img_bg);
        fullScreenCountTip = findViewById(R.id.full_screen_count_tip);
        noNetworkText = findViewById(R.id.no_network_text);
        recyclerView = findViewById(R.id.media_list);
        loadingAnim = findViewById(R.id.loading_anim);
        recyclerView.setEnableChildRowHighLight(true);

        // Without an intent there is no media id to load, so the page closes right away.
        if (getIntent() == null) {
            finish();
            return;
        }
        Uri uri = getIntent().getData();
        // URI launch: only id, level and play source come from the query. If the id is there, the
        // extras are not read at all, so episode, full-screen launch and extraId keep their field
        // defaults.
        if (uri != null) {
            // 外部启动获取数据方式
            mediaId = uri.getQueryParameter("extra_media_id");
            mediaLevel = uri.getQueryParameter("extra_media_level");
            sourceOfPlay = uri.getQueryParameter("sourceOfPlay");
            if (!TextUtils.isEmpty(mediaId)) {
                launchedFromExternal = true;
                from = 12;
            }
            // A URI without a media id falls back to the intent extras, and launchedFromExternal
            // stays false.
            if (TextUtils.isEmpty(mediaId)) {
                readMediaExtras();
            }
        } else {
            // App启动获取数据方式
            readMediaExtras();
        }
        if (TextUtils.isEmpty(mediaId)) {
            finish();
            return;
        }

        // A play-history entry wins over the season and episode taken from the episode extra.
        VideoData history = PlayHistory.findByVideoId(mediaId);
        if (history != null) {
            seasonNum = history.getSeasonNum();
            episodeNum = history.getEpisodeNum();
        }
        Logger.d("MediaDetailActivity", "season : " + seasonNum
                + " episode = " + episodeNum);

        // 创建PresenterSelector并设置回调
        MediaDetailPresenterSelector presenterSelector = new MediaDetailPresenterSelector();
        presenterSelector.callBack = this;
        // From here on, the local ItemBridgeAdapter named adapter hides the field, so this.adapter
        // is the row ArrayObjectAdapter that the bridge wraps.
        adapter = new ArrayObjectAdapter(presenterSelector);

        // 创建适配器
        ItemBridgeAdapter adapter = new ItemBridgeAdapter();
        // 将内容添加到适配器中
        adapter.setAdapter(this.adapter);
        // 将适配器设置给RecyclerView
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildViewHolderSelectedListener(new MediaListSelectedListener(this));
        // Row view creation goes through adapterListener, which is where the player and
        // controllers are attached to the detail view.
        adapter.setAdapterListener(adapterListener);

        // Checked once while loading: offline shows the no-network tip and hides the list; nothing
        // here switches back when the network returns.
        if (DateUtils.isNetworkAvailable(this)) {
           noInternetTips.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noNetworkText.setText(R.string.network_error);
            noInternetTips.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // adapterListener dereferences these controllers when it wires up the detail view, so they
        // must exist before any row view is created.
        liveAdController = new FullScreenGuideManager(fullScreenCountTip);
        recommendController = new AnimationManager();
        recommendController.titleView = fullScreenCountTip;
        recommendController.badgeView = leftMask;
        pageController = new MaskManager(recyclerView, leftMask);

        // The controller resizes playContainer between two layouts; the listener added next
        // reports its screen changes back to this activity.
        fullScreenController = new FullScreenController(playContainer,
                new ScreenLayout(-1, -1, 0, 4, null),
                new ScreenLayout());
        fullScreenController.listeners.add(new ActivityScreenListener(this));
        Logger.d("MediaDetailActivity", "AppBaseConfig.INSTANCE.isFullScreenLaunch()" + isLaunchFullScreen);
        // isLaunchFullScreen only comes from extras, so a URI launch always starts in screen state
        // 0.
        fullScreenController.launchFullScreen = isLaunchFullScreen;
        fullScreenController.setScreenState(isLaunchFullScreen ? 1 : 0);
    }

    /**
     * Runs for every view holder the bridge creates. A detail view gets a fresh VideoPlayFragment
     * plus the shared controllers; a recommend view becomes the animation manager's right view.
     */
    public final ItemBridgeAdapter.AdapterListener adapterListener = new ItemBridgeAdapter.AdapterListener() {
        @Override
        public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onCreate(viewHolder);
            View view = viewHolder.itemView;
            Logger.d("MediaDetailActivity", "adapterListener onCreate " + view);
            if (view instanceof MediaDetailItemView) {
                itemView = (MediaDetailItemView) view;
                playFragment = new VideoPlayFragment();
                playFragment.customClickSource = sourceOfPlay;
                // The cover is taken from mediaDetail as it is at the moment the view is created.
                playFragment.coverUrl = MediaDetailHelper.getCoverUrl(mediaDetail);
                playFragment.coverView = defaultVideoImg;
                itemView.videoPlayFragment = playFragment;
                itemView.fullScreenController = fullScreenController;
                itemView.maskManager = pageController;
                itemView.animationManager = recommendController;
                itemView.guideManager = liveAdController;
                liveAdController.countDownListener = new FullScreenTipCallback(itemView);
                // The guide manager drives playback through a proxy over this fragment and the
                // full-screen controller, so it follows the current fragment.
                liveAdController.playerProxy = new PlayerProxyImpl(playFragment, fullScreenController);
                liveAdController.dialogChecker = new DialogStateChecker();
                // Both the item view and the fragment are told about full-screen changes through
                // the same controller that owns playContainer.
                fullScreenController.addListener(new ItemViewScreenListener(itemView));
                fullScreenController.addListener(playFragment);
                itemView.posterView = defaultVideoImg;
                itemView.playState = new state.PlayState();
                itemView.keyHandler = new tips.CountTipHelper(fullScreenCountTip, 5000L);
                itemView.animaView = new playback.AdViews(defaultVideoImg);
                itemView.playerController = new playback.PlayerController();
                recommendController.leftView = itemView;
                // Needs itemView assigned above; this is where the caller's episode is applied to
                // the new detail view.
                handleEpisodeData();
            } else if (view instanceof MediaDetailRecommendView) {
                recommendController.rightView = view;
            }
        }
    };

    /**
     * Wrapped in one try block: if any read throws, the fields after it keep their earlier values,
     * for example seasonNumExtra and episodeNumExtra stay -1 when the episode read fails.
     */
    public final void readMediaExtras() {
        try {
            extraId = getIntent().getStringExtra("extra_id");
            mediaId = getIntent().getStringExtra("extra_media_id");
            isWaterfall = getIntent().getBooleanExtra("extra_is_waterfall", false);
            isFromSearch = getIntent().getBooleanExtra("extra_is_from_search", false);
            posterUrl = getIntent().getStringExtra("extra_poster_url");
            posterWidth = getIntent().getIntExtra("extra_poster_width", 180);
            posterHeight = getIntent().getIntExtra("extra_poster_height", 320);
            mediaLevel = getIntent().getStringExtra("extra_media_level");
            licenseId = getIntent().getStringExtra("license_id");
            licenseName = getIntent().getStringExtra("license_name");
            tabId = getIntent().getStringExtra("extra_tab_id");
            tabName = getIntent().getStringExtra("extra_tab_name");
            columnId = getIntent().getStringExtra("extra_column_id");
            columnName = getIntent().getStringExtra("extra_column_name");
            // 3 is the default when the caller gave no "from" extra, as with start().
            from = getIntent().getIntExtra("from", 3);
            blockId = getIntent().getStringExtra("blockId");
            appTabTitle = getIntent().getStringExtra("app_tab_title");
            appColumnTitle = getIntent().getStringExtra("app_column_title");
            appContentSource = getIntent().getStringExtra("app_content_source");
            subjectId = getIntent().getStringExtra("subject_id");
            subjectName = getIntent().getStringExtra("subject_name");
            videoPackageId = getIntent().getStringExtra("video_package_id");
            tabIndex = getIntent().getStringExtra("tab_index");
            columnsPosition = getIntent().getStringExtra("columns_position");
            isLaunchFullScreen = getIntent().getBooleanExtra("is_launch_full_screen", false);
            bigImgUrl = getIntent().getStringExtra("extra_big_img_url");
            // Seeds seasonNum and episodeNum from the episode; loadData may still replace them
            // from play history.
            episode =  getIntent().getParcelableExtra("request_data_key_episode");
            if (episode != null) {
                seasonNum =  episode.getSeasonNum();
                episodeNum = episode.getEpisodeNum();
            }
            // -1 means the caller gave no number; loadMediaDetail needs both values to differ from
            // -1.
            episodeNumExtra = getIntent().getIntExtra("extra_episode_num", -1);
            seasonNumExtra = getIntent().getIntExtra("extra_season_num", -1);
            Logger.d("MediaDetailActivity", "getMediaExtra season : " + seasonNum
            + " episode = " + episodeNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideLoading() {
        // Only acts while the animation view is visible, so calling it again does nothing.
        if (loadingAnim != null && loadingAnim.getVisibility() == View.VISIBLE) {
            loadingAnim.cancelAnimation();
            loadingAnim.setVisibility(View.GONE);
        }
    }

    public final void loadMediaDetail() {
        // Explicit numbers from the launch win over history. Example: history says season 2
        // episode 5 and the extras say 1 and 3, so the request asks for season 1, episode 3.
        if (seasonNumExtra != -1 && episodeNumExtra != -1) {
            seasonNum = seasonNumExtra;
            episodeNum = episodeNumExtra;
        }
        Logger.d("MediaDetailActivity", "loadMediaDetail season : " + seasonNum + ",episode = " + episodeNum + ",mVideoId="
                + mediaId + ",level=" + mediaLevel);
        // The inherited presenter is the one made by createPresenter, so this cast holds.
        MediaDetailPresenter detailPresenter = (MediaDetailPresenter) presenter;
        Logger.d("MediaDetailPresenter", "getMediaDetailById :" + extraId + " " + mediaId);
        // One holder shared by the request task and its callback, so both refer to the same
        // request id for this load.
        AtomicReference<String> requestId = new AtomicReference<>("");
        MediaDetailCallback responseHandler = new MediaDetailCallback(detailPresenter, mediaId, requestId,
                mediaLevel, from);
        // The request is built from the values at call time, including UrlConfig.baseUrl; the
        // result comes back through responseHandler and the presenter.
        TaskExecutor.execute(new MediaDetailRequestTask(requestId, extraId, mediaId, seasonNum, episodeNum, mediaLevel,
                isWaterfall, videoPackageId, UrlConfig.baseUrl, responseHandler));
        // Clearing the rows leaves the adapter empty until results arrive, so an onResume before
        // then reloads again.
        if (adapter != null) {
            adapter.clear();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (loadingAnim != null) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
        }
        // Cleared only after the request has been submitted, so a purchase or login event arriving
        // later still forces the next reload.
        needRefresh = false;
    }

    public final void showRecommend(final RecommendData recommend) {
        // Adapter changes must happen on the main thread, so the data is stored and the row added
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Kept even when the row cannot be added yet; onResume calls addRecommendRow again
                // later.
                recommendData = recommend;
                addRecommendRow();
            }
        });
    }

    public final void addRecommendRow() {
        // Requires exactly one existing row. After the first add the size is 2, so the call from
        // every later onResume adds no duplicate.
        boolean addRecommend = recommendData != null && !isPaused && rowList != null && rowList.size() == 1;
        if (addRecommend) {
            ArrayList<Object> users = new ArrayList<>();
            users.add(recommendData);
            DataRow list = new DataRow(users, null);
            adapter.add(list);
            rowList.add(list);
        }
    }

    public final void postMediaDetail(final MediaDetail model) {
        // Posted to the main handler so the detail is shown on the UI thread whichever thread the
        // result came from.
        mainHandler.post(new ShowMediaDetailTask(this, model));
    }

    public final void onLoadError(Exception e) {
        Logger.d("MediaDetailActivity", "onLoadError :" + e.getMessage());
        // Runs the error handling on the UI thread through UiTask with mode 1.
        runOnUiThread(new UiTask(this, e, 1));
    }

    @Override
    public final void onPurchased(List<Purchase> purchases) {
        Logger.d("MediaDetailActivity", "processPurchase :" + purchases);
        // Only marks the page; the reload happens on the next onResume.
        needRefresh = true;
    }

    @Override
    public final void onPurchaseError(String message) {
        // A failed purchase is only logged; no refresh is scheduled.
        Logger.d("MediaDetailActivity", "onPurchaseError :" + message);
    }

    /**
     * A login (onSuccess) or logout (onFailure) at the user centre; either way, the next onResume
     * reloads the detail.
     */
    @Override
    public final void onSuccess() {
        Logger.d("MediaDetailActivity", "onUserLogin");
        needRefresh = true;
    }

    @Override
    public final void onFailure() {
        Logger.d("MediaDetailActivity", "onUserLogout");
        needRefresh = true;
    }

    @Override
    public final void onChildSelected2(ViewGroup parent, View view, int position, long id) {
    }

    @Override
    public final void onRowBound(Presenter.ViewHolder viewHolder, ArrayObjectAdapter rowAdapter, DataRow item) {
        // Rows are matched to their views by rowTag; a tag with no entry in itemViewMap is
        // ignored.
        String type = item.rowTag;
        RowView itemView = itemViewMap.get(type);
        if (itemView != null) {
            itemView.rowAdapter = rowAdapter;
        }
    }

    @Override
    public final void onRowUnbound(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final void onRowPositionChanged(Presenter parent, int position) {
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        Logger.d("MediaDetailActivity", "dispatchKeyEvent" + event);
        // Key handling order: the player gets the first chance in small-screen mode, then BACK on
        // the recommend row is handled here, and anything else goes to super.
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        if (playFragment != null && playFragment.isAdded()) {
            // The player only sees keys in small-screen mode and only when its fragment is
            // attached; a key it consumes goes no further.
            if (fullScreenController.isSmallScreen()) {
                if (playFragment.handleKeyEvent(event)) {
                    return true;
                }
            }
        }
        // Only the UP of BACK is handled here; returning true keeps it from super, so the activity
        // is not closed while focus is on the recommend row.
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (recyclerView.getSelectedPosition() == 1) {
                View view = recyclerView.getLayoutManager().findViewByPosition(1);
                boolean isLiveAdFullscreen = false;
                if (view instanceof MediaDetailRecommendView) {
                    MediaDetailRecommendView mediaDetailRecommendView = (MediaDetailRecommendView) view;
                    // Works out whether the focused recommend item is a live ad currently in full
                    // screen.
                    int selecPosition = mediaDetailRecommendView.recommendList.getSelectedPosition();
                    View recommendItemView = mediaDetailRecommendView.recommendList.getLayoutManager()
                            .findViewByPosition(selecPosition);
                    if (recommendItemView instanceof RecommendLiveAdView) {
                        isLiveAdFullscreen = ((RecommendLiveAdView) recommendItemView).isFullScreen();
                    }
                }
                // A live ad in full screen keeps focus where it is, but the BACK event is still
                // consumed.
                if (!isLiveAdFullscreen) {
                    setRecommendTitleStyle(false);
                    recyclerView.setSelectedPosition(0);
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final BasePresenter createPresenter() {
        // loadMediaDetail and onResume cast the inherited presenter field to this type.
        return new MediaDetailPresenter(this);
    }

    public final void setRecommendTitleStyle(boolean isZoomIn) {
        // findViewByPosition gives null for a row that is not laid out, so nothing happens when
        // the recommend row is not on screen.
        View view = recyclerView.getLayoutManager().findViewByPosition(1);
        if (view instanceof MediaDetailRecommendView) {
            MediaDetailRecommendView mediaRecommend = (MediaDetailRecommendView) view;
            // true enlarges the title and adds top and bottom padding; false shrinks it, removes
            // the padding and scrolls the list back to its first item if it has any children.
            if (isZoomIn) {
                mediaRecommend.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediaRecommend.getResources()
                        .getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_28sp_px));
                int paddingTop = (int) mediaRecommend.getResources()
                        .getDimension(R.dimen.recommend_title_padding_top);
                int paddingBottom = (int) mediaRecommend.getResources()
                        .getDimension(R.dimen.recommend_title_padding_bottom);
                mediaRecommend.titleView.setPadding(0, paddingTop, 0, paddingBottom);
            } else {
                mediaRecommend.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediaRecommend.getResources()
                        .getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_14sp_px));
                mediaRecommend.titleView.setPadding(0, 0, 0, 0);
                Logger.d("MediaRecommendView", "scrollRecommendDataToTop");
                if (mediaRecommend.recommendList != null && mediaRecommend.recommendList.getChildCount() > 0) {
                    mediaRecommend.recommendList.scrollToPosition(0);
                }
            }
            mediaRecommend.setShowComplete(isZoomIn);
        }
    }

    @Override
    public final void onVideoPrivacyAgreed() {
        // Only the detail row at position 0 reacts, and only if it is currently laid out.
        View view = recyclerView.getLayoutManager().findViewByPosition(0);
        if (view instanceof MediaDetailItemView) {
            MediaDetailItemView detailItemView = (MediaDetailItemView) view;
            detailItemView.onPrivacyAgreed();
            detailItemView.refreshDetail();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Episode pick result: the returned episode is applied only if play history already has a
        // record for its uniqueId.
        if (requestCode == EpisodeSelectActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing extra or a wrong type ends handling here, so the getParcelableExtra below
            // is known to give a SingleEpisode.
            if (data == null || !(data.getParcelableExtra("request_data_key_episode") instanceof SingleEpisode)) {
                return;
            }
            SingleEpisode episode =  data.getParcelableExtra("request_data_key_episode");
            View view = recyclerView.getLayoutManager().findViewByPosition(0);
            Logger.d("MediaDetailActivity", "current uniqueId = " + episode.getUniqueId());
            String uniqueId = episode.getUniqueId();
            // 查询播放历史，判断该剧集是否看过
            boolean iswatched = false;
            SQLiteDatabase database = OrderDbHelper.getInstance(LauncherApp.getInstance().application)
                    .getReadableDatabase();
            Cursor cursor = null;
            try {
                // The uniqueId is passed as a bound argument to the videoId=? selection; any
                // matching row counts as watched.
                cursor = database.query("HisTableName", null, "videoId=?",
                        new String[]{uniqueId}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    iswatched = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed in finally so a failed query does not leave it open; the
                // database is closed after that.
                if (cursor != null) {
                    cursor.close();
                }
            }
            database.close();
            Logger.d("MediaDetailActivity", "isWatched = " + iswatched);
            // An unwatched pick changes nothing on the page.
            if (view instanceof MediaDetailItemView && iswatched) {
                // Carries this page's package id into the episode before the detail view uses it.
                episode.setVideoPackageId(videoPackageId);
                ((MediaDetailItemView) view).changeSeasonEpisode(episode);
                ((MediaDetailItemView) view).refreshPlayOption(episode);
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // The branch for request code 102 with RESULT_OK expects pay_info to hold a
            // PayAuthInfo, because the cast below is unchecked.
            Logger.d("MediaDetailActivity", "onUsePay, refresh detail.");
            if (data != null) {
                Serializable paySerializableExtra = data.
                        getSerializableExtra("pay_info");
                if (paySerializableExtra != null) {
                    PayAuthInfo payInfo = (PayAuthInfo) paySerializableExtra;
                    // The auth info is only stored when both the detail and its pay info exist;
                    // otherwise it is dropped.
                    if (mediaDetail != null) {
                        Logger.d("MediaDetailActivity",
                                "pay info : " + mediaDetail.getPayInfo());
                        if (mediaDetail.getPayInfo() != null) {
                            mediaDetail.getPayInfo().setPayAuthInfo(payInfo);
                        }
                    }
                }
            }
            // The detail row is refreshed even when no pay info came back.
            View view = recyclerView.getLayoutManager().findViewByPosition(0);
            if (view instanceof MediaDetailItemView) {
                ((MediaDetailItemView) view).refreshDetail();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the page closes, an external launch with no running main activity starts the main
        // activity, so BACK does not leave the app.
        if (launchedFromExternal && !isActivityAlive(MainActivity.class.getCanonicalName())) {
            startMainActivity();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Added before super.onCreate so the screen stays on for the whole page.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        AnalyticsHelper.logSimpleEvent("app_hit_media");
        UserServiceHolder.getInstance().addAccountListener(this, this);
        AuthState.getInstance(getApplication()).addListener(this);
        PrivacyManager.getInstance().setStatusListener(this);
    }

    @Override
    public final void onDestroy() {
        Logger.d("MediaDetailActivity", "onDestroy");
        super.onDestroy();
        // Unhooks this activity from the presenter, paired with the listener removals below.
        if (presenter != null) {
            ((MediaDetailPresenter) presenter).view = null;
        }
        UserServiceHolder.getInstance().removeAccountListener(this, this);
        AuthState.getInstance(getApplication()).removeListener(this);
        // The privacy manager holds a single status listener, so it is cleared rather than
        // removed.
        PrivacyManager.getInstance().setStatusListener(null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not stored or read; the page keeps its current media id and only
        // re-checks privacy.
        showPrivacyIfNeeded(this);
    }

    @Override
    public final void onPause() {
        Logger.d("MediaDetailActivity", "onPause");
        super.onPause();
        isPaused = true;
        if (recyclerView != null) {
            // Only rows currently attached as children are stopped; detached rows are not visited.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt instanceof Playable) {
                    ((Playable) childAt).stop();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While privacy is not yet accepted, resume stops here: isPaused stays true and nothing
        // loads.
        if (isPrivacyNotShown()) {
            return;
        }

        isPaused = false;
        resumeTime = System.currentTimeMillis();
        // Base config is requested only while the cache is empty; the work is subscribed on the io
        // scheduler and observed on the main thread.
        if (ConfigCache.config == null) {
            MediaDetailPresenter detailPresenter = (MediaDetailPresenter) presenter;
            Logger.d("MediaDetailPresenter", "requestBaseConfig");
            Flowable.create(new BaseConfigSource(detailPresenter), BackpressureStrategy.ERROR)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new ConfigSubscriber());
        }
        // Reload when no rows are shown or needRefresh was set; otherwise check whether the pay
        // authorization ran out while the page was stopped.
        boolean setedData = adapter != null && adapter.size() != 0;
        boolean reloadData = !setedData || needRefresh;
        if (!reloadData && mediaDetail != null && mediaDetail.getPayInfo() != null) {
            PayAuthInfo authInfo = mediaDetail.getPayInfo().getPayAuthInfo();
            Logger.d("MediaDetailActivity", "time mill : " + resumeTime + ", " + stopTime);
            if (authInfo != null) {
                long leftTime = authInfo.getLeftTime();
                // 剩余授权时间已在离开页面期间耗尽时重新加载
                if (leftTime > 0 && leftTime <= resumeTime - stopTime) {
                    reloadData = stopTime > 0;
                    if (reloadData) {
                        Log.v("MediaDetailActivity", "reload data on expire situation");
                    }
                }
            }
        }
        if (reloadData) {
            loadMediaDetail();
        }
        // Adds a recommend row that arrived while the page was paused.
        addRecommendRow();
        if (recyclerView != null) {
            // Resumes the Playable rows that onPause stopped.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt instanceof Playable) {
                    ((Playable) childAt).resume();
                }
            }
        }
    }

    @Override
    public final void onStop() {
        Logger.d("MediaDetailActivity", "onStop");
        super.onStop();
        isPaused = true;
        // Recorded for the expiry check in onResume.
        stopTime = System.currentTimeMillis();
    }

    /**
     * Does nothing until both the detail view and a caller-supplied episode exist, so an episode
     * given without a detail view is not applied here.
     */
    private void handleEpisodeData() {
        Logger.d("MediaDetailActivity", "handleEpisodeData EpisodeNum" + episode);
        if (itemView == null || episode == null) {
            return;
        }
        Logger.d("MediaDetailActivity", "handleEpisodeData EpisodeNum=" + episode.getNumber() + "seasonNum=" + episode.getSeasonNum());
        itemView.changeSeasonEpisode(episode);
        itemView.refreshPlayOption(episode);
    }
}
