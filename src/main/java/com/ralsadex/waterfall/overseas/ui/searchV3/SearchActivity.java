/*
 * Search screen that hosts SearchParentFragment in fragment_container_result and gives it first
 * pick of every key event. Setup logs an analytics event, starts a slow zoom on the background
 * image and adds the fragment. If the permission request with code 121 is granted, the fragment's
 * voice input is started.
 */
package com.ralsadex.waterfall.overseas.ui.searchV3;

import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.ui.searchV3.fragment.SearchParentFragment;

import app.shared.res.ResId;
import app.shared.res.ResLayout;
import mvp.MvpPresenter;
import analytics.Analytics;
import id.Logger;

public class SearchActivity extends BaseActivity<MvpPresenter> {
    public ImageView bgImage;
    public SearchParentFragment searchFragment;

    @Override
    public int getLayoutId() {
        return ResLayout.search_activity_voice;
    }

    @Override
    public void setupViews() {
        Analytics.logEvent("app_search_in");
        bgImage = findViewById(ResId.search_image_bg);
        // Scales from 1.0 to 1.08 on both axes around the image centre (pivot 0.5, 0.5 of its own
        // size), so the background grows by 8%.
        Animation animation = new ScaleAnimation(1.0f, 1.08f, 1.0f, 1.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the final 1.08 scale after the 3000 ms run instead of snapping back to 1.0.
        animation.setFillAfter(true);
        animation.setDuration(3000);
        bgImage.startAnimation(animation);
        searchFragment = new SearchParentFragment();
        // The fragment was just constructed, so isAdded is false and the replace runs. The replace
        // swaps out anything already in the container.
        if(!searchFragment.isAdded()){
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ResId.fragment_container_result, searchFragment)
                    .commit();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check guards against an empty result array before grantResults[0] is read.
        if(requestCode == 121 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            // Requires setupViews to have run and the fragment's voiceInputView to exist.
            searchFragment.voiceInputView.startVoiceInput();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A true return from the fragment consumes the event, so the activity's normal dispatch
        // never sees it.
        if(searchFragment != null && searchFragment.handleKeyEvent(event, false, false)){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("SearchActivity","destroy the searchActivity now");
    }

    @Override
    public MvpPresenter createPresenter() {
        // The screen has no presenter of its own.
        return null;
    }
}
