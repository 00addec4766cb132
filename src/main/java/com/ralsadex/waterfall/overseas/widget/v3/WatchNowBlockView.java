/*
 * The "watch now" header of a home tab: the first resource of its block shown large, poster
 * (the watch-now poster when the data gives one) with its title and summary over it. Focus on
 * the block spans it (the listener opens the header area up) and focus leaving cancels the
 * span. exposureWatchNow reports the shown resource once the header is on screen.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.widget.block.BlockLayout;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import device.AppConfig;

public class WatchNowBlockView extends BaseBreathBlockView<BlockInfo> {

    private static final int TEXT_MARGIN = 48;

    public ImageView mPoster;
    public TextView mTitle;
    public TextView mSummary;
    private OnViewSpannedEventListener spannedListener;

    public interface OnViewSpannedEventListener {
        void onViewSpanned();

        void onViewCancelSpanned();
    }

    public WatchNowBlockView(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    public void setOnViewSpannedEventListener(OnViewSpannedEventListener listener) {
        spannedListener = listener;
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {
        mPoster = new ImageView(context);
        mPoster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(mPoster, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        texts.addView(mTitle);
        mSummary = new TextView(context);
        mSummary.setTextColor(Color.parseColor("#CCFFFFFF"));
        mSummary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSummary.setMaxLines(2);
        mSummary.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(mSummary);
        FrameLayout.LayoutParams textsLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        textsLp.setMargins(TEXT_MARGIN, 0, TEXT_MARGIN, TEXT_MARGIN);
        container.addView(texts, textsLp);
    }

    @Override
    public void onBind(BlockInfo data) {
        super.onBind(data);
        mContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, data.height()));
        if (data.getResources() == null || data.getResources().isEmpty()) {
            return;
        }
        BlockResource resource = data.getResources().get(0);
        if (resource.getTitle() != null && resource.getTitle().length > 0) {
            mTitle.setText(resource.getTitle()[0]);
        }
        mSummary.setText(resource.getSummary());
        String poster = TextUtils.isEmpty(resource.getWatchNowPosterUrl())
                ? resource.getBackgroundUrl() : resource.getWatchNowPosterUrl();
        Glide.with(getContext()).load(poster).placeholder(R.drawable.poster_default).into(mPoster);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (spannedListener != null) {
            if (gainFocus) {
                spannedListener.onViewSpanned();
            } else {
                spannedListener.onViewCancelSpanned();
            }
        }
    }

    @Override
    public boolean isSupportSpringAnim() {
        return false;
    }

    public void exposureWatchNow() {
        BlockLayout.ExposedBaseInfo base = getExposedBaseInfo();
        if (base == null) {
            return;
        }
        BIReporter.formatParamsAndReport("3JU0UG4YE7", 20, new String[]{base.tabID, base.tabTitle,
                base.columnsID, base.columnsname, base.columnTitle, base.columnsposition, base.templateid,
                base.tabnote, base.tabname, base.tabindex, getExposedInfo(), "0", AppConfig.getInstance().reportParam,
                "", base.searchSource ? "search" : "waterfall", getReportStr(), "", "", "", ""});
    }
}
