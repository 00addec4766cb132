/*
 * Builds the ad privacy page: a formatted title, a link to the third-party list and three text
 * parts. Parts one and three underline the global privacy notice phrase as a link to a web page.
 * Each link is a SpannableTextView that is initialised with its text, given spans tied to intents
 * and then finalised with applySpans. Pressing back while the page is scrolled down returns focus
 * and scroll position to the top instead of leaving the page.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import android.content.Intent;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import mvp.BasePresenter;

import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.ui.web.WebActivity;
import com.ralsadex.waterfall.overseas.widget.span.SpannableTextView;

import privacy.text.PrivacyTextFormatter;


public class AdPrivacyFragment extends BaseFragment implements SpannableTextView.LockListener {

    /**
     * Shared by the back-key handling and scrollForFocus.
     */
    public ScrollView scrollView;

    @Override
    public final int getLayoutId() {
        return R.layout.layout_fragment_ad_privacy;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initViews(View rootView) {
        scrollView = rootView.findViewById(R.id.privacy_scroller);
        TextView adPrivacyTitle = rootView.findViewById(R.id.ad_privacy_title);
        adPrivacyTitle.setText(PrivacyTextFormatter.INSTANCE.format(getContext().getString(R.string.ad_privacy_policy_title)));
        SpannableTextView thirdPartyList = rootView.findViewById(R.id.third_party_list_hyper_link);

        // Web page intent reused by both privacy-notice links, with an opaque black background,
        // horizontal margins taken from dimensions and webType 1.
        Intent linkIntent = new Intent(getContext(), WebActivity.class);
        linkIntent.putExtra("bgColor", 0xFF000000);

        // getDimension returns pixels as a float; the cast drops any fraction.
        int leftMargin = (int) getContext().getResources().getDimension(R.dimen.common_web_left_margin);
        int rightMargin = (int) getContext().getResources().getDimension(R.dimen.common_web_right_margin);
        linkIntent.putExtra("webLeftMargin", leftMargin);
        linkIntent.putExtra("webRightMargin", rightMargin);

        linkIntent.putExtra("webType", 1);
        // The third-party link opens SingleFragmentActivity with fgType 2 instead of the web page.
        Intent intent = new Intent(getContext(), SingleFragmentActivity.class);
        intent.putExtra("fgType", 2);
        thirdPartyList.init(getContext().getResources().getString(R.string.list_of_third_party));
        // The same string serves as both the text and the span target, so the underline covers the
        // whole text.
        thirdPartyList.addSpan(new UnderlineSpan(), getContext().getResources().getString(R.string.list_of_third_party), intent);
        thirdPartyList.applySpans();

        SpannableTextView adPrivacyPartOne = rootView.findViewById(R.id.privacy_part_one);
        SpannableTextView adPrivacyPartTwo = rootView.findViewById(R.id.privacy_part_two);
        SpannableTextView adPrivacyPartTree = rootView.findViewById(R.id.ad_privacy_part_three);

        // Only part one registers this fragment as its lock listener.
        adPrivacyPartOne.setLockListener(this);

        PrivacyTextFormatter privacyTextFormatter = PrivacyTextFormatter.INSTANCE;

        // Sets the title a second time, this time from AppContext, only when the formatted text is
        // non-empty.
        String adPrivacyTitleText = privacyTextFormatter.format(AppContext.context.getString(R.string.ad_privacy_policy_title));
        if (!TextUtils.isEmpty(adPrivacyTitleText)) {
            adPrivacyTitle.setText(adPrivacyTitleText);
        }

        // The phrase underlined inside parts one and three; both spans open linkIntent.
        String checkPrivacyText = AppContext.context.getResources().getString(R.string.global_privacy_notice);

        String adPrivacyPartOneText = AppContext.context.getString(R.string.ad_privacy_details_part_one);
        adPrivacyPartOneText = privacyTextFormatter.format(adPrivacyPartOneText);
        if (!TextUtils.isEmpty(adPrivacyPartOneText)) {
            adPrivacyPartOne.init(adPrivacyPartOneText);
            adPrivacyPartOne.showBackground = true;
            adPrivacyPartOne.addSpan(new UnderlineSpan(), checkPrivacyText, linkIntent);
            adPrivacyPartOne.applySpans();
        }

        String adPrivacyPartThreeText = AppContext.context.getString(R.string.ad_privacy_details_part_three);
        adPrivacyPartThreeText = privacyTextFormatter.format(adPrivacyPartThreeText);
        if (!TextUtils.isEmpty(adPrivacyPartThreeText)) {
            adPrivacyPartTree.init(adPrivacyPartThreeText);
            adPrivacyPartTree.showBackground = true;
            adPrivacyPartTree.addSpan(new UnderlineSpan(), checkPrivacyText, linkIntent);
            adPrivacyPartTree.applySpans();
        }

        // Part two is plain text with no link.
        String adPrivacyPartTwoText = AppContext.context.getString(R.string.ad_privacy_details_part_two);
        adPrivacyPartTwoText = privacyTextFormatter.format(adPrivacyPartTwoText);
        if (!TextUtils.isEmpty(adPrivacyPartTwoText)) {
            adPrivacyPartTwo.setText(adPrivacyPartTwoText);
        }
    }

    @Override
    public final boolean handleDispatchKeyEvent(KeyEvent event, boolean isDispatch) {
        // Back is consumed only on key down while the page is scrolled. The matching key up, and
        // any back press at the top, return false and are left to the caller.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && scrollView.getScrollY() > 0) {
                // Focus moves to part one before the smooth scroll, so focus and viewport both end
                // up at the top.
                SpannableTextView adPrivacyPartOne = getView().findViewById(R.id.privacy_part_one);
                adPrivacyPartOne.requestFocus();
                scrollView.smoothScrollTo(0,0);
                return  true;
            }
        }
        return false;
    }


    /**
     * Moves the page by a screen in the given focus direction when focus is locked at the first or
     * last link.
     */
    public final void scrollForFocus(int direction) {
        // ScrollView.pageScroll expects View.FOCUS_UP or View.FOCUS_DOWN, and it also moves focus
        // into the newly shown page.
        scrollView.pageScroll(direction);
    }
}
