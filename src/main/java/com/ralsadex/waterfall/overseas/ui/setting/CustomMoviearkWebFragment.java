/*
 * A web fragment variant. It installs CustomWebKeyListener as its key handler and enables the mask
 * only while no consent is active. During view setup it subscribes to setting data from a
 * SettingActViewModel.
 */
package com.ralsadex.waterfall.overseas.ui.setting;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

import handlers.CustomWebKeyListener;
import handlers.SettingObserver;

import util.ConsentHolder;

public class CustomMoviearkWebFragment extends WebFragment {
    public CustomMoviearkWebFragment(String url) {
        this.url2 = url;
    }

    @Override
    public final View.OnKeyListener createKeyListener() {
        return new CustomWebKeyListener(this);
    }

    public CustomMoviearkWebFragment() {
    }

    public String url2;


    @Override
    public final boolean isMaskEnabled() {
        return !ConsentHolder.Holder.INSTANCE.isOpenTalkBack();
    }


    @Override
    public final void initView(View view) {
        super.initView(view);
        // The provider is scoped to the hosting activity, so this fragment gets the same view
        // model instance as the activity. Observing with this fragment as owner ties the updates
        // to the fragment's lifecycle.
        new ViewModelProvider(this.requireActivity()).get(SettingActViewModel.class)
                .settingData.observe(this, new SettingObserver(this));
    }
}
