/*
 * Shows the ad third-party page: a formatted title above a list text whose placeholders are all
 * filled with the privacy policy label.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import privacy.text.PrivacyTextFormatter;
import android.view.View;
import android.widget.TextView;

import mvp.BasePresenter;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;


public class AdThirdPartyFragment extends BaseFragment {

    public TextView thirdPartyList;
    @Override
    public final int getLayoutId() {
        return R.layout.fg_pure_text_layout;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initViews(View rootView) {
        thirdPartyList = rootView.findViewById(R.id.third_party_list);
        TextView thirdPartyTitle = rootView.findViewById(R.id.third_party_title);
        // The title text goes through PrivacyTextFormatter, like the other privacy pages.
        thirdPartyTitle.setText(PrivacyTextFormatter.INSTANCE.format(getContext().getString(R.string.ad_third_party_page_title)));
        String thirdPartyListText = getString(R.string.ad_third_party);
        String privacyPolicy = getString(R.string.privacy_policy);
        // The same label is passed ten times, so each of up to ten placeholders in ad_third_party
        // receives it. String.format ignores surplus arguments, but a string with more than ten
        // placeholders would throw.
        String thirdPartyFormatText = String.format(thirdPartyListText, privacyPolicy,privacyPolicy,privacyPolicy,privacyPolicy,privacyPolicy,privacyPolicy,privacyPolicy,privacyPolicy,privacyPolicy,privacyPolicy);
        thirdPartyList.setText(thirdPartyFormatText);
    }
}
