/*
 * Gates media actions on privacy consent. A subclass stores pending media in media and calls
 * showPrivacyNoticeIfNeeded, which launches PrivacyNoticeActivity with request code 66 when
 * consent is missing. When that activity returns OK with "agree" set to true, onActivityResult
 * hands the stored media to onPrivacyAccepted and then clears it.
 */
package com.ralsadex.waterfall.overseas.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;

import mvp.Presenter2;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;

import hg.DeviceChecker;

import id.Logger2;

/**
 * 具有隐私声明检查的基类
 */
public abstract class PrivacyBaseFragment<S extends Presenter2> extends BaseFragment<S> {

    

    /**
     * Set this before the notice launches, or acceptance triggers no callback; clearing it
     * afterwards makes the callback run once per stored media.
     */
    public WaterfallMedia media;


    public abstract void onPrivacyAccepted(WaterfallMedia media);

    public final boolean showPrivacyNoticeIfNeeded(Context context) {
        if (!DeviceChecker.isPrivacyAgreed()) {
            Logger2.log("PrivacyBaseFragment", "show privacy 2");
            Intent intent = new Intent();
            intent.setClass(context, PrivacyNoticeActivity.class);
            //启动Activity
            startActivityForResult(intent, 66);
            // The toast appears only while DeviceChecker reports the notice as not yet shown.
            if(!DeviceChecker.isPrivacyNoticeShown()){
                String text = getResources().getString(R.string.privacy_not_agree_notice);
                Toast.makeText(getContext(),text, Toast.LENGTH_LONG).show();
            }

            // true tells the caller that the notice has started and it should wait for the result
            // instead of proceeding.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //判断请求码是否与之前一致，两个值相同则往下执行
        if (requestCode == 66) {
            // A cancelled result, missing data or "agree" set to false leaves media in place, so a
            // later acceptance can still deliver it.
            if (resultCode == Activity.RESULT_OK && data != null) {
                boolean mAgree = data.getBooleanExtra("agree", false);
                if (mAgree && null != media) {
                    onPrivacyAccepted(media);
                    media = null;
                }
            }

        }

    }
}
