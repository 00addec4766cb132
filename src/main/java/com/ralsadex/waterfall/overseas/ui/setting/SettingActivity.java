/*
 * Settings screen that pairs a vertical tab list with a vertical pager of legal, privacy, ad and
 * video/sound pages. loadData gets the view model, passes a SettingsLoader to a call within the
 * view model's scope for two flavors, registers a result launcher, and binds the tab fragment and
 * pager from the layout. onResume builds the pages and tab items once, using the from_type extra
 * to decide whether a header tab and an ad tracking or privacy-configure page appear, then selects
 * the tab whose id matches tab_info. dispatchKeyEvent gives keys to the current page first and
 * sends Back focus to the tabs.
 */
package com.ralsadex.waterfall.overseas.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.leanback.widget.BaseGridView;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.ads.bu0;
import com.google.android.gms.internal.ads.AppContext;
import com.google.android.gms.internal.ads.ProductFlavor;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.main.adapter.MainFragmentAdapter;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.AdPrivacyFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.AdTrackingFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.ConfigureFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.LegalFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.NoInfoSaleFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.PayNoticeFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.TermsFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.VideoSoundFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.base.VerticalTabAdapter;
import com.ralsadex.waterfall.overseas.ui.privacy.base.VerticalTabFragment;
import com.ralsadex.waterfall.overseas.ui.web.WebFragment;
import com.ralsadex.waterfall.overseas.widget.tab.vertical.TabVerticalGridView;
import com.ralsadex.waterfall.overseas.widget.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;

import config2.ActionFlags;

import focus.FocusSearchListener;

import device.FragmentEntry;

import mvp.BasePresenter;

import settings.ActivityResultCallback2;
import settings.ChildSelectedListener;
import settings.SettingsLoader;

import format.StringFormatter;

/**
 * Hosts the settings tabs and pages, and acts as the ConfigureHost handed to ConfigureFragment
 * when privacyType is 3.
 */
public class SettingActivity extends BaseActivity implements ConfigureFragment.ConfigureHost {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Found in loadData from the layout; pages are attached to it in onResume.
     */
    public VerticalViewPager pager;
    /**
     * Created once in onResume; a non-empty adapter marks the pages as already built.
     */
    public MainFragmentAdapter adapter;
    /**
     * Holds VerticalTabAdapter.TabItem objects, and the same list object is given to the tab
     * fragment and its adapter.
     */
    public ArrayList tabData;

    public VerticalTabFragment tabFragment;

    public ActivityResultLauncher<Intent> activityLauncher;
    public SettingActViewModel viewModel;
    
    @Override
    public final void loadData() {
        // ViewModelProvider scoped to this activity returns the same SettingActViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(SettingActViewModel.class);
        if (TextUtils.equals(ProductFlavor.name, "launcher") || TextUtils.equals(ProductFlavor.name, "movieark")) {
            // Only the launcher and movieark flavors hand a SettingsLoader to this call; other
            // flavors skip it.
            bu0.e(ViewModelKt.getViewModelScope(viewModel), null, new SettingsLoader(viewModel, null), 3);
        }

        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // so this cannot move into onResume.
        activityLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        ActivityResultCallback2.INSTANCE);

        // The next lines dereference tabFragment without a null check, so the layout must hold
        // vertical_tab_fg as a VerticalTabFragment.
        tabFragment = (VerticalTabFragment) getSupportFragmentManager().findFragmentById(R.id.vertical_tab_fg);

        pager = (VerticalViewPager) findViewById(R.id.v_pager);

