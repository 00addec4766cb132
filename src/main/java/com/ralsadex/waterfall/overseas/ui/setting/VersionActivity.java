/*
 * Shows the app's name, icon, current version and release date, and opens the release log screen
 * on click. setupViews binds the views, starts VersionInfoCallback through TaskRunner when a
 * presenter exists, and picks the name and icon. showVersionInfo later stores the fetched info and
 * fills the date. onClick then forwards that info to VersionReleaseLogActivity.
 */
package com.ralsadex.waterfall.overseas.ui.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import device.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.VersionResponse;

import settings.VersionInfoCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import mvp.Presenter2;

import util.TaskExecutor;

import imagetransform.RoundedCornersTransform;

import app.tv.launcher.core.config.Dimens;

public class VersionActivity extends BaseActivity implements QuitRunnable.VersionContractView, View.OnClickListener {
    public TextView appNameView;
    public TextView appVersionView;
    public TextView updateTimeView;
    public TextView releaseLogButton;
    public ImageView appImageView;
    /**
     * Null until showVersionInfo runs; onClick attaches it to the intent only once it is set.
     */
    public VersionResponse.ResultDTO versionInfo;
    @Override
    public final int getLayoutResId() {
        return R.layout.version_activity;
    }

    @Override
    public final Presenter2 createPresenter() {
        return new QuitRunnable();
    }

    @Override
    public final void showVersionInfo(VersionResponse.ResultDTO versionInfo) {
        this.versionInfo = versionInfo;
        String string = getString(R.string.about_version_info_release_date);
        Long updateTime = versionInfo.getUpdateTime();
        // updateTime is read as epoch milliseconds and printed as yyyy.MM.dd in the default time
        // zone, then placed into the release date string resource.
        SimpleDateFormat formatCaptionDate = new SimpleDateFormat("yyyy.MM.dd");
        String captionDate = formatCaptionDate.format(new Date(updateTime));
        captionDate = String.format(string,captionDate);
        this.updateTimeView.setText(captionDate);
    }

    @Override
    public final void showLoadFailed() {

    }

    @Override
    public final void setupViews() {
        appImageView = findViewById(R.id.iv_app_image);
        appNameView = findViewById(R.id.tv_app_name);
        appVersionView = findViewById(R.id.tv_app_version);
        releaseLogButton = findViewById(R.id.tv_app_release_log);
        updateTimeView = findViewById(R.id.tv_app_update_time);

        releaseLogButton.setOnClickListener(this);

        Presenter2 presenter = (Presenter2) this.presenter;
        // The version fetch starts only when a presenter is present, and this activity is passed
        // as both constructor arguments.
        if(presenter != null) {
            TaskExecutor.execute(new VersionInfoCallback(this, this));
        }

        int appNameId = R.string.app_name;
        int appImgId = R.drawable.square_app_icon;

        // For other ScreenFlavor.name values, LauncherApp's icon setting can switch to the gala view or
        // channel name and image; any other icon keeps the defaults set above.
        if(!TextUtils.equals(com.google.android.gms.internal.ads.ScreenFlavor.name, "movieark") &&
                !TextUtils.equals(com.google.android.gms.internal.ads.ScreenFlavor.name, "launcher")) {
            switch (LauncherApp.getInstance().icon) {
                case ICON_GALA_VIEW:
                    appNameId = R.string.gala_view_name;
                    appImgId = R.drawable.square_gala_view;
                    break;

                case ICON_CHANNEL:
                    appNameId = R.string.channel_app_name;
                    appImgId = R.drawable.channel_square;
                    break;

                default:
                    break;
            }
        }

        Glide.with(this).load(appImgId).transform(new RoundedCornersTransform(Dimens.cornerRadius)).into(appImageView);

        // appNameId is the default app_name unless the icon switch above replaced it.
        appNameView.setText(getString(appNameId));

        String string = getString(R.string.about_version_info_current_version);
        String currentVersion = AppConfig.getInstance().currentVersion;
        // Only the first three characters are shown; for example, "3.5.12" becomes "3.5" before it
        // is formatted into the version string.
        currentVersion = currentVersion.substring(0,3);
        currentVersion = String.format(string,currentVersion);
        appVersionView.setText(currentVersion);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_app_release_log){
            Intent intent = new Intent(this,VersionReleaseLogActivity.class);
            // Without loaded info the extra is omitted, and the release log screen then shows its
            // load-failed group.
            if(this.versionInfo != null){
                intent.putExtra("version",this.versionInfo);
            }
            startActivity(intent);
        }
    }
}
