/*
 * Shows a notice sentence that has the privacy-policy label substituted into a format string. The
 * label is underlined and linked to WebActivity. The intent for that link is built first, with a
 * black background, side margins from dimension resources and web type 1. It is then handed to the
 * SpannableTextView along with the label text.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import android.content.Intent;
import android.graphics.Color;
import android.text.style.UnderlineSpan;
import android.view.View;

import mvp.BasePresenter;

import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.ui.web.WebActivity;
import com.ralsadex.waterfall.overseas.widget.span.SpannableTextView;

import privacy.text.PrivacyTextFormatter;


public class NoInfoSaleFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fg_no_info_sale;
    }

    @Override
    public void initViews(View view) {
        SpannableTextView noSalePrivacy = view.findViewById(R.id.no_info_sale_privacy);
        String noInformationSalePrivacy = PrivacyTextFormatter.INSTANCE.format(getContext().getResources().getString(R.string.no_information_sale_privacy));
        final String privacyPolicy = getContext().getResources().getString(R.string.privacy_policy);
        final String noSaleInfoPrivacy = String.format(noInformationSalePrivacy, privacyPolicy);
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("bgColor", Color.BLACK);
        // getDimension returns pixels as a float, and the cast truncates; for example, 40.7
        // becomes 40.
        int left = (int) getContext().getResources().getDimension(R.dimen.common_web_left_margin);
        int right = (int) getContext().getResources().getDimension(R.dimen.common_web_right_margin);
        intent.putExtra("webLeftMargin", left);
        intent.putExtra("webRightMargin", right);
        // These extras are read only when the span's intent is started.
        intent.putExtra("webType", 1);
        PrivacyTextFormatter textHelper = PrivacyTextFormatter.INSTANCE;
        String template = AppContext.context.getResources().getString(R.string.no_information_sale_privacy);
        String linkText = AppContext.context.getResources().getString(R.string.privacy_policy);
        // The %s in the template is filled with the label first, and only then is the whole string
        // formatted. For example, "Read our %s" with "Privacy Policy" becomes "Read our Privacy
        // Policy" before the formatter runs.
        noSalePrivacy.init(textHelper.format(String.format(template, linkText)));
        noSalePrivacy.showBackground = true;
        // The span is found by the same linkText string that was inserted into the text.
        noSalePrivacy.addSpan(new UnderlineSpan(), linkText, intent);
        // applySpans comes after init, setting showBackground and every addSpan call.
        noSalePrivacy.applySpans();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


}
