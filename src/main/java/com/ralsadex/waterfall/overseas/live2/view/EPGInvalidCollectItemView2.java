/*
 * A non-focusable placeholder row for a favourite channel that can no longer be shown. It is a
 * fixed-height frame with a title, a description and a warning icon, all dimmed together. Its
 * texts and icon come from fixed resources set in the constructor, so the displayed content never
 * depends on mData. The ExposureItem methods return fixed values: an empty id and report string,
 * and an exposure state that never changes. Only getExposureInfo reads mData.
 */
package com.ralsadex.waterfall.overseas.live2.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.atv_ads_framework.u;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.CornerTextView;

import exposure.ExposureItem;

import jc.ProgramInfo;

/**
 * EPG列表中失效收藏频道的item类
 */
public final class EPGInvalidCollectItemView2  extends FrameLayout implements ExposureItem {
    /**
     * Holds every child, so one alpha value on it dims the whole row while the outer frame keeps
     * full alpha.
     */
    public FrameLayout rootView;
    public TextView titleTv;
    public CornerTextView descTv;
    /**
     * Read only by getExposureInfo. This class never assigns it, so it stays null unless set from
     * outside.
     */
    public ProgramInfo mData;
    public ImageView warningIv;

    /**
     * Both shorter constructors chain down to the three-argument one, which builds all child
     * views.
     */
    public EPGInvalidCollectItemView2(Context mContext){
        this(mContext,null);
    }

    public EPGInvalidCollectItemView2(Context mContext, AttributeSet attributeSet){
        this(mContext,attributeSet,0);
    }

    public EPGInvalidCollectItemView2(Context mContext, AttributeSet attributeSet, int def){
        super(mContext,attributeSet,def);
        // D-pad focus passes over this placeholder.
        setFocusable(false);
        rootView=new FrameLayout(mContext);

        // Width wraps the content; height comes from the value_96 dimension, shared with the
        // favourite button strip.
        FrameLayout.LayoutParams rootParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,mContext.getResources().getDimensionPixelSize(R.dimen.value_96));
        rootView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.epg_default_bg));

        addView(rootView,rootParams);

        titleTv=new TextView(mContext);
        FrameLayout.LayoutParams titleParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity= Gravity.TOP;
        titleParams.leftMargin=mContext.getResources().getDimensionPixelSize(R.dimen.value_24);
        titleParams.topMargin=mContext.getResources().getDimensionPixelSize(R.dimen.value_18);


        // Right padding of value_36 keeps the marquee text and its faded edge clear of the right
        // border.
        titleTv.setPadding(0,0,mContext.getResources().getDimensionPixelSize(R.dimen.value_36),0);
        // getDimension already returns pixels, so the unit is given as px.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(com.ralsadex.videoad.R.dimen.value_320dpi_12sp_px));
        titleTv.setHorizontalFadingEdgeEnabled(true);
        titleTv.setSingleLine(true);
        titleTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without limit.
        titleTv.setMarqueeRepeatLimit(-1);
        titleTv.setTypeface(Typeface.create("Roboto-Bold", Typeface.NORMAL));
        titleTv.setText(R.string.epg_not_available);
        titleTv.setTextColor(getContext().getColor(R.color.color_fd7d13));
        rootView.addView(titleTv,titleParams);

        descTv=new CornerTextView(mContext);

        FrameLayout.LayoutParams descParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.gravity=Gravity.BOTTOM;
        descParams.bottomMargin=mContext.getResources().getDimensionPixelSize(R.dimen.value_12);
        // The value_56 left margin places the description to the right of the warning icon. The
        // icon starts at value_24 and is value_24 wide, and both share bottom gravity and a
        // value_12 bottom margin.
        descParams.leftMargin=mContext.getResources().getDimensionPixelSize(R.dimen.value_56);

        descTv.setHorizontalFadingEdgeEnabled(true);
        descTv.setSingleLine(true);
        descTv.setEllipsize(TextUtils.TruncateAt.END);
        descTv.setTextSize(this.getResources().getDimension(com.ralsadex.videoad.R.dimen.value_320dpi_10sp_px));
        descTv.setTypeface(Typeface.create("Roboto-Regular", Typeface.NORMAL));
        descTv.setTextColor(mContext.getColor(R.color.forty_percent_white));
        descTv.setText(R.string.epg_favorite_channel_invalid);
        rootView.addView(descTv,descParams);

        warningIv=new ImageView(mContext);
        FrameLayout.LayoutParams warningParams=new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.value_24),mContext.getResources().getDimensionPixelSize(R.dimen.value_24));
        warningParams.gravity=Gravity.BOTTOM;
        warningParams.leftMargin=mContext.getResources().getDimensionPixelSize(R.dimen.value_24);
        warningParams.bottomMargin=mContext.getResources().getDimensionPixelSize(R.dimen.value_12);
        warningIv.setImageResource(R.drawable.ic_warn);
        rootView.addView(warningIv,warningParams);


        // A single alpha of 0.4 dims the title, description and icon together.
        rootView.setAlpha(0.4f);
    }

    @Override
    public String getExposedId() {
        return "";
    }

    @Override
    public void setExposure(boolean val) {

    }

    /**
     * Always false, and setExposure ignores its argument, so the exposure state never changes.
     */
    @Override
    public final boolean isExposure() {
        return false;
    }

    @Override
    public String getReportStr() {
        return "";
    }

    /**
     * The only exposure value that depends on the item. It passes mData, which may be null, to the
     * helper.
     */
    @Override
    public String getExposureInfo() {
        return u.i(mData);
    }
}
