/*
 * Shows the metadata block of a detail page and cycles the page background through up to four
 * poster images: the title, meta line, classification, summary and play button. changeMediaContent
 * fills the text views at once. After a 300 ms debounce on the main-thread handler, dealImageInfo
 * builds the poster list and startImageLooper applies each URL through the home view manager, with
 * the repeating timer calling scrollNextImage to advance. setMediaDetail and userSelectEpisode
 * supply what the play button launches; a click starts playback, saves a play record and later
 * relabels the button. stopLooper, startLooper and detachment pause and resume the pending update
 * and the rotation.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.de_2;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.DefaultStillEntity;
import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.glide.config.ShadowConfig;
import com.ralsadex.waterfall.overseas.player.VideoPlayActivity;
import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;
import com.ralsadex.waterfall.overseas.widget.MoviearkIndicator;

import app.shared.res.ResId;
import app.shared.res.ResLayout;
import app.shared.res.ResString;
import action.ResourceAction;
import core.launcher.home.base.Tracker;
import core.launcher.home.base.playback.EPGReporter;
import id.Logger;
import epg.player.RepeatingTimer;
import core.launcher.home.base.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * detail page，display metadata
 */
public class MainMediaContentView extends FrameLayout {
    public static final String TAG = "MainMediaContentView";
    /**
     * metadata title
     */
    public AutoRunTextView mMediaTitle;
    /**
     * metadata info
     */
    public TextView mVideoInfo;

    public ImageView mVideoClassification;
    /**
     * metadata intro
     */
    public TextView mDescription;
    /**
     * play metadata view
     */
    public MainPlayView mMainPlayView;
    /**
     * background image indicator
     */
    public MoviearkIndicator mTCLIndicator;

    public boolean isShowPlayView = false;

    /**
     * cached data
     */
    public MediaDetail mMediaDetail;

    public BlockResource mResource;

    /**
     * current tab name
     */
    public String mTabName;

    /**
     * Index into mImageList of the poster now shown, kept within the list's bounds by
     * scrollNextImage.
     */
    public int mImageLooperNUmber = 0;

    /**
     * Poster URLs currently in use; its size decides whether startLooper and stopLooper touch the
     * timer.
     */
    public List<String> mImageList;

    /**
     * Once scheduled, calls scrollNextImage every LOOP_DELAY milliseconds.
     */
    public RepeatingTimer mLoopTask;

    /**
     * episode chosen by the user
     */
    public SingleEpisode userSelectEpisode;

    /**
     * Milliseconds between background changes.
     */
    public static final int LOOP_DELAY = 3000;

    public final int MSG_UPDATE_INFO = 1;

    /**
     * Bound to the main looper so the image update runs on the UI thread; it reads mResource, so
     * the message is sent only after mResource is assigned.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_INFO) {
                dealImageInfo(mResource.getBackgroundUrl(), mResource.getDefaultStill());
            }
        }
    };
    
    public Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Selecting the title starts its marquee; posted 300 ms after each content change, so
            // the scroll restarts for the new title.
            mMediaTitle.setSelected(true);
        }
    };

    public MainMediaContentView(@NonNull Context context) {
        super(context);
    }

    public MainMediaContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the children and creates the timer that the other methods
        // use.
        initView(context);
        mLoopTask = new RepeatingTimer(LOOP_DELAY, -1);
        mLoopTask.callback = this::scrollNextImage;
    }

    public MainMediaContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * changing image background
     *
     * @param url URL
     */
    public void setImageBackground(String url) {
        HomeViewManager homeManager = LauncherApp.getInstance().homeViewManager;
        if (homeManager != null) {
            // The URL is applied and also cached under the current tab name with the default
            // shadow config; if the app has no home view manager, nothing happens.
            homeManager.applyDefaultShadow(url);
            HomeViewManager.ShadowEntry entry = new HomeViewManager.ShadowEntry();
            entry.url = url;
            entry.shadowConfig = ShadowConfig.fromDefault();
            homeManager.cacheShadow(mTabName, entry);
        }
    }

