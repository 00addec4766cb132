/*
 * Lets the user choose the ad tracking setting with two option views and persists the choice. The
 * current value is read from the app-wide adTrackEnabled flag. A click updates that flag, marks
 * the chosen option, clears the other option's image, reports a BI event and rewrites both
 * accessibility descriptions. In the code, adTrackingOnView stands for tracking disabled and
 * adTrackingOffView for tracking enabled.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.widget.privacy.TextWithIconView;
import com.ralsadex.waterfall.overseas.widget.span.SpannableTextView;

import format.StringFormatter;

import mvp.BasePresenter;

import privacy.listeners.AdTrackingIconFocusListener;
import privacy.listeners.AdTrackingTextFocusListener;

import id.SpUtils;

public class AdTrackingFragment extends BaseFragment implements View.OnClickListener {

    public TextWithIconView adTrackingOffView;
    public TextWithIconView adTrackingOnView;

    @Override
    public final int getLayoutId() {
        return R.layout.fg_ad_tracking_layout;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initViews(View rootView) {
        adTrackingOffView = rootView.findViewById(R.id.ad_tracking_off);
        adTrackingOnView = rootView.findViewById(R.id.ad_tracking_on);

        // When tracking is disabled the On view is shown as selected, otherwise the Off view. The
        // selected option gets the normal switch image and the talkback selected suffix.
        boolean adTrackEnabled = LauncherApp.getInstance().adTrackEnabled;
        if (!adTrackEnabled) {
            adTrackingOnView.setImageResource(R.drawable.ad_switch_status_normal);
            updateAccessibilityOn();
        } else {
            adTrackingOffView.setImageResource(R.drawable.ad_switch_status_normal);
            updateAccessibilityOff();
        }

        adTrackingOffView.setOnClickListener(this);
        adTrackingOnView.setOnClickListener(this);
        // The two views get different focus listener classes, and each listener holds this
        // fragment.
        adTrackingOnView.setOnFocusChangeListener(new AdTrackingIconFocusListener(this));
        adTrackingOffView.setOnFocusChangeListener(new AdTrackingTextFocusListener(this));

        SpannableTextView adPrivacyDescription = rootView.findViewById(R.id.ad_tracking_privacy_text);
        String adPrivacyText = AppContext.context.getString(R.string.ad_tracking_privacy);
        String flavorName = AppContext.context.getString(R.string.flavor_name);
        if (!TextUtils.isEmpty(adPrivacyText)) {
            // 将文案中的默认名称替换为当前渠道名称
            adPrivacyText = StringFormatter.replace(adPrivacyText, "TCL Channel", flavorName);
        }
        // When the resource string is empty, the view keeps its layout text.
        if (!TextUtils.isEmpty(adPrivacyText)) {
            adPrivacyDescription.setText(adPrivacyText);
        }
    }

    @Override
    public final void onClick(View v) {
        // The value before the click, compared afterwards so that storage is written only when the
        // value actually changes.
        boolean adTrackEnabled = LauncherApp.getInstance().adTrackEnabled;
        if (v == adTrackingOnView) {
            adTrackingOnView.setImageResource(R.drawable.ad_switch_status_focus);
            LauncherApp.getInstance().adTrackEnabled = false;
            // Both options report under the same event code; only the last parameter, on or off,
            // tells them apart.
            BIReporter.formatParamsAndReport("3F95B0EF3C", 2, new String[]{"2", "on"});
            // Resource 0 clears the other option's image, so only the chosen option shows the
            // selected image.
            adTrackingOffView.setImageResource(0);
            updateAccessibilityOn();
        } else if (v == adTrackingOffView) {
            adTrackingOffView.setImageResource(R.drawable.ad_switch_status_focus);
            LauncherApp.getInstance().adTrackEnabled = true;
            BIReporter.formatParamsAndReport("3F95B0EF3C", 2, new String[]{"2", "off"});
            adTrackingOnView.setImageResource(0);
            updateAccessibilityOff();
        }
        if (adTrackEnabled != LauncherApp.getInstance().adTrackEnabled) {
            // For example, clicking the Off view while tracking is already enabled leaves the flag
            // true and skips the write.
            SpUtils.putBoolean(LauncherApp.getInstance().application, "sp_name_legal_config", "ad_track", LauncherApp.getInstance().adTrackEnabled);
        }
    }

    /**
     * Descriptions for the enabled state, in which the Off view is announced as selected.
     */
    public final void updateAccessibilityOff() {
        adTrackingOnView.setContentDescription(new StringBuilder(getString(R.string.ad_tracking_switch_title)) .append(",").append(getString(R.string.on)));
        adTrackingOffView.setContentDescription(new StringBuilder(getString(R.string.ad_tracking_switch_title)) .append(",").append(getString(R.string.off)).append(",").append(getString(R.string.talkback_selected)));
    }

    /**
     * Descriptions for the disabled state, in which the On view is announced as selected.
     */
    public final void updateAccessibilityOn() {
        adTrackingOnView.setContentDescription(new StringBuilder(getString(R.string.ad_tracking_switch_title)) .append(",").append(getString(R.string.on)).append(",").append(getString(R.string.talkback_selected)));
        adTrackingOffView.setContentDescription(new StringBuilder(getString(R.string.ad_tracking_switch_title)) .append(",").append(getString(R.string.off)));
    }

}
