/*
 * The banner page of a live resource: its poster sized to the banner, its title along the
 * bottom and a red "LIVE" mark. A click runs the resource's action (which starts the channel).
 * The page shows a still poster, so resume and stop have nothing to restart or release.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.de_2;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

public class BlockBannerLiveView extends FrameLayout {

    private static final int TEXT_PADDING = 16;

    private final ImageView mPoster;
    private final TextView mTitle;
    private BlockResource mResource;

    public BlockBannerLiveView(Context context) {
        super(context);
        mPoster = new ImageView(context);
        mPoster.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mPoster);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setPadding(TEXT_PADDING, 0, TEXT_PADDING, TEXT_PADDING);
        addView(mTitle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        TextView liveMark = new TextView(context);
        liveMark.setText("LIVE");
        liveMark.setTextColor(Color.WHITE);
        liveMark.setBackgroundColor(Color.parseColor("#E53935"));
        liveMark.setPadding(TEXT_PADDING / 2, 0, TEXT_PADDING / 2, 0);
        FrameLayout.LayoutParams markLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        markLp.setMargins(TEXT_PADDING, TEXT_PADDING, 0, 0);
        addView(liveMark, markLp);
    }

    public void onBind(BlockResource resource, int width, int height) {
        mResource = resource;
        mPoster.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        if (resource.getTitle() != null && resource.getTitle().length > 0) {
            mTitle.setText(resource.getTitle()[0]);
        }
        setContentDescription(resource.getResTitle());
        Glide.with(getContext()).load(resource.getBackgroundUrl()).placeholder(R.drawable.poster_default).into(mPoster);
    }

    public void handleClick() {
        if (mResource != null) {
            de_2.b(getContext(), "launcher_", mResource.getAction(), mResource.getDefaultAction());
        }
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
