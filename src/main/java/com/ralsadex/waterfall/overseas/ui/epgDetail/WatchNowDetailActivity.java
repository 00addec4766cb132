/*
 * Detail screen for one media item. initView binds the views, reads media ids and a side-bar
 * target from the launching Intent, and shows a loading animation. It then starts a background
 * MediaDetailTask whose callback holds the WatchNowDetailPresenter. The two buttons launch
 * MediaPlayerActivity, one from the loaded mediaDetail and one from the Intent's side-bar media,
 * and each does nothing while its source is null. postUpdate hands UI refreshes to the main thread
 * through mainHandler, and onDestroy clears any pending posts.
 */
package com.ralsadex.waterfall.overseas.ui.epgDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.v2.MediaPlayerActivity;
import com.ralsadex.waterfall.overseas.player.v2.data.HomeInfo;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;
import com.ralsadex.waterfall.overseas.player.v2.data.VodMediaInfo;
import com.ralsadex.waterfall.overseas.ui.epgDetail.pressview.EpgToLivePlayView;
import com.ralsadex.waterfall.overseas.ui.epgDetail.pressview.EpgWatchNowView;

import config.AppConstants;

import util.ManufacturerUtil;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import id.Logger2;
import util.TaskExecutor;

import watchnow.MediaDetailCallback;
import watchnow.MediaDetailTask;
import watchnow.WatchNowDetailPresenter;
import watchnow.WatchNowDetailView;

import mvp.Presenter2;

public class WatchNowDetailActivity extends BaseActivity implements WatchNowDetailView, View.OnClickListener {

    /**
     * Default for the long extra extra_menu_start_time, so a missing extra gives 0.
     */
    public static final int DEFAULT_VALUE = (0);

    public ImageView backgroundView;

    public LinearLayout noInternetTips;
    public TextView noNetworkText;
    public LottieAnimationView loadingAnim;

    public LinearLayout epgDetailContent;

    public TextView mediaNameView;
    public ImageView videoLogoView;
    public TextView mediaTitleView;
    public TextView mediaTimeView;
    public TextView mediaGenresView;
    public TextView mediaClassificationView;
    public TextView mediaDescriptionView;

    public EpgWatchNowView watchNowToPlayLiveView;
    public EpgToLivePlayView watchNowToLivePlayView;

    public String mediaId;
    public String mediaIdExtra;
    public String mediaLevel;
    public boolean isProgram;
    public String posterUrl;
    public String titleImageUrl;

    public MediaDetail mediaDetail;
    public WaterfallMedia sideBarMedia;
    public long menuStartTime;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the display on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Drops any postUpdate runnable still queued so it cannot touch views after the activity
        // is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void initView(){
        backgroundView = (ImageView) findViewById(R.id.iv_bg);

        noInternetTips = (LinearLayout) findViewById(R.id.no_internet_tips);
        noNetworkText = (TextView) findViewById(R.id.no_network_text);
        loadingAnim = (LottieAnimationView) findViewById(R.id.loading_anim);

        epgDetailContent = (LinearLayout) findViewById(R.id.ll_epg_detail_content);
        // The detail content starts hidden while the data is loading.
        epgDetailContent.setVisibility(View.GONE);

        mediaNameView = (TextView) findViewById(R.id.media_name);
        videoLogoView = (ImageView) findViewById(R.id.video_logo);
        mediaTitleView = (TextView) findViewById(R.id.media_title);
        mediaTimeView = (TextView) findViewById(R.id.media_time);
        mediaGenresView = (TextView) findViewById(R.id.media_genres);
        mediaClassificationView = (TextView) findViewById(R.id.media_classification);
        mediaDescriptionView = (TextView) findViewById(R.id.media_description);

        watchNowToPlayLiveView = (EpgWatchNowView) findViewById(R.id.watch_now_to_play_live);
        watchNowToLivePlayView = (EpgToLivePlayView) findViewById(R.id.watch_now_to_live_play);
        watchNowToPlayLiveView.setOnClickListener(this);
        watchNowToLivePlayView.setOnClickListener(this);

        // Network state is checked once here; postUpdate repeats the same check later.
        if (!ManufacturerUtil.isNetworkAvailable(this)) {
            noNetworkText.setText(R.string.network_error);
            noInternetTips.setVisibility(View.VISIBLE);
        } else {
            noInternetTips.setVisibility(View.GONE);
        }

