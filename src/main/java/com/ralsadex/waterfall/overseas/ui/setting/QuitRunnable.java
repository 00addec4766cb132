package com.ralsadex.waterfall.overseas.ui.setting;

import com.ralsadex.waterfall.overseas.bean.VersionResponse;

import mvp.Presenter2;

/**
 * Presenter of the about screens; its view shows the app's release record or that it could not be
 * loaded.
 */
public final class QuitRunnable extends Presenter2 {
    public interface VersionContractView {
        int getLayoutResId();

        void setupViews();

        void showLoadFailed();

        void showVersionInfo(VersionResponse.ResultDTO versionInfo);
    }
}
