/*
 * Hosts three pages, legal text, privacy policy and terms, in a vertical pager, with one tab per
 * page and a mask view over the page area. Tab titles depend on the launcher icon variant. The
 * privacy and terms pages are web fragments set to be unfocusable, with a black background, no
 * loading indicator and shared margins. Focus listeners on the tabs and the mask, together with
 * dispatchKeyEvent, move focus between tabs and mask: left from the mask returns to the tab of the
 * current page, and right from a tab marks that tab selected.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import device.FragmentEntry;

import mvp.Presenter2;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.main.adapter.MainFragmentAdapter;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryTabView;
import com.ralsadex.waterfall.overseas.ui.web.WebFragment;
import com.ralsadex.waterfall.overseas.widget.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;

import androidx.room.a_2;

import privacy.listeners.PrivacyTabBackgroundFocusListener;
import privacy.listeners.PrivacyTabFirstFocusListener;
import privacy.listeners.PrivacyTabKeyListener;
import privacy.listeners.PrivacyTabSecondFocusListener;
import privacy.listeners.PrivacyTabThirdFocusListener;

/**
 * Manage legal, privacy and term of service fragments.
 */
public class PrivacyTabActivity extends BaseActivity {

    public HistoryTabView legalTab;
    public HistoryTabView privacyTab;
    public HistoryTabView termsTab;
    public View maskView;
    public VerticalViewPager pager;
    public MainFragmentAdapter adapter;
    public RelativeLayout tabBar;

    @Override
    public final void initViews() {
        maskView = findViewById(R.id.mask_view);
        legalTab = (HistoryTabView) findViewById(R.id.legal_tab);
        privacyTab = (HistoryTabView) findViewById(R.id.privacy_tab);
        termsTab = (HistoryTabView) findViewById(R.id.term_tab);
        tabBar = (RelativeLayout) findViewById(R.id.title_layout);

        String legalTabTitle = getString(R.string.legal_page_title);
        // The Channel variant reuses the alternate legal title with one word replaced by
        // "Channel". The other variant uses the alternate title as it is, and every remaining icon
        // keeps the default title.
        switch (LauncherApp.getInstance().icon) {
            case ICON_CHANNEL:
                legalTabTitle = getString(R.string.legal_page_title_gala_view)
                        .replace("GalaView", "Channel");
                break;
            case ICON_GALA_VIEW:
                legalTabTitle = getString(R.string.legal_page_title_gala_view);
                break;
        }
        legalTab.setTitle(legalTabTitle);
        legalTab.setTitleGravity(Gravity.CENTER_VERTICAL);

        String privacyTabTitle = getString(R.string.tcl_privacy_policy);
        // For every icon except the one compared here, a fixed word and its trailing space are
        // removed wherever they appear in the privacy title.
        if (LauncherApp.getInstance().icon != LauncherApp.ICON.ICON_TCL_CHANNEL) {
            privacyTabTitle = privacyTabTitle.replace("TCL ", "");
        }
        privacyTab.setTitle(privacyTabTitle);
        privacyTab.setTitleGravity(Gravity.CENTER_VERTICAL);

        termsTab.setTitle(getString(R.string.term_tab_title));
        termsTab.setTitleGravity(Gravity.CENTER_VERTICAL);

        // Posted, so the focus request runs on a later pass of the main thread's queue rather than
        // during initViews.
        legalTab.post(new a_2(this, 2));

        pager = (VerticalViewPager) findViewById(R.id.vertical_pager);
        ArrayList<FragmentEntry> tabItems = new ArrayList<>();
        LegalFragment legalFragment = new LegalFragment();
        // getDimension returns pixels, and the cast truncates the fraction; both web pages share
        // these margins.
        int leftMargin = (int) getResources().getDimension(R.dimen.web_fragment_privacy_left_margin);
        int rightMargin = (int) getResources().getDimension(R.dimen.web_fragment_privacy_right_margin);

        WebFragment privacyFragment = new PrivacyFragment();
        privacyFragment.focusable = false;
        privacyFragment.showLoading = false;
        privacyFragment.backgroundColor = Color.BLACK;
        privacyFragment.leftMargin = leftMargin;
        privacyFragment.rightMargin = rightMargin;
        WebFragment termsFragment = new TermsFragment();
        termsFragment.focusable = false;
        termsFragment.showLoading = false;
        termsFragment.backgroundColor = Color.BLACK;
        termsFragment.rightMargin = rightMargin;
        termsFragment.leftMargin = leftMargin;
        // tabItems is passed in empty and the fragments are added one by one, so their order fixes
        // the page indexes 0, 1 and 2 that dispatchKeyEvent relies on.
        adapter = new MainFragmentAdapter(getSupportFragmentManager(), tabItems);
        adapter.addFragment(legalFragment);
        adapter.addFragment(privacyFragment);
        adapter.addFragment(termsFragment);
        pager.setAdapter(adapter);
        // The pager opens on the legal page.
        pager.setCurrentItem(0);

        legalTab.setOnFocusChangeListener(new PrivacyTabFirstFocusListener(this));
        privacyTab.setOnFocusChangeListener(new PrivacyTabSecondFocusListener(this));
        termsTab.setOnFocusChangeListener(new PrivacyTabThirdFocusListener(this));
        maskView.setOnKeyListener(new PrivacyTabKeyListener(this));
        maskView.setOnFocusChangeListener(new PrivacyTabBackgroundFocusListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.privacy_activity_layout;
    }

    @Override
    public final Presenter2 createPresenter() {
        return null;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Only key-down events are inspected; key-up events and other keys pass straight to the
        // default dispatch.
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left from the mask is consumed and sends focus to the tab of the page shown; for
                // example, page 1 focuses the privacy tab. When the mask is not focused, left goes
                // through normal dispatch.
                if (maskView.isFocused()) {
                    if (pager.getCurrentItem() == 0) {
                        legalTab.requestFocus();
                    } else if (pager.getCurrentItem() == 1) {
                        privacyTab.requestFocus();
                    } else if (pager.getCurrentItem() == 2) {
                        termsTab.requestFocus();
                    }
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right from a tab marks that tab selected, but the key still falls through to
                // normal dispatch.
                if (legalTab.isFocused()) {
                    legalTab.setViewSelected(true);
                } else if (privacyTab.isFocused()) {
                    privacyTab.setViewSelected(true);
                } else if (termsTab.isFocused()) {
                    termsTab.setViewSelected(true);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
