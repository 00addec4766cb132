/*
 * Shows one search result as a square image with a one-line title in a strip below it, both in the
 * same focus container. initChildView reads the square size from resources and builds every child
 * from it. onBind fixes the item to that square, sets the title and starts the image request. The
 * request's ready callback sets isImageReady and calls handleMaskWhenImageReady. Focus changes
 * swap the title's background, colour and marquee at once, with no delay.
 */
package com.ralsadex.waterfall.overseas.widget.search_v2;

import android.graphics.drawable.Drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;
import com.ralsadex.waterfall.overseas.widget.FocusImageView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import q0.v_2;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SquareItemView extends BaseItemView<SearchItemInfo> {
    public FocusImageView imageView;
    public AutoRunTextView titleView;
    /**
     * Square edge length read in initChildView; every use truncates it to int, and onBind depends
     * on it being set first.
     */
    public float itemSize;

    public SquareItemView(@NonNull Context context) {
        super(context);
    }

    public SquareItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onBind(SearchItemInfo data) {
        mData = data;
        // Reset so that mask handling waits for the new image rather than using the previous
        // item's state.
        isImageReady = false;
        // The placeholder goes in as the background, not the image drawable, so the loaded image
        // is drawn over it.
        imageView.setBackground(LauncherApp.getInstance().application.
                getResources().getDrawable(R.drawable.search_poster_default));
        imageView.setPadding(0, 0, 0, 0);
        String title = "";
        // Same title rule as the poster item: only play type 1 gets a "license, title" prefix;
        // otherwise getTitle() is shown.
        if (data.getPlayType() == 1) {
            if (!TextUtils.isEmpty(data.getLicenseName())) {
                title = data.getLicenseName() + ", " + data.getTitle();
            } else {
                title = data.getTitle();
            }
        }
        titleView.setText(TextUtils.isEmpty(title) ? data.getTitle() : title);
        SearchItemInfo.PictureInfo pictureInfo = data.getPic();
        // The item reports a square size, whatever its picture's own dimensions are.
        data.setWidth((int)itemSize);
        data.setHeight((int)itemSize);
        // Without a picture no request starts and only the background placeholder shows.
        if (pictureInfo != null) {
            Glide.with(getContext()).load(pictureInfo.getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override((int) itemSize, (int) itemSize)
                    .transform(new v_2(getImageRadius()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public final boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // This is the only place isImageReady becomes true; on failure it
                            // stays false and handleMaskWhenImageReady is never called for this
                            // bind.
                            isImageReady = true;
                            handleMaskWhenImageReady();
                            return false;
                        }

                        @Override
                        public final boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);
        } else {
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public final void initChildView(Context context, FocusContainer container) {
        // Read first because the image, title, container and mask sizes below are all derived from
        // it.
        itemSize = context.getResources()
                .getDimension(R.dimen.item_square_default_size);
        int padding = (int) context.getResources().getDimension(R.dimen.search_square_item_padding);
        this.setPadding(padding, 0, padding, 0);
        imageView = new FocusImageView(context);

        FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams((int) itemSize, (int) itemSize);
        // The mask is anchored at the start and sized to the square in the last step, so it covers
        // the image and not the title strip.
        container.setMaskGravity(Gravity.START);
        container.addView(imageView, imageParam);
        titleView = new AutoRunTextView(context);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#80FFFFFF"));
        int titleDefaultHeight = (int) context.getResources().getDimension(R.dimen.item_title_default_height);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams((int) itemSize, titleDefaultHeight);
        titleParams.gravity = Gravity.BOTTOM;
        container.addView(titleView, titleParams);
        // The container is itemSize wide and itemSize plus the title height tall. The title's
        // bottom gravity therefore puts it in the strip below the image, e.g. 200 plus 40 gives a
        // 200x240 container.
        container.setLayoutParams(new FrameLayout.LayoutParams((int) itemSize, (int) itemSize + titleDefaultHeight));
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        containerParams.gravity = Gravity.CENTER;
        mFocusContainer.setMaskSize(new Point((int) itemSize, (int) itemSize));
    }

    @Override
    public final void handleClick(View v) {

    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction,
                                  @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mFocusContainer.updateFocusState(gainFocus);
        int textColor;
        if (gainFocus) {
            // Focused titles get the focus background, black text and an endlessly repeating
            // marquee. Unfocused titles drop the background and return to end-ellipsis in a dimmer
            // white.
            titleView.setBackgroundResource(R.drawable.bottom_title_with_focus);
            textColor = Color.BLACK;
            titleView.setSingleLine(true);
            titleView.setMarqueeRepeatLimit(-1);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            titleView.setBackground(null);
            textColor = Color.parseColor("#60FFFFFF");
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setMaxLines(1);
        }
        titleView.setTextColor(textColor);
        titleView.setMarquee(gainFocus);
        // Selection is set together with the marquee flag, since a TextView marquee scrolls only
        // while selected or focused.
        titleView.setSelected(gainFocus);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Only delegates; there is no handler or other pending work to clear here.
        super.onDetachedFromWindow();
    }
}