        // initData
        Intent intent = getIntent();
        // If reading an extra throws, the exception is only printed and later fields keep their
        // defaults (null, false or 0). The request below may then still run with null ids.
        try {
            mediaId = intent.getStringExtra("extra_id");
            mediaIdExtra = intent.getStringExtra("extra_media_id");
            mediaLevel = intent.getStringExtra("extra_media_level");
            isProgram = intent.getBooleanExtra("extra_media_is_program", false);
            posterUrl = intent.getStringExtra("extra_media_image_poster");
            titleImageUrl = intent.getStringExtra("extra_media_image_title");
            intent.getStringExtra("extra_media_menu_name");
            menuStartTime = intent.getLongExtra("extra_menu_start_time", DEFAULT_VALUE);
            sideBarMedia = (WaterfallMedia) intent.getParcelableExtra("extra_side_bar_target");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // request data
        if (loadingAnim != null) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
        }

        WatchNowDetailPresenter presenter = (WatchNowDetailPresenter) this.presenter;
        // Fails at once with a NullPointerException if mPresenter is still null at this point.
        Objects.requireNonNull(presenter);
        Logger2.log("WatchNowDetailPresenter", "getMediaDetailById :" + mediaId + " " + mediaIdExtra);
        // The reference starts as an empty string and is shared by the task and the callback,
        // giving both one value they can read and set.
        AtomicReference<String> resultReference = new AtomicReference<>("");
        MediaDetailCallback callback = new MediaDetailCallback(presenter, resultReference);
        String requestParam = AppConstants.requestParam;
        // The request uses mediaIdExtra, the level, the program flag and the shared request
        // parameter; mediaId is only logged.
        TaskExecutor.execute(new MediaDetailTask(resultReference, mediaIdExtra, mediaLevel, isProgram, requestParam, callback));
    }

    public final void hideLoading() {
        // Acts only while the animation is visible, so a second call, or a call before loading
        // starts, does nothing.
        if(loadingAnim!= null&&loadingAnim.getVisibility() == View.VISIBLE){
            loadingAnim.cancelAnimation();
            loadingAnim.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId(){
        return R.layout.watch_now_detail_activity;
    }

    @Override
    public final Presenter2 createPresenter(){
        return new WatchNowDetailPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.watch_now_to_play_live){
            if(mediaDetail!=null){
                // HomeInfo copies the column, tab, block and saved poster size from the loaded
                // detail, with numeric ids turned into strings.
                HomeInfo homeInfo = new HomeInfo();
                homeInfo.columnId=String.valueOf(mediaDetail.getColumnId());
                homeInfo.columnName=mediaDetail.getColumnName();
                homeInfo.appColumnTitle=mediaDetail.getAppColumnTitle();
                homeInfo.tabId=String.valueOf(mediaDetail.getTabId());
                homeInfo.tabName=mediaDetail.getTabName();
                homeInfo.appTabTitle=mediaDetail.getAppTabTitle();
                homeInfo.blockId=mediaDetail.getBlockId();
                homeInfo.savedPosterHeight=mediaDetail.getSavedPosterHeight();
                homeInfo.savedPosterWidth=mediaDetail.getSavedPosterWidth();

                // Sets from-type 1 on the detail before both the VodMediaInfo conversion and the
                // media_detail extra use the object.
                mediaDetail.setFromType(Integer.parseInt("1"));
                PlayerMedia playerMedia = new PlayerMedia(homeInfo, VodMediaInfo.fromMediaDetail(mediaDetail));

                Intent intent = new Intent();
                intent.putExtra("player_media", playerMedia);
                intent.putExtra("media_detail", mediaDetail);
                intent.setClass(WatchNowDetailActivity.this, MediaPlayerActivity.class);
                intent.putExtra("ignore_main", false);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.watch_now_to_live_play){
            if(sideBarMedia!=null){
                // The side-bar target from the Intent is played with no HomeInfo.
                MediaPlayerActivity.start(WatchNowDetailActivity.this, new PlayerMedia(null, sideBarMedia), false);
            }
        }
    }

    /**
     * Created with the main looper when the instance is built, so runnables posted from any thread
     * run on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts its work rather than running it directly, so it may be called from a background
     * thread. The runnable re-checks the network tip and hides the loading animation the same way
     * hideLoading does.
     */
    public final void postUpdate() {
        mainHandler.post(() -> {
            if (!ManufacturerUtil.isNetworkAvailable(WatchNowDetailActivity.this)) {
                noNetworkText.setText(R.string.network_error);
                noInternetTips.setVisibility(View.VISIBLE);
            } else {
                noInternetTips.setVisibility(View.GONE);
            }
            if (loadingAnim != null && loadingAnim.getVisibility() == View.VISIBLE) {
                loadingAnim.cancelAnimation();
                loadingAnim.setVisibility(View.GONE);
            }
        });
    }
}