    public void startImageLooper(List<String> urlList) {
        // Cancelling first keeps a rotation left over from the previous resource from overwriting
        // the new background.
        mLoopTask.cancel();
        // With two or more URLs the index resets to the first image and the timer starts; for
        // example, three URLs give an indicator with count 3 selected at index 0.
        if(urlList.size() > 1) {
            mImageList = urlList;
            mImageLooperNUmber = 0;
            mTCLIndicator.setCount(urlList.size());
            mTCLIndicator.setVisibility(View.VISIBLE);
            setImageBackground(mImageList.get(mImageLooperNUmber));
            mTCLIndicator.setSelectIndex(mImageLooperNUmber);
            mLoopTask.schedule(mLoopTask.intervalMs);
        } else {
            // mImageList holds this single-image list, so a later startLooper does not loop.
            mImageList = urlList;
            mTCLIndicator.setVisibility(View.GONE);
            // Expects a non-empty list, which dealImageInfo always supplies.
            setImageBackground(urlList.get(0));
        }
    }

    public void startLooper(){
        // Resumes rotation only when the kept list has several images, the same test stopLooper
        // uses.
        if(mImageList != null && mImageList.size() > 1) {
            mLoopTask.schedule(mLoopTask.intervalMs);
        }
    }

    private void initLiseter() {
        mMainPlayView.setOnClickListener(v -> onClickPlay());
    }

    private void initView(Context context) {
        View.inflate(context, ResLayout.main_media_content_layout, this);
        // metadata title、related info、intro、play、image indicator
        mMediaTitle = (AutoRunTextView) findViewById(ResId.media_title);
        mVideoInfo = (TextView) findViewById(ResId.video_info);
        mVideoClassification = (ImageView) findViewById(ResId.video_classification);
        mDescription = (TextView) findViewById(ResId.video_summary);
        mMainPlayView = (MainPlayView) findViewById(ResId.media_play);
        mTCLIndicator = (MoviearkIndicator) findViewById(ResId.banner_indicator);
        // The title marquee scrolls three times at most.
        mMediaTitle.setMarqueeRepeatLimit(3);
        mMediaTitle.setTypeface(mMediaTitle.getTypeface(), Typeface.BOLD);
        initLiseter();
    }

    private void onClickPlay() {
        this.play();
    }

    private void play() {
        Logger.log(TAG, " click play or resume btn : ");
        if (userSelectEpisode != null && !TextUtils.equals(mMediaDetail.getLevel(), "3")) {
            // play the episode the user picked, unless the detail itself is an episode
            playAndSaveHistoryByLastEpisode();
        } else {
            playAndSaveHistoryByMediaDetail();
        }
        // One second later, the label changes to resume for play type 2 content.
        postDelayed(() -> changePlayToResume(), 1000);
    }

    private void changePlayToResume() {
        if(mMediaDetail != null) {
            if (mMediaDetail.getPlayType() == 2) {
                if(mMainPlayView != null) {
                    mMainPlayView.setOptionText(ResString.resume);
                }
            }
        }
    }

    private void playAndSaveHistoryByLastEpisode() {
        // Play type 2 opens the in-app player with the episode; any other type passes its play and
        // default actions to de_2.b.
        if (userSelectEpisode.getPlayType() == 2) {
            VideoPlayActivity.startFromEpisode(getContext(), userSelectEpisode);
        } else {
            ResourceAction playAction = userSelectEpisode.getAction();
            ResourceAction defaultAction = userSelectEpisode.getDefaultAction();
            de_2.b(getContext(), "launcher_media_detail",
                    playAction, defaultAction);
        }
        // The episode is converted and saved as a play record, whichever path launched it.
        VideoData videoData = EPGReporter.toVideoData(userSelectEpisode);
        userSelectEpisode.getPlayType();
        EPGReporter.save(videoData);
    }

