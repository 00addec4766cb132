/*
 * A transparent, layout-less activity that routes an incoming deep-link URI by its host to the
 * media detail screen, the live player or the main screen, and then finishes itself. loadData
 * handles the launch intent and then starts the global config init task. A later intent goes
 * through onNewIntent and is handled straight away unless the privacy prompt is shown. While the
 * user agreement is not accepted, each handled intent also writes a privacy number to shared
 * preferences.
 */
package com.ralsadex.waterfall.overseas.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.bu0;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.v2.MediaPlayerActivity;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

import shortvideo.ShortVideoPresenter;

import id.SpUtils;

import concurrent.AppScope;

import appconfig.InitGlobalConfigTask;

import live.LiveEntryRecorder;

import mainthread.MainDispatcherHolder;

import mvp.BasePresenter;

import agreement.AgreementUtils;

/**
 * deeplink
 */
public class SchemeActivity extends BaseActivity {
    /**
     * Read from the "ignore_main" extra on each handled intent and passed only to the live player
     * start.
     */
    public boolean ignoreMain;

    @Override
    public final int getLayoutId() {
        // 透明
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Returning 0 means no layout resource is inflated, and the window alpha is set to 0 first
        // so nothing shows during the brief stay.
        layoutParams.alpha = 0f;
        getWindow().setAttributes(layoutParams);
        return 0;
    }

    @Override
    public final void loadData() {
        handleIntent(getIntent());
        // 在主线程协程中执行初始化任务
        bu0.e(AppScope.INSTANCE, MainDispatcherHolder.dispatcher, new InitGlobalConfigTask(ShortVideoPresenter.INSTANCE, null), 2);
    }

    @Override
    public final boolean isMainPage() {
        return true;
    }

    @Override
    public final void onCmpChecked(boolean top) {
        // Intent handling runs again only when the privacy prompt is not showing and the top flag
        // is true.
        if (!isPrivacyNotShown() && top) {
            loadData();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that a later loadData, which reads getIntent, handles this
        // newest link rather than the launch one.
        setIntent(intent);
        if (!showPrivacyIfNeeded(this)) {
            handleIntent(intent);
        }
    }

    public final void handleIntent(Intent intent) {
        ignoreMain = intent.getBooleanExtra("ignore_main", false);
        Uri uri = intent.getData();
        if (uri != null) {
            String host = uri.getHost();
            // Hosts are compared exactly; a null or unknown host falls through every branch and
            // the activity still finishes.
            if (TextUtils.equals(host, "com.ralsadex.movieark.mediadetail")) {
                //media detail
                Intent detailIntent = new Intent(this, MediaDetailActivity.class);
                detailIntent.setData(uri);
                startActivity(detailIntent);
            } else if (TextUtils.equals(host, "com.ralsadex.movieark.livetab")) {
                //直播频道
                //直播播放
                WaterfallMedia waterfallMedia = WaterfallMedia.create("", "", "", null, -1, "", "", uri.getQueryParameter("videoId"), "", "", uri.getQueryParameter("sourceOfPlay"), 4);
                MediaPlayerActivity.start(this, new PlayerMedia(null, waterfallMedia), ignoreMain);
                LiveEntryRecorder.record();
            } else if (TextUtils.equals(host, "com.ralsadex.movieark.live.page")) {
                MainActivity.startForLive(this);
            } else if (TextUtils.equals(host, "com.ralsadex.movieark.home")) {
                Intent homeIntent = new Intent(this, MainActivity.class);
                homeIntent.setData(uri);
                // The home screen gets the original URI plus an "ignoreReport" flag set to true.
                homeIntent.putExtra("ignoreReport", true);
                startActivity(homeIntent);
            }
        }
        // 未同意隐私协议时保存 privacyNumber
        if (!AgreementUtils.isAgreed()) {
            int privacyNumber = AgreementUtils.getPrivacyNumber();
            // Odd values collapse to their remainder, e.g. 5 becomes 1 and -3 becomes -1, while
            // even values such as 4 are stored unchanged.
            int i = privacyNumber % 2;
            if (i != 0)
                privacyNumber = i;
            SpUtils.putInt(LauncherApp.getInstance().application, "sp_name_legal_config", "privacyNumber", privacyNumber);
        }
        // Runs on every path, including an intent with no data.
        finish();
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }
}
