/*
 * Shows one subscribable channel tile: an icon, a scrolling title and a star marking the
 * subscription. onBind must run before any click, because onClick reads and flips the bound item's
 * subscribe flag, updates the star and reports the change to the application object. Focus drives
 * the look: gaining it starts the breathing outline, the title marquee and a bouncy scale-up to
 * 1.2, and losing it reverses all three.
 */
package com.ralsadex.waterfall.overseas.widget.block;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.subscribe.SubscribeItem;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.BreathContainerView;
import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;
import com.ralsadex.waterfall.overseas.widget.FocusContainer;
import com.ralsadex.waterfall.overseas.widget.FocusImageView;

import app.shared.res.ResDrawable;
import app.shared.res.ResId;
import app.shared.res.ResLayout;
import app.tv.launcher.core.config.Dimens;
import id.Logger;

public class SubscribeItemView extends BreathContainerView implements View.OnClickListener {

    public static final String TAG = "SubscribeBlockView";

    public FocusImageView      mImageView;
    public AutoRunTextView     mTitle;
    public SubscribeItem       subscribeItem;
    public LottieAnimationView mAnimation;
    public ImageView       mTitleStar;
    /**
     * These spring animations are reused for every focus change; only their target values are
     * rewritten.
     */
    public SpringAnimation mBounceX;
    public SpringAnimation mBounceY;
    public FocusContainer mContainer;

    public SubscribeItemView(Context context) {
        super(context);
        init(context);
    }

    public SubscribeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        setFocusable(true);

        View view = LayoutInflater.from(context).inflate(ResLayout.subscribe_item_block_view, this, true);

        mImageView = (FocusImageView) view.findViewById(ResId.subscribe_icon);
        mTitle = (AutoRunTextView) view.findViewById(ResId.title_subscribe);

        mContainer = view.findViewById(ResId.focus_container);

        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mAnimation = view.findViewById(ResId.subscribe_anim);
        mTitleStar = view.findViewById(ResId.title_star);

        mContainer.setFocusPadding(Dimens.focusPadding, Dimens.focusPadding);
        mContainer.setOffsetExtra(Dimens.offsetExtra);

        // The breathing area is the square tile, shortened in height by offsetExtra.
        setBreathRect(new Rect(0, 0, Dimens.subscribeItemSize, Dimens.subscribeItemSize - Dimens.offsetExtra));
        setBreathGravity(1);
        setBreathSize(Dimens.breathSize);
        setDefaultRadius(Dimens.defaultRadius);

        setOnClickListener(this);
        // A damping ratio of 0.45 is below 1, so the scale overshoots its target and settles with
        // a bounce; stiffness 300 sets how quickly.
        mBounceX = new SpringAnimation(this, DynamicAnimation.SCALE_X, 1.2f).setSpring(
            new SpringForce(1.2f).setDampingRatio(0.45f).setStiffness(300));
        mBounceY = new SpringAnimation(this, DynamicAnimation.SCALE_Y, 1.2f).setSpring(
            new SpringForce(1.2f).setDampingRatio(0.45f).setStiffness(300));
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // The container draws its focus frame from this flag, and the invalidate makes it redraw
        // with the new value.
        mContainer.drawFocus = gainFocus;
        mContainer.postInvalidate();

        if (gainFocus) {
            startBreath();
            mTitle.setMarquee(true);
            mTitle.setSelected(true);

            // The target is set before start so the same two animations can serve both scaling up
            // and scaling back to 1.0.
            mBounceX.getSpring().setFinalPosition(1.2f);
            mBounceY.getSpring().setFinalPosition(1.2f);

            mBounceX.start();
            mBounceY.start();

        } else {
            stopBreath();
            mTitle.setMarquee(false);
            mTitle.setSelected(false);
            mBounceX.getSpring().setFinalPosition(1.0f);
            mBounceY.getSpring().setFinalPosition(1.0f);

            mBounceX.start();
            mBounceY.start();
        }
    }

    public void onBind(SubscribeItem item) {
        subscribeItem = item;

        Typeface tf = Typeface.create("sans-serif-light", Typeface.NORMAL);

        if (!subscribeItem.isSubscribe()) {
            mTitleStar.setVisibility(View.GONE);
        } else {
            mTitleStar.setVisibility(View.VISIBLE);
        }

        // With an empty icon no load starts and the image view keeps whatever it showed before;
        // otherwise the placeholder shows until the icon arrives with 4 px rounded corners.
        if (!TextUtils.isEmpty(subscribeItem.getIcon())) {
            Glide.with(getContext()).asDrawable()
                .placeholder(ResDrawable.poster_default)
                .load(subscribeItem.getIcon())
                .transform(new RoundedCorners(4))
                .into(mImageView);
        }

        mTitle.setText(subscribeItem.getTitle());
        mTitle.setTypeface(tf);
    }

    @Override
    public void onClick(View v) {

        // Clicks are ignored while the subscribe animation plays, so a quick second click cannot
        // flip the state back mid-animation; if the animation view is null, clicks do nothing at
        // all.
        if (mAnimation != null && !mAnimation.isAnimating()) {

            String channleName = subscribeItem.getTitle();

            // The animation plays only when subscribing, while unsubscribing just hides the star.
            // The local flag flips before the application call, so the tile shows the new state at
            // once.
            if (!subscribeItem.isSubscribe()) {
                mAnimation.playAnimation();
                mTitleStar.setVisibility(View.VISIBLE);
                subscribeItem.setSubscribe(true);
                LauncherApp.getInstance().subscribeChannel(subscribeItem.getId(), subscribeItem.getTargetTab(), subscribeItem.getTitle(), "subscribe");
            } else {
                mTitleStar.setVisibility(View.GONE);
                subscribeItem.setSubscribe(false);
                LauncherApp.getInstance().unsubscribeChannel(subscribeItem.getId(), "unsubscribe");
            }

            // This is logged after the flip, so it reports the new state.
            Logger.log(TAG, "subscribe click : " + (subscribeItem.isSubscribe() ? "subscribe" : "unsubscribe")
                + " target tab : "+subscribeItem.getTargetTab());
        }
    }
}