    private void playAndSaveHistoryByMediaDetail() {
        if (mMediaDetail != null) {
            Logger.log(TAG, "Played by media detail : " + mMediaDetail.getEpisodeNumber() + " | " + mMediaDetail.getLastEpisode());
            // In-app playback needs play type 2 and a non-empty play action; otherwise the action
            // pair path is used.
            if (mMediaDetail.getPlayType() == 2 && !TextUtils.isEmpty(mMediaDetail.getPlayAction())) {
                VideoPlayActivity.startFromDetail(getContext(), mMediaDetail);
            } else {
                ResourceAction playAction = mMediaDetail.getAction();
                ResourceAction defaultAction = mMediaDetail.getDefaultAction();
                de_2.b(getContext(), "launcher_media_detail",
                        playAction, defaultAction);
            }
            Utils.onPlay(mMediaDetail);
            mMediaDetail.getPlayType();
            if (mMediaDetail.getPayInfo() != null) {
                mMediaDetail.getPayInfo().getPayType();
            }
            mMediaDetail.getTabId();
            mMediaDetail.getTabName();
            mMediaDetail.getAppTabTitle();
            mMediaDetail.getColumnId();
            mMediaDetail.getColumnName();
            mMediaDetail.getAppColumnTitle();
            mMediaDetail.getVideoId();
            mMediaDetail.getTitle();
            mMediaDetail.getCpLicenseId();
            mMediaDetail.getLicenseName();
            String.valueOf(mMediaDetail.getFromType());
            Utils.join(mMediaDetail.getGenres(), ",");
            mMediaDetail.getBlockId();
            mMediaDetail.getContentSource();
            Tracker.getInstance();
            // The detail is saved as a play record after launch, whichever path ran.
            VideoData videoData = EPGReporter.toVideoData(mMediaDetail);
            mMediaDetail.getPlayType();
            EPGReporter.save(videoData);
        }
    }


