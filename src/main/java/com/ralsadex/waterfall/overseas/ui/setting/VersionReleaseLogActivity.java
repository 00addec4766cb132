/*
 * Shows the release log for the version passed in the "version" extra, or a load-failed group when
 * none is passed. It has no presenter; setupViews reads the extra and calls showVersionInfo
 * itself.
 */
package com.ralsadex.waterfall.overseas.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.VersionResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

import mvp.Presenter2;

public class VersionReleaseLogActivity extends BaseActivity implements QuitRunnable.VersionContractView {
    public TextView versionTitleView;
    public TextView versionDesView;
    public LinearLayout loadFailGroup;

    @Override
    public final int getLayoutResId() {
        return R.layout.version_release_log_activity;
    }

    @Override
    public final Presenter2 createPresenter() {
        return null;
    }

    @Override
    public final void showVersionInfo(VersionResponse.ResultDTO versionInfo) {
        String string = getString(R.string.about_version_title_des);
        String versionName = versionInfo.getVersionName();
        Long updateTime = versionInfo.getUpdateTime();
        SimpleDateFormat formatCaptionDate = new SimpleDateFormat("yyyy.MM.dd");
        // The update time is read as epoch milliseconds and printed as yyyy.MM.dd in the default
        // time zone.
        String captionDate = formatCaptionDate.format(new Date(updateTime));

        // The title shows the first three characters of the version name followed by the date; for
        // example, "3.5.12" becomes "3.5".
        versionName = versionName.substring(0,3);
        versionName = String.format(string,versionName,captionDate);
        this.versionTitleView.setText(versionName);
        this.versionDesView.setText(versionInfo.getReleaseLog());
    }

    @Override
    public final void showLoadFailed() {
        loadFailGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setupViews() {
        versionTitleView = findViewById(R.id.version_title);
        versionDesView = findViewById(R.id.version_des);
        loadFailGroup = findViewById(R.id.load_fail_group);

        Intent intent = this.getIntent();
        // VersionActivity adds this extra only after its version info has loaded, so a tap before
        // that lands in the else branch.
        VersionResponse.ResultDTO versionInfo = (VersionResponse.ResultDTO) intent.getSerializableExtra("version");
        if(versionInfo != null){
            showVersionInfo(versionInfo);
        } else{
            loadFailGroup.setVisibility(View.VISIBLE);
        }
    }
}
