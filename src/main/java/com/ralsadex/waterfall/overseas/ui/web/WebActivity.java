/*
 * Hosts one full-screen web fragment chosen from the launching intent. The extras set the window
 * background, the side margins and the page type. initContent builds a privacy, terms or plain web
 * fragment, hands it the margins and adds it to the fragment container. open launches a plain
 * page, with the URL carried as the intent's data.
 */
package com.ralsadex.waterfall.overseas.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import mvp.BasePresenter;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.TermsFragment;

import data.DataSource2;

public class WebActivity extends BaseActivity {
    /**
     * Side margins in pixels, read from the intent and 0 when absent, are copied into the fragment
     * so that its WebView is inset.
     */
    public int leftMargin = 0;
    public int rightMargin = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    public final void initContent() {
        Intent intent = getIntent();
        int bgColor = -1;
        int webType = 0;
        if (intent != null) {
            bgColor = getIntent().getIntExtra("bgColor", -1);
            leftMargin = getIntent().getIntExtra("webLeftMargin", 0);
            rightMargin = getIntent().getIntExtra("webRightMargin", 0);
            webType = getIntent().getIntExtra("webType", 0);
            
            // -1 marks "no colour", and opaque white is also -1 as an int, so white can't be
            // requested this way.
            if (bgColor != -1) {
                getWindow().getDecorView().setBackgroundColor(bgColor);
            }
        }

        // 1: privacy policy, 2: terms of use, otherwise the URL passed as intent data
        if (webType == 1) {
            PrivacyFragment fragment = new PrivacyFragment();
            fragment.leftMargin = leftMargin;
            // Legal pages are drawn on black whatever bgColor says, while the plain web page keeps
            // the fragment's default background.
            fragment.backgroundColor = Color.BLACK;
            fragment.rightMargin = rightMargin;
            addFragment(fragment);
        } else if (webType == 2) {
            TermsFragment fragment = new TermsFragment();
            fragment.leftMargin = leftMargin;
            fragment.rightMargin = rightMargin;
            fragment.backgroundColor = Color.BLACK;

            addFragment(fragment);
        } else {
            WebFragment fragment = new WebFragment<DataSource2>();
            fragment.leftMargin = leftMargin;
            fragment.rightMargin = rightMargin;
            // With no intent data, getDataString returns null, so the fragment stores it and loads
            // nothing.
            fragment.setUrl(getIntent().getDataString());
            addFragment(fragment);
        }
    }

    @Override
    public final boolean isLoginRequired(Context context) {
        return false;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    /**
     * Opens a web page (webType 0) for the url, on the given background colour (-1 keeps the
     * default) with the given side margins.
     */
    public static void open(Context context, int bgColor, int leftMargin, int rightMargin, String url) {
        // No webType extra is put, so initContent falls through to the plain web branch.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("bgColor", bgColor);
        intent.putExtra("webLeftMargin", leftMargin);
        intent.putExtra("webRightMargin", rightMargin);
        intent.setData(android.net.Uri.parse(url));
        context.startActivity(intent);
    }

    public final void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
