/*
 * Turns a pager item into a focusable poster tile: a full-size image inside a focus container, two
 * spring animations that scale the tile, and a shimmer layer that is attached only while focused.
 * The constructor sets the breath size before setup, because the shimmer's margins read that size.
 * setFocused drives all focus effects together: it sets the focus state, springs the scale to 1.08
 * with bringToFront and toggles the shimmer. Losing focus springs the scale back to 1.0, stops the
 * shimmer and cancels pending callbacks. loadPoster fills the image and clips it to a rounded
 * outline.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.BreathContainerView;
import com.ralsadex.waterfall.overseas.widget.block.FocusShimmerLayer;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import imageload.DiskCacheStrategies;

import imagetransform.RoundedCornersTransform;

import app.tv.launcher.core.config.Dimens;

import constants.AnimationConstants;

public class ViewPagerSubItemContainer extends BreathContainerView {

    public FocusImageView imageView;
    public FocusContainer focusContainer;
    public SpringAnimation scaleXAnimation;
    public SpringAnimation scaleYAnimation;

    public FocusShimmerLayer shimmerLayer;

    public ViewPagerSubItemContainer(Context context) {
        super(context);
        int size = Dimens.breathSize;
        // Must come before setup, since the shimmer layout margins in setup copy getBreathSize().
        setBreathSize(size);
        setup(context);
    }

    private void setup(Context context) {
        imageView = new FocusImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        focusContainer = new FocusContainer(context);
        focusContainer.setOffsetExtra(AnimationConstants.focusOffsetExtra);

        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        focusContainer.addView(imageView);
        addView(focusContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The fields are still null when setup runs from the constructor, so both springs are
        // always built here.
        if (scaleXAnimation == null) {
            scaleXAnimation = new SpringAnimation(this, SpringAnimation.SCALE_X, 1.08f);
            // A damping ratio of 0.6 is below 1, so the scale overshoots and settles back; the
            // stiffness of 300 sets how fast it moves.
            scaleXAnimation.getSpring().setDampingRatio(0.6f);
            scaleXAnimation.getSpring().setStiffness(300);
        }

        if (scaleYAnimation == null) {
            scaleYAnimation = new SpringAnimation(this, SpringAnimation.SCALE_Y, 1.08f);
            scaleYAnimation.getSpring().setDampingRatio(0.6f);
            scaleYAnimation.getSpring().setStiffness(300);
        }
        // Created but not added: setFocused adds it on focus, so the shimmer is in the hierarchy
        // only while the tile is focused.
        shimmerLayer = new FocusShimmerLayer(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Equal margins inset the shimmer by the breath size on every side; a breath size of 10 px
        // leaves 10 px on each edge.
        lp.topMargin = getBreathSize();
        lp.leftMargin = getBreathSize();
        lp.rightMargin = getBreathSize();
        lp.bottomMargin = getBreathSize();
        shimmerLayer.setLayoutParams(lp);
    }

    public final void setFocused(boolean focused) {
        focusContainer.setFocusState(focused);
        if (focused) {
            // The target is set on every focus because the unfocus path retargets the same springs
            // to 1.0.
            scaleXAnimation.getSpring().setFinalPosition(1.08f);
            scaleYAnimation.getSpring().setFinalPosition(1.08f);
            scaleYAnimation.start();
            scaleXAnimation.start();
            // Drawing the tile last keeps the enlarged tile above the neighbours it now overlaps.
            bringToFront();
        } else {
            if (scaleXAnimation != null) {
                // Cancelling first stops a running grow animation before the target changes to
                // 1.0, so the tile springs back from its current scale.
                scaleXAnimation.cancel();
                scaleXAnimation.getSpring().setFinalPosition(1.0f);
                scaleXAnimation.start();
            }
            if (scaleYAnimation != null) {
                scaleYAnimation.cancel();
                scaleYAnimation.getSpring().setFinalPosition(1.0f);
                scaleYAnimation.start();
            }
        }

        // toggle shimmer
        if (focused) {
            // A shimmer that is already attached is left running, so two focus calls with no
            // unfocus between them keep it on.
            if (shimmerLayer != null && shimmerLayer.getParent() == null) {
                addView(shimmerLayer);
                shimmerLayer.startShimmerAnimIgnoreLayoutChanges();
            }
        } else {
            if (shimmerLayer != null) {
                // The animation is stopped before removal so it does not keep running on a
                // detached layer.
                shimmerLayer.stopShimmeranim();
                removeView(shimmerLayer);
            }

            cancelPendingCallbacks();
        }
    }

    public final void loadPoster(String imgUrl) {
        Glide.with(getContext()).load(imgUrl).dontAnimate()
                .placeholder(R.drawable.poster_default)
                .transform(new RoundedCornersTransform(AnimationConstants.posterCornerRadius))
                .diskCacheStrategy(DiskCacheStrategies.STANDARD)
                .into(imageView).clearOnDetach();
        // The outline radius is the value_18 dimension in pixels, truncated, minus 2; a dimension
        // of 18.0 px gives a radius of 16.
        int cornerRadius = (int) getContext().getResources().getDimension(com.ralsadex.waterfall.uiwidget.R.dimen.value_18) - 2;
        // Clipping to the rounded outline keeps the image's drawing inside the rounded rectangle.
        imageView.setClipToOutline(true);
        imageView.setOutlineProvider(new RoundedOutlineProvider(cornerRadius));
    }

}