        TabVerticalGridView verticalGridView = tabFragment.tabList;
        if (verticalGridView != null) {
            verticalGridView.setOnFocusSearchInterface(
                    new FocusSearchListener(this)
            );
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning here keeps the existing pages and the user's current page when the activity
        // resumes again.
        if (adapter != null && adapter.getCount() > 0) {
            return;
        }

        Intent currentIntent = getIntent();
        if (currentIntent == null) {
            return;
        }

        // Defaults to true when the extra is absent, so a plain launch shows the header tab and
        // the ad tracking or configure entry.
        boolean hasPrivacy = currentIntent.getBooleanExtra("from_type", true);
        currentIntent.getBooleanExtra(
                "parental_control",
                true);

        ArrayList<FragmentEntry> entries = new ArrayList<>();
        adapter = new MainFragmentAdapter(getSupportFragmentManager(), entries);
        if (TextUtils.equals(ProductFlavor.name, "movieark") || TextUtils.equals(ProductFlavor.name, "launcher")) {
            // Each web page is keyed by a string passed to CustomMoviearkWebFragment; the order of
            // addFragment calls below fixes each page's pager index.
            CustomMoviearkWebFragment privacy = new CustomMoviearkWebFragment("moviearkLegal");
            CustomMoviearkWebFragment legal = new CustomMoviearkWebFragment("privacyPolicy");
            CustomMoviearkWebFragment tc = new CustomMoviearkWebFragment("termsConditions");
            CustomMoviearkWebFragment adPrivacy = new CustomMoviearkWebFragment("advertisementPrivacy");
            CustomMoviearkWebFragment noInfoSale = new CustomMoviearkWebFragment("sellInformation");
            AdTrackingFragment adsTracking = new AdTrackingFragment();
            VideoSoundFragment vsv = new VideoSoundFragment();
            CustomMoviearkWebFragment policyCopyright = new CustomMoviearkWebFragment("policyCopyright");

            // Page order must follow tab order after the header tab: with hasPrivacy true, tab 1
            // maps to page 0, tab 2 to page 1, and so on.
            adapter.addFragment(privacy);
            adapter.addFragment(legal);
            adapter.addFragment(tc);
            adapter.addFragment(adPrivacy);
            adapter.addFragment(noInfoSale);
            // Like its tab below, the ad tracking page is present only with the privacy page.
            if (hasPrivacy) {
                adapter.addFragment(adsTracking);
            }
            adapter.addFragment(vsv);
            adapter.addFragment(policyCopyright);

            // With the limit equal to the page count, every page stays alive, so switching tabs
            // does not recreate a page.
            pager.setOffscreenPageLimit(adapter.getCount());
            pager.setAdapter(adapter);
        } else {
            LegalFragment privacy = new LegalFragment();

            // getDimension returns pixels as a float, and the cast truncates, so 40.7 becomes 40.
            int marginLeft =
                    (int)
                            getResources().getDimension(R.dimen.web_fragment_privacy_left_margin);
            int marginRight =
                    (int)
                            getResources().getDimension(R.dimen.web_fragment_privacy_right_margin);

            // Each WebFragment is set up through its public fields before it is added, so the
            // values are in place before the pager creates its view.
            WebFragment legal = new PrivacyFragment();
            legal.showTitle = false;
            legal.showLoading = false;
            legal.backgroundColor = Color.BLACK;
            legal.leftMargin = marginLeft;
            legal.rightMargin = marginRight;

            WebFragment tc = new TermsFragment();
            tc.showTitle = false;
            tc.showLoading = false;
            tc.backgroundColor = Color.BLACK;
            tc.rightMargin = marginRight;
            tc.leftMargin = marginLeft;

            AdPrivacyFragment adPrivacy = new AdPrivacyFragment();
            NoInfoSaleFragment noInfoSale = new NoInfoSaleFragment();

            // payment terms
            WebFragment pay = new PayNoticeFragment();
            pay.backgroundColor = Color.BLACK;
            pay.rightMargin = marginRight;
            pay.leftMargin = marginLeft;

            adapter.addFragment(privacy);
            adapter.addFragment(legal);
            adapter.addFragment(tc);
            adapter.addFragment(adPrivacy);
            adapter.addFragment(noInfoSale);
            // privacyType 3 selects ConfigureFragment, which receives this activity as its host,
            // and any other value selects AdTrackingFragment; the tab list below makes the same
            // choice so indices stay aligned.
            if (hasPrivacy) {
                if (LauncherApp.getInstance().privacyType != 3) {
                    adapter.addFragment(new AdTrackingFragment());
                } else {
                    adapter.addFragment(new ConfigureFragment(this));
                }
            }
            adapter.addFragment(new VideoSoundFragment());
            if (!ActionFlags.getInstance().enabled) {
                int mode = ActionFlags.mode;
            }

            pager.setOffscreenPageLimit(adapter.getCount());
            pager.setAdapter(adapter);
        }

        tabData = new ArrayList<>();
        if (hasPrivacy) {
            VerticalTabAdapter.TabItem tab = new VerticalTabAdapter.TabItem();
            // viewType 1 marks the header tab, which has no page and shifts every later tab index
            // up by one.
            tab.viewType = 1;
            tab.title = getResources().getString(R.string.setting_title);
            tabData.add(tab);
        }

        VerticalTabAdapter.TabItem legal = new VerticalTabAdapter.TabItem();
        String legalTitle = AppContext.context.getString(R.string.legal_page_title);
        String flavorName = AppContext.context.getString(R.string.flavor_name);
        // An empty title is kept as is; otherwise a fixed product name inside it is replaced with
        // the flavor_name string.
        legal.title = !TextUtils.isEmpty(legalTitle) ? StringFormatter.replace(legalTitle, "Sample Stream", flavorName) : legalTitle;
        VerticalTabAdapter.TabItem privacyPolicyTab = new VerticalTabAdapter.TabItem();
        privacyPolicyTab.title = getResources().getString(R.string.privacy_policy);
        // Ids are matched against the tab_info extra; among the tabs built here, only this tab,
        // termsTab and adPrivacyTab get one.
        privacyPolicyTab.id = "legal";

        VerticalTabAdapter.TabItem termsTab = new VerticalTabAdapter.TabItem();
        termsTab.title = getResources().getString(R.string.term_tab_title);
        termsTab.id = "tc";

        VerticalTabAdapter.TabItem adPrivacyTab = new VerticalTabAdapter.TabItem();
        adPrivacyTab.title = getResources().getString(R.string.ad_privacy);
        adPrivacyTab.id = "adPrivacy";

        VerticalTabAdapter.TabItem noInfoSaleTab = new VerticalTabAdapter.TabItem();
        noInfoSaleTab.title = getResources().getString(R.string.no_information_sale);

        // user payment tab info
        getResources().getString(R.string.payment_privacy_title);

        tabData.add(legal);
        tabData.add(privacyPolicyTab);
        tabData.add(termsTab);
        tabData.add(adPrivacyTab);
        tabData.add(noInfoSaleTab);

        // This branch matches the page list, so the tab and page counts stay in step.
        if (hasPrivacy) {
            if (LauncherApp.getInstance().privacyType != 3) {
                VerticalTabAdapter.TabItem adTrackingTab = new VerticalTabAdapter.TabItem();
                adTrackingTab.title = getResources().getString(R.string.ad_tracking_switch_title);
                tabData.add(adTrackingTab);
            } else {
                VerticalTabAdapter.TabItem configureTab = new VerticalTabAdapter.TabItem();
                configureTab.title = getResources().getString(R.string.configure_your_privacy);
                tabData.add(configureTab);
            }
        }

        VerticalTabAdapter.TabItem videoSoundTab = new VerticalTabAdapter.TabItem();
        videoSoundTab.title = getResources().getString(R.string.video_sound_tab_tittle);
        tabData.add(videoSoundTab);

        if (!ActionFlags.getInstance().enabled) {
            int mode = ActionFlags.mode;
        }

        // Paired with the policyCopyright page that only these flavors add.
        if (TextUtils.equals(ProductFlavor.name, "movieark") || TextUtils.equals(ProductFlavor.name, "launcher")) {
            VerticalTabAdapter.TabItem policyCopyright = new VerticalTabAdapter.TabItem();
            policyCopyright.title = AppContext.context.getString(R.string.policy_copyright);
            tabData.add(policyCopyright);
        }

        if (tabFragment != null) {
            // The fragment and its adapter share this list, and notifyDataSetChanged makes the
            // grid redraw from it.
            tabFragment.tabs = tabData;
            VerticalTabAdapter verticalTabAdapter = tabFragment.adapter;
            if (verticalTabAdapter != null) {
                verticalTabAdapter.items = tabData;
                verticalTabAdapter.notifyDataSetChanged();
            }
            // The listener receives hasPrivacy, the same flag that decides whether the header tab
            // offsets tab indices from page indices.
            tabFragment.setChildViewHolderSelectedListener(new ChildSelectedListener(this, hasPrivacy));
        }

        // Names the tab to open first, matched by id; the first matching tab wins because the loop
        // breaks.
        String privacy = currentIntent.getStringExtra("tab_info");
        if (tabData != null && tabData.size() > 0) {
            for (int i = 0; i < tabData.size(); ++i) {
                VerticalTabAdapter.TabItem item = (VerticalTabAdapter.TabItem) tabData.get(i);
                if (TextUtils.equals(item.id, privacy)) {
                    // The fragment's stored index and the grid selection use the tab index; the
                    // pager page skips the header tab when it is present.
                    tabFragment.selectedPosition = i;
                    BaseGridView tabView = tabFragment.tabList;
                    if (tabView != null) {
                        tabView.setSelectedPosition(i);
                    }
                    // With hasPrivacy true and tab_info "tc", the tabs are header 0, legal 1,
                    // legal 2 and tc 3, so i is 3 and the pager shows page 2, the terms page;
                    // Math.max keeps a match on tab 0 from giving page -1.
                    pager.setCurrentItem(hasPrivacy ? Math.max(0, i - 1) : i);
                    break;
                }
            }
        }
    }

    @Override
    public final boolean showPrivacyIfNeeded(Context context) {
        return false;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_activity_layout;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (pager != null && adapter != null) {
            // The cast requires every page in the adapter to be a BaseFragment, and getItem
            // returns the page at the pager's current index.
            BaseFragment fragment = (BaseFragment) adapter.getItem(pager.getCurrentItem());
            // The page gets the key first only while focus is outside the tab list; if it consumes
            // the key, nothing else handles it.
            if (!tabFragment.hasChildFocus() && fragment.dispatchKeyEvent2(event, false)) {
                return true;
            }
        }

        // Back from a page moves focus to the tab list
        int keyCode = event.getKeyCode();
        // Only the key-down of Back is consumed here and only while a page has focus; when the
        // tabs already have focus, Back reaches super and its default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && !tabFragment.hasChildFocus()) {
            View tab = tabFragment.tabList;
            if (tab != null) {
                tab.requestFocus();
            }
            return true;
        }
        // All keys that neither the page nor the Back rule consumed go to the base dispatch.
        return super.dispatchKeyEvent(event);
    }

}
