package com.ralsadex.waterfall.overseas.ui.setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralsadex.waterfall.overseas.bean.PrivacyAndTerms;

/**
 * The legal pages the settings centre shows, loaded once for all its web pages.
 */
public final class SettingActViewModel extends ViewModel {
    public final MutableLiveData<PrivacyAndTerms> settingData = new MutableLiveData<>();
}
