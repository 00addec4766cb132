/*
 * Shows one fragment, chosen by the intent's fgType extra, inside legal_container. Only type 2,
 * which is also the default when the extra is missing, maps to a fragment, so any other value
 * leaves the container empty.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import mvp.Presenter2;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;

/**
 * Show specific fragment.
 */
public class SingleFragmentActivity extends BaseActivity {

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        // A null intent adds no fragment.
        if (intent != null) {
            int fgType = intent.getIntExtra("fgType", 2);
            Fragment fragment = null;
            // type 2 shows the third-party ad fragment
            if (fgType == 2) {
                fragment = new AdThirdPartyFragment();
            }

            if (fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.legal_container, fragment);
                // commit schedules the add on the main thread instead of running it at once.
                transaction.commit();
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.legal_activity_layout;
    }

    @Override
    public final Presenter2 createPresenter() {
        return null;
    }
}
