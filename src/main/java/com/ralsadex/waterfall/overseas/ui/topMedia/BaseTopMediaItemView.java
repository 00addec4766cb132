/*
 * A "top media" card of a home lane (media UI types 205 and 206): the block's picture at the size
 * the subclass gives for the block, with the media's logo in the corner at the subclass's icon
 * size. A card whose block has a media preview keeps a quit step (quitRunnable) that its subclass
 * fills and that runs when focus leaves it.
 */
package com.ralsadex.waterfall.overseas.ui.topMedia;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.overseabase.base.util.QuitRunnable;
import com.ralsadex.waterfall.uiwidget.FocusContainer;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseBlockResourceItemView;

public abstract class BaseTopMediaItemView extends BaseBlockResourceItemView {

    public ImageView posterView;
    public ImageView iconView;
    public QuitRunnable quitRunnable = new QuitRunnable(this, 1);

    public BaseTopMediaItemView(@NonNull Context context) {
        super(context);
    }

    public BaseTopMediaItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The card's size for the block, in px. */
    public abstract Point getItemSize(BlockResource blockResource);

    /** The size of the media logo, in px. */
    public abstract Point getIconSize();

    @Override
    public void initChildView(Context context, FocusContainer focusContainer) {
        posterView = new ImageView(context);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        focusContainer.addView(posterView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        iconView = new ImageView(context);
        Point icon = getIconSize();
        focusContainer.addView(iconView, new FrameLayout.LayoutParams(icon.x, icon.y, Gravity.TOP | Gravity.START));
    }

    /** Whether the block carries a media preview. */
    public final boolean hasMedia(BlockResource info) {
        return info != null && !TextUtils.isEmpty(info.getPreviewUrl());
    }

    @Override
    public void onBind(BlockResource info) {
        super.onBind(info);
        Point size = getItemSize(info);
        setLayoutParams(new FrameLayout.LayoutParams(size.x, size.y));
        Glide.with(getContext()).load(info.getBackgroundUrl()).into(posterView);
        if (!TextUtils.isEmpty(info.getClassificationLogo())) {
            Glide.with(getContext()).load(info.getClassificationLogo()).into(iconView);
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (!gainFocus && hasMedia(mData)) {
            quitRunnable.run();
        }
    }
}
