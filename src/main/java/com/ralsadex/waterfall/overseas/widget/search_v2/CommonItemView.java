/*
 * Builds and binds a poster search tile. initChildView places a poster and a one-line title strip
 * at the bottom of the focus container, sized from default dimensions plus the container stroke.
 * onBind composes the title and shows a default poster. For media type 2 it then loads through a
 * PosterTarget; for other types it rescales the width to the picture's aspect ratio and loads
 * into posterView with a PosterLoadListener. Focus changes switch the title between a dark marquee
 * on a highlight background and dim end-ellipsized text. itemWidth is state that onBind changes,
 * and each bind first restores it to the default width.
 */
package com.ralsadex.waterfall.overseas.widget.search_v2;


import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.accessibility.AccessibilityDelegateFactory;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;
import com.ralsadex.waterfall.overseas.widget.FocusImageView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import imageload.PosterLoadListener;
import imageload.PosterTarget;

import q0.v_2;

public class CommonItemView extends BaseItemView {

    public FocusImageView posterView;
    public AutoRunTextView titleView;
    /**
     * Poster size in pixels, read from default dimensions in initChildView; onBind replaces the
     * width when a picture reports its own size.
     */
    public float itemWidth,itemHeight;
    /**
     * Marks a picture width or height as unknown.
     */
    public static final int defaultValue = 0;

    public CommonItemView(@NonNull Context context) {
        super(context);
    }

