package com.ralsadex.browser.portal.browse.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ralsadex.browser.model.data.common.BaseViewModel;

/** View model of the browse page (the variable `viewModel` of its layout). */
public class BrowserViewModel extends BaseViewModel {
    public BrowserViewModel(@NonNull Application application) {
        super(application);
    }
}