    public void changeMediaContent(BlockResource source) {
        TextUtils.equals(source.getCategory(), "Live");
        // Meta parts are collected in the order year, genres, duration, classification and score,
        // and empty values are left out.
        List<String> metaList = new ArrayList<>();
        if (!TextUtils.isEmpty(source.getYear())) {
            metaList.add(source.getYear());
        }
        if (!TextUtils.isEmpty(source.getGenres())) {
            metaList.add(source.getGenres());
        }
        if (!TextUtils.isEmpty(source.getDuration())) {
            metaList.add(source.getDuration());
        }
        // A classification logo takes priority over the text classification; with no logo, the
        // image slot goes INVISIBLE so it keeps its space, and the text joins the meta line.
        if (!TextUtils.isEmpty(source.getClassificationLogo())) {
            mVideoClassification.setVisibility(VISIBLE);
            Glide.with(getContext()).load(source.getClassificationLogo()).into(mVideoClassification).clearOnDetach();
        } else {
            mVideoClassification.setVisibility(INVISIBLE);
            if (!TextUtils.isEmpty(source.getClassification())) {
                metaList.add(source.getClassification());
            }
        }
        if (!TextUtils.isEmpty(source.getScore())) {
            metaList.add("\u2605" + source.getScore());
        }
        if (metaList.size() > 0) {
            mVideoInfo.setVisibility(VISIBLE);
            // Parts are separated by a bullet padded with spaces; for example, year 2021, genres
            // Drama and score 8.2 give 2021, Drama and ★8.2 joined that way.
            mVideoInfo.setText(TextUtils.join("\u0020 \u2022 \u0020", metaList));
        } else {
            mVideoInfo.setVisibility(INVISIBLE);
        }
        // The play button appears only when showPlay(true) was called beforehand, the resource has
        // a stream URL, and its category is not "TV Series".
        if (isShowPlayView && !TextUtils.isEmpty(source.getStreamUrl()) && !TextUtils.equals(source.getCategory(), "TV Series")) {
            mMainPlayView.setVisibility(View.VISIBLE);
        } else {
            mMainPlayView.setVisibility(View.GONE);
        }

        mMediaTitle.setVisibility(View.VISIBLE);
        mDescription.setVisibility(TextUtils.isEmpty(source.getSummary()) ? INVISIBLE : VISIBLE);
        mDescription.setText(source.getSummary());
        mMediaTitle.setText(source.getResTitle());
        mMediaTitle.setSelected(false);
        // Dropping the pending runnable before reposting keeps successive calls from stacking
        // marquee starts.
        removeCallbacks(mLoopRunnable);
        postDelayed(mLoopRunnable, 300);

        // cache current resource data
        mTabName = source.getTabName();
        mResource = source;

        // Works as a debounce: each call drops the pending update, so after calls in quick
        // succession only the last resource's images load.
        mHandler.removeMessages(MSG_UPDATE_INFO);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 300);

    }

    public void dealImageInfo(String posterUrl, DefaultStillEntity defaultStill) {
        List<String> urlList = new ArrayList<>();
        // The horizontal poster list takes priority over the single poster; for example, ["a", "",
        // "a", "b", "c", "d", "e"] yields ["a", "b", "c", "d"], skipping blanks and repeats and
        // keeping at most four.
        if (defaultStill != null) {
            List<String> urlArr = defaultStill.getHorizontalPosters();
            String singleUrl = defaultStill.getHorizontalPoster();
            if (urlArr != null && urlArr.size() > 0) {
                for (String url : urlArr) {
                    if (!TextUtils.isEmpty(url) && !urlList.contains(url)) {
                        if (urlList.size() < 4) {
                            urlList.add(url);
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(singleUrl)) {
                urlList.add(singleUrl);
            }
        }
        // With no usable still, the poster URL is used alone, even if it is empty, so
        // startImageLooper never gets an empty list.
        if (urlList.size() == 0) {
            urlList.add(posterUrl);
        }
        startImageLooper(urlList);
    }


    public void setMediaDetail(MediaDetail mediaDetail) {
        // Binding the detail also refreshes the play button label from its play record.
        mMediaDetail = mediaDetail;
        mMainPlayView.onBind(mediaDetail);
    }

    public void showPlay(boolean show) {
        this.isShowPlayView = show;
    }

    public void stopLooper() {
        // The timer is cancelled only for multi-image lists, the only case in which it was
        // scheduled.
        mHandler.removeMessages(MSG_UPDATE_INFO);
        if(mImageList != null && mImageList.size() > 1) {
            mLoopTask.cancel();
        }
    }

    public void requestFocusToPlay(){
        mMainPlayView.requestFocus();
    }

    /**
     * Called by mLoopTask; the index advances and wraps, so with three images index 2 becomes 3
     * and resets to 0.
     */
    public void scrollNextImage() {
        // update image background
        mImageLooperNUmber++;
        if (mImageLooperNUmber >= mImageList.size()) {
            mImageLooperNUmber = 0;
        }
        setImageBackground(mImageList.get(mImageLooperNUmber));
        // update indicator
        mTCLIndicator.setSelectIndex(mImageLooperNUmber);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the rotation and any pending image update so that neither fires after the view
        // leaves the window.
        mLoopTask.cancel();
        mHandler.removeMessages(MSG_UPDATE_INFO);
    }

    public boolean isPlayShow() {
        return mMainPlayView.getVisibility() == GONE;
    }

    public boolean playIsFocus() {
        if (!isPlayShow()) {
            return mMainPlayView.isFocused();
        }
        return true;
    }

    public void updatePlayStatus(String uniqueId) {
        // The label switches to resume only when the id matches the bound detail and the button is
        // visible.
        if (mMediaDetail != null && TextUtils.equals(mMediaDetail.getVideoId(), uniqueId)) {
            if (mMainPlayView.getVisibility() == View.VISIBLE) {
                mMainPlayView.updatePlayStatusToResume();
            }
        }
    }
}
