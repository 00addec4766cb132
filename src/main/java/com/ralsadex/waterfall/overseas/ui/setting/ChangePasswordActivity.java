/*
 * A settings screen with a single reset-password entry. initView wires the entry's click handler
 * and picks the arrow icon: the _trl drawable when RtlCheck.isRtl(this) is true, the plain one otherwise. A
 * click opens SetPasswordActivity with the reset type string and 101. The screen has no presenter,
 * so createPresenter returns null.
 */
package com.ralsadex.waterfall.overseas.ui.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.RtlCheck;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;

import mvp.Presenter2;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public final void initView() {
        ConstraintLayout resetPwdView =(ConstraintLayout) findViewById(R.id.resetting_password);
        ImageView mOffArrowIcon = findViewById(R.id.iv_off_descriptions_arrow);
        resetPwdView.setOnClickListener(this);
        if(RtlCheck.isRtl(this)){
            mOffArrowIcon.setImageResource(R.drawable.iv_off_descriptions_arrow_focus_trl);
        }else{
            mOffArrowIcon.setImageResource(R.drawable.iv_off_descriptions_arrow_focus);
        }

    }


    @Override
    public void onClick(View v) {
        // Only the resetting_password view has this activity as its click listener, so the id
        // check matches that entry.
        if (v.getId() == R.id.resetting_password) {
           SetPasswordActivity.start(this,"reset_password_type",101);
        }
    }



    @Override
    public final int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public final Presenter2 createPresenter() {
        return null;
    }


}