    public CommonItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initChildView(Context context, FocusContainer focusContainer) {
        Resources resources = context.getResources();
        itemWidth = resources.getDimension(R.dimen.item_default_width);
        itemHeight = resources.getDimension(R.dimen.item_default_height);
        focusContainer.setMaskGravity(Gravity.CENTER_HORIZONTAL);

        posterView = new FocusImageView(context);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams((int)itemWidth, (int) itemHeight);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        focusContainer.addView(posterView, layoutParams);

        titleView = new AutoRunTextView(context);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#80ffffff"));
        int height = (int) context.getResources().getDimension(R.dimen.item_title_default_height);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        // Anchored to the bottom, the title strip fills the extra height added to the container
        // below the poster.
        titleParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        focusContainer.addView(titleView, titleParams);

        // The container grows by the stroke on each side and by the title height. For example, a
        // 200x300 poster with a 40px title and a 4px stroke gives 208x348.
        int strokeWidth = focusContainer.getStrokeWidth();
        focusContainer.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (itemWidth + strokeWidth * 2),
                (int) (itemHeight + height + strokeWidth * 2)));

        ((FrameLayout.LayoutParams)focusContainer.getLayoutParams()).gravity = Gravity.CENTER;

        // The mask covers only the poster area and not the title strip.
        focusContainer.setMaskSize(new Point((int) itemWidth,(int) itemHeight));
    }

    @Override
    public void onBind(Object object) {
        // Any argument that is not a SearchItemInfo throws ClassCastException; a null passes
        // through and skips the body.
        SearchItemInfo data = (SearchItemInfo)object;
        super.onBind(data);
        mData = data;
        isImageReady = false;
        if (data != null) {
            String title = "";
            // Play type 1 puts the license name first, so license "ABC" and title "Movie" give
            // "ABC, Movie". Every other case leaves title empty, and the title shown falls back to
            // data.getTitle().
            if(data.getPlayType() == 1){
               if(!TextUtils.isEmpty(data.getLicenseName())) {
                   title = data.getLicenseName()+", "+data.getTitle();
               }else {
                   title = data.getTitle();
               }
            }
            titleView.setText(TextUtils.isEmpty(title)? data.getTitle(): title);
            posterView.setScaleType(ImageView.ScaleType.FIT_XY);
            SearchItemInfo.PictureInfo pictureInfo = data.getPic();
            float roundRadius = getContext().getResources().getDimension(R.dimen.item_mask_default_radius);
            // The default poster stays visible until a load replaces it; it is taken from the
            // application's resources rather than the view context.
            posterView.setImageDrawable(LauncherApp.getInstance().application.getResources().getDrawable(R.drawable.search_poster_default));

            // Restores the default width, so a width computed by an earlier bind is not kept.
            itemWidth = getContext().getResources().getDimension(R.dimen.item_default_width);
            posterView.getLayoutParams().width = (int) itemWidth;
            posterView.requestLayout();
            mFocusContainer.getLayoutParams().width = (int)(itemWidth + mFocusContainer.getStrokeWidth() * 2);
            mFocusContainer.setMaskSize(new Point((int) itemWidth,(int) itemHeight));
            data.setWidth((int)(itemWidth));
            data.setHeight((int)(itemHeight));


            if (pictureInfo != null) {
                int picWidth = 0;
                int picHeight = 0;

                // Media type 2 keeps the current itemWidth by itemHeight size and loads through a
                // PosterTarget built on this view instead of directly into posterView.
                if(data.getMediaType() == 2){
                    RequestBuilder gifRequestBuilder = Glide.with(getContext()).asBitmap().load(pictureInfo.getUrl())
                            .placeholder(R.drawable.search_poster_default)
                            .override((int)itemWidth, (int)itemHeight);

                    PosterTarget target = new PosterTarget(this, posterView);
                    gifRequestBuilder.into(target);

                    target.clearOnDetach();

                }else {
                    picWidth = pictureInfo.getWidth();
                    picHeight = pictureInfo.getHeight();
                    // If either dimension is zero the size is kept. Otherwise the height stays
                    // fixed and the width follows the aspect ratio: a 1920x1080 picture with
                    // itemHeight 300 gives 533.3, truncated to 533. The data stores the picture's
                    // own pixel size.
                    if(picWidth != defaultValue && picHeight != defaultValue){
                        data.setWidth(picWidth);
                        data.setHeight(picHeight);
                        itemWidth = (picWidth*1.0f/picHeight)*itemHeight;
                        posterView.setLayoutParams(new FrameLayout.LayoutParams((int)itemWidth,(int) itemHeight));
                        // Only the container width is changed in place, since its height already
                        // covers the poster plus the title.
                        mFocusContainer.getLayoutParams().width = (int)(itemWidth + mFocusContainer.getStrokeWidth() * 2);
                    }
                    // The mask follows itemWidth whether or not it changed above.
                    mFocusContainer.setMaskSize(new Point((int) itemWidth,(int) itemHeight));
                    // The request is sized to the scaled poster and reports to a
                    // PosterLoadListener for this view.
                    RequestBuilder<Drawable> rRequestBuilder = Glide.with(getContext()).load(pictureInfo.getUrl());
                    rRequestBuilder
                            .override((int)itemWidth, (int)itemHeight)
                            .placeholder(R.drawable.search_poster_default)
                            .transform(new v_2(getImageRadius()))
                            .listener(new PosterLoadListener(this))
                            .into(posterView)
                            .clearOnDetach();


                }


            }else {
                // With no picture info only the default poster is shown, fetched this time through
                // the view context.
                posterView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.search_poster_default));
            }
        }
    }

    /**
     * All its pending callbacks and messages are removed when the view detaches.
     */
    public Handler handler = new Handler();

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mFocusContainer.updateFocusState(gainFocus);
        if (gainFocus){
            titleView.setTextColor(0xFF000000);
            titleView.setBackgroundResource(R.drawable.bottom_title_with_focus);
            titleView.setSingleLine(true);
            // A limit of -1 repeats the marquee without end; it also needs the single-line mode
            // set here and the selected state set at the end.
            titleView.setMarqueeRepeatLimit(-1);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }else {
            // Unfocused restores the look from initChildView: white text at 0x80 alpha (about
            // 50%), end ellipsis and one line.
            titleView.setBackground(null);
            titleView.setTextColor(Color.parseColor("#80ffffff"));
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setMaxLines(1);
        }

        titleView.setMarquee(gainFocus);
        titleView.setSelected(gainFocus);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        clearAnimation();
    }

    @Override
    public AccessibilityDelegateFactory.SITUATION getAccessibilitySituation() {
        return AccessibilityDelegateFactory.SITUATION.UNSET;
    }
}
