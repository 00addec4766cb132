/*
 * Cast option button that labels itself and swaps between the normal and focused cast icons as
 * focus moves. On click it starts an in-app activity for the current MediaDetail's actors and
 * reports the click. The expand and collapse animation comes from BaseMediaOptionView. mediaDetail
 * is assigned from outside, and clicks do nothing while it is null.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import device.AppConfig;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bi.BIReporter;

import analytics.Analytics;

public class MediaCastView extends BaseMediaOptionView {
    public MediaDetail mediaDetail;

    public MediaCastView(Context context) {
        this(context, null);
    }

    public MediaCastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusGained(direction, previouslyFocusedRect);
        setImageResource(R.drawable.ic_cast_focus);
    }

    @Override
    public final void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusLost(direction, previouslyFocusedRect);
        setImageResource(R.drawable.ic_cast_normal);
    }

    @Override
    public final void bindViews(View view) {
        // Called from the base constructor; setOptionText here builds the animators once early,
        // and the base constructor builds them again after addView.
        super.bindViews(view);
        setOptionText(R.string.media_cast);
        setImageResource(R.drawable.ic_cast_normal);
    }

    @Override
    public final void onClick(View v) {
        if (mediaDetail != null) {
            // The actor list travels as a single JSON string extra.
            String actorsString = new Gson().toJson(mediaDetail.getActors());
            Context context = getContext();
            String videoId = mediaDetail.getVideoId();
            String level = mediaDetail.getLevel();
            Analytics.logEvent("app_cast_actor");
            // 打开演员列表页面
            Intent intent = new Intent("com.ralsadex.waterfall.cast");
            intent.putExtra("actorsString", actorsString);
            intent.putExtra("videoId", videoId);
            intent.putExtra("level", level);
            intent.putExtra("language", AppConfig.getInstance().language);
            // Restricts the implicit action to this app's own package; if nothing there matches,
            // startActivity throws and the report below is skipped.
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
            BIReporter.formatParamsAndReport("32422E147E", 5,
                    new String[]{
                            mediaDetail.getVideoId(),
                            mediaDetail.getTitle(),
                            mediaDetail.getLicenseName(),
                            mediaDetail.getLicenseId(),
                            "cast"
                    });
        }
    }
}
