/*
 * Shows a single configure button on a settings page; clicking it opens PrivacyCmpActivity through
 * the host's activity launcher. The clickPending flag lets only one launch through per visit: a
 * click sets it, and onPause or onStop clears it. The host passed to the constructor is used only
 * in onClick.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import android.content.Intent;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.ui.setting.SettingActivity;
import com.ralsadex.waterfall.overseas.widget.privacy.TextWithIconView;

import id.Logger;

import mvp.BasePresenter;

import privacy.listeners.ConfigureFocusListener;

public class ConfigureFragment extends BaseFragment implements View.OnClickListener {

    public interface ConfigureHost { }

    /**
     * May be null, in which case clicks do nothing; a non-null host must be a SettingActivity,
     * because onClick casts it to one to reach its launcher.
     */
    public final ConfigureHost host;
    // Blocks repeated clicks until the fragment is paused or stopped.
    public boolean clickPending;

    public ConfigureFragment(ConfigureHost host) {
        this.host = host;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_configure_layout;
    }

    @Override
    public void initViews(View view) {
        TextWithIconView textWithIconView = view.findViewById(R.id.btn_configure_click);
        textWithIconView.setOnClickListener(this);
        textWithIconView.setOnFocusChangeListener(new ConfigureFocusListener(this, textWithIconView));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_configure_click) {
            // The flag is set before launching, so a second click that arrives before this
            // fragment pauses is dropped; after the launched activity returns, onPause or onStop
            // has already cleared it.
            if (host != null && !clickPending) {
                clickPending = true;
                SettingActivity activity = (SettingActivity) host;
                Logger.log("SettingActivity", "setting cmp open");
                Intent intent = new Intent(activity, PrivacyCmpActivity.class);
                // The intent carries "typeFrom" with the value 2 as its only extra.
                intent.putExtra("typeFrom", 2);
                activity.activityLauncher.launch(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        clickPending = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        clickPending = false;
    }
    @Override
    public BasePresenter createPresenter() {
        // There is no presenter for this fragment.
        return null;
    }
}
