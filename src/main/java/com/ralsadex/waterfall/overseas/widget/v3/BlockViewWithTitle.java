/*
 * Base ad-capable block showing a rounded poster, a bottom title, an optional live-start-time
 * badge and a source·date label. initChildView builds all of these, and onBind sizes and fills
 * them from the first resource. On focus the title is restyled and a shimmer toggled, and after
 * 800 ms on the main thread the title may be selected so its marquee runs. Subclasses reshape this
 * through the initImageAndTitle, initCorner, loadBlockImage, setupImageAndTitleLayout and
 * needBottomMargin hooks. The ad overrides report the bound image size as the surface size.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.UrlHost;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bean.v3.SubjectInfo;
import com.ralsadex.waterfall.overseas.widget.block.FocusShimmerLayer;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;
import com.ralsadex.waterfall.overseas.widget.v3.vastAd.BaseAdAttachableView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.MessageFormat;
import java.util.List;

import consent.ConsentHolder;

import q0.v_2;

import constants.AnimationConstants;

public class BlockViewWithTitle extends BaseAdAttachableView<BlockInfo> {

    public BlockViewWithTitle(@NonNull Context context) {
        super(context);
    }

    public BlockViewWithTitle(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    /**
     * Public so subclasses can restyle them; mMainTitle and mShimmer stay null when a subclass
     * replaces initImageAndTitle without super, which is why they are null-checked.
     */
    public ImageView mBlockImage;
    public TextView mMainTitle;
    public FocusShimmerLayer mShimmer;
    public TextView mLiveTimeText;

    @Override
    public void onBind(BlockInfo data) {
        super.onBind(data);
        // Set again before setupImageAndTitleLayout, which subclasses may write to read mData
        // instead of its argument.
        mData = data;
        setupImageAndTitleLayout(data);
        List<BlockResource> resources = data.getResources();
        if (resources != null && resources.size() > 0) {
            BlockResource resource = resources.get(0);
            if (resource != null) {
                if (mMainTitle != null
                        && resource.getTitle() != null && resource.getTitle().length > 0) {
                    mMainTitle.setText(resource.getTitle()[0]);
                }
                loadBlockImage(resource);
                // Without a live-time view the method stops here, so the date label below is left
                // untouched too.
                if (mLiveTimeText == null) {
                    return;
                }
                if (resource.getLiveStartTime() != null && resource.getLiveStartTime().length > 0) {
                    // A blank first start time hides the badge. Otherwise all entries are joined
                    // one per line, so {"20:00", "Live"} shows as two lines.
                    if (TextUtils.isEmpty(resource.getLiveStartTime()[0])) {
                        mLiveTimeText.setVisibility(View.GONE);
                    } else {
                        String startTimes = TextUtils.join("\n", resource.getLiveStartTime());
                        if (!TextUtils.isEmpty(startTimes)) {
                            mLiveTimeText.setVisibility(View.VISIBLE);
                            mLiveTimeText.setText(startTimes);
                        }
                    }
                } else {
                    // With no start times the badge is hidden and its text cleared, so nothing
                    // from an earlier bind remains.
                    mLiveTimeText.setVisibility(View.GONE);
                    mLiveTimeText.setText(null);
                }
                if (!TextUtils.isEmpty(resource.getPubDate())) {
                    mDataView.setVisibility(View.VISIBLE);
                    // Keeps the label 16 px narrower than the image, for example 304 px for a 320
                    // px image.
                    mDataView.setMaxWidth(data.imageWidth() - 16);
                    // The label reads source·date. Past 25 characters it is rebuilt from UrlHost.of of
                    // the web URL and the same date. A 20-character source and an 11-character
                    // date give 32 characters, so the second form is used.
                    String label = MessageFormat.format("{0}·{1}", resource.getSource(), resource.getPubDate());
                    if (label.length() > 25) {
                        label = MessageFormat.format("{0}·{1}", UrlHost.of(resource.getWebUrl()), resource.getPubDate());
                    }
                    mDataView.setText(label);
                } else {
                    mDataView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public String getImageUrl() {
        List<BlockResource> resources = mData.getResources();
        if (resources != null && resources.size() > 0) {
            SubjectInfo special = resources.get(0).getSpecial();
            if (special != null) {
                return special.getSpecialCover();
            } else {
                return resources.get(0).getBackgroundUrl();
            }
        }
        return super.getImageUrl();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Called after the framework's own focus handling, so every focus change reaches
        // handleFocus.
        handleFocus(gainFocus);
    }

    public void handleFocus(boolean hasFocus) {
        mContainer.handleFocus(hasFocus);
        if (hasFocus) {
            // The marquee is deferred 800 ms, so losing focus sooner cancels it through
            // removeCallbacks before it runs.
            mHandler.postDelayed(startMarquee, 800);
            if (mMainTitle != null
                    && !TextUtils.isEmpty(mMainTitle.getText())) {
                mMainTitle.setTextColor(Color.BLACK);
                mMainTitle.setBackground(new ColorDrawable(Color.WHITE));
                mMainTitle.setPadding(AnimationConstants.margin, 0, 0, 0);
                showShimmer();
            }
        } else {
            mHandler.removeCallbacks(startMarquee);
            hideShimmer();
            if (mMainTitle != null) {
                mMainTitle.setTextColor(Color.WHITE);
                mMainTitle.setBackground(null);
                mMainTitle.setPadding(0, 0, 0, 0);
                // Deselecting stops the marquee, and the white text, no background and zero
                // padding restore the unfocused look.
                mMainTitle.setSelected(false);
            }
        }
    }

    /**
     * Bound to the main looper, so startMarquee runs on the UI thread; each view has its own
     * handler, shared by focus gain and loss.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public final Runnable startMarquee = new Runnable() {
        @Override
        public void run() {
            if (mMainTitle != null) {
                // The title is selected, which starts its MARQUEE ellipsize, only when
                // ConsentHolder's manager reports isAllowed() as false.
                if (!ConsentHolder.settings.manager.isAllowed()) {
                    mMainTitle.setSelected(true);
                }
            }
        }
    };

    public void hideShimmer() {
        if (mShimmer != null) {
            mShimmer.stopShimmeranim();
            // Removed from mContainer, the same parent that showShimmer adds it to.
            mContainer.removeView(mShimmer);
        }
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // initImageAndTitle runs first because it creates the image, title and shimmer. Within a
        // shared parent, views added later draw on top, so the live badge and date label sit above
        // the poster.
        initImageAndTitle(context, container);
        createLiveTimeText(context);
        initCorner(context, container);
        initCardDate(context, container);
    }


    /**
     * Source and publication-date label, created hidden and shown by onBind only when the resource
     * has a pub date.
     */
    private TextView mDataView;

    private void initCardDate(Context context, FocusContainer container) {
        mDataView = new TextView(context);
        mDataView.setGravity(Gravity.CENTER_VERTICAL);
        mDataView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_10sp_px));
        mDataView.setTextColor(Color.parseColor("#E6FFFFFF"));
        mDataView.setBackground(getContext().getDrawable(R.drawable.bg_column_date));
        mDataView.setMaxLines(1);
        // Uniform auto-size picks the largest preset size, in pixels, that fits the single line
        // within the max width onBind sets.
        int[] sizes = getResources().getIntArray(R.array.auto_size_text_sizes_code);
        mDataView.setAutoSizeTextTypeUniformWithPresetSizes(sizes, TypedValue.COMPLEX_UNIT_PX);
        // WRAP_CONTENT on both axes; the label sits at the top-left, inset by
        // AnimationConstants.margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = layoutParams.leftMargin = AnimationConstants.margin;
        mDataView.setPadding(AnimationConstants.margin, 0, AnimationConstants.margin, 0);
        mDataView.setVisibility(GONE);
        container.addView(mDataView, layoutParams);
    }

    /**
     * Empty hook for subclasses, called after the live badge is created and before the date label.
     */
    public void initCorner(Context context, FocusContainer container) {

    }

    public void initImageAndTitle(Context context, FocusContainer container) {
        // The shimmer is created and given centred params here, but it is attached only by
        // showShimmer.
        mShimmer = new FocusShimmerLayer(context);
        mBlockImage = new ImageView(context);
        mBlockImage.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(mBlockImage);

        mMainTitle = new TextView(context);
        mMainTitle.setGravity(Gravity.CENTER);
        mMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_15sp_px));
        mMainTitle.setTextColor(Color.WHITE);
        mMainTitle.setSingleLine(true);
        // A repeat limit of -1 keeps the marquee looping for as long as the title stays selected.
        mMainTitle.setMarqueeRepeatLimit(-1);
        mMainTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mContainer.addView(mMainTitle);

        FrameLayout.LayoutParams shimmerLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        shimmerLp.gravity = Gravity.CENTER;
        mShimmer.setLayoutParams(shimmerLp);
    }

    /**
     * 创建直播时间显示TextView
     *
     * @param context
     */
    private void createLiveTimeText(Context context) {
        mLiveTimeText = new TextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Placed at the top-left with the same inset as the date label; onBind alone decides
        // whether it is visible.
        layoutParams.topMargin = layoutParams.leftMargin = AnimationConstants.margin;
        mLiveTimeText.setGravity(Gravity.CENTER);
        mLiveTimeText.setBackgroundResource(R.drawable.shape_live_time_bg);
        mLiveTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_11sp_px));
        mLiveTimeText.setPadding(AnimationConstants.margin, AnimationConstants.margin,
                AnimationConstants.margin, AnimationConstants.margin);
        mContainer.addView(mLiveTimeText, layoutParams);
    }


    public void loadBlockImage(BlockResource resource) {
        // The builder chain is fed the image radius, the block's image width and height and the
        // poster_default drawable, and is pointed at mBlockImage.
        RequestBuilder builder = (RequestBuilder) getRequestBuilder().transform(new v_2(getImageRadius()));
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder.override(mData.imageWidth(), mData.imageHeight()))
                .placeholder(R.drawable.poster_default))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mBlockImage)
                .clearOnDetach();
        // Clip the image to the rounded outline
        mBlockImage.setClipToOutline(true);
        mBlockImage.setOutlineProvider(new RoundedOutlineProvider(getImageRadius()));
    }

    public void setupImageAndTitleLayout(BlockInfo data) {
        // With a bottom margin, the default, the image is centred and the
        // titleHeightWithBottomMargin title sits bottomMargin above the bottom edge. Otherwise the
        // title params are rebuilt with titleHeightWithoutBottomMargin and no margin, and the
        // image is pinned to the top.
        FrameLayout.LayoutParams blockImageLp = new FrameLayout.LayoutParams(data.imageWidth(), data.imageHeight());
        blockImageLp.gravity = Gravity.CENTER;
        FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(
                data.imageWidth(),
                AnimationConstants.titleHeightWithBottomMargin);
        textLp.gravity = Gravity.BOTTOM;

        if (needBottomMargin()) {
            textLp.bottomMargin = AnimationConstants.bottomMargin;
        } else {
            textLp = new FrameLayout.LayoutParams(
                    data.imageWidth(),
                    AnimationConstants.titleHeightWithoutBottomMargin);
            textLp.gravity = Gravity.BOTTOM;
            blockImageLp.gravity = Gravity.TOP;
        }
        // The shimmer's params were created in initImageAndTitle; resizing them keeps the layer
        // exactly the size of the poster.
        if (mShimmer != null) {
            mShimmer.getLayoutParams().width = data.imageWidth();
            mShimmer.getLayoutParams().height = data.imageHeight();
        }
        if (mMainTitle != null) {
            mMainTitle.setLayoutParams(textLp);
        }
        mBlockImage.setLayoutParams(blockImageLp);
    }

    public void showShimmer() {
        // Acts as a toggle: an attached shimmer is removed instead of restarted, otherwise it is
        // added to mContainer and animated, so two calls in a row leave it detached.
        if (mShimmer != null && mShimmer.getParent() != null) {
            mContainer.removeView(mShimmer);
        } else {
            mContainer.addView(mShimmer);
            mShimmer.startShimmerAnimIgnoreLayoutChanges();
        }
    }

    @Override
    public void notifyPlayerReady() {
        // No need to do
    }

    /**
     * Read by setupImageAndTitleLayout; subclasses return false to get the shorter, margin-free
     * title with a top-pinned image.
     */
    public boolean needBottomMargin() {
        return true;
    }

    @Override
    public int getVideoType() {
        return -1;
    }

    @Override
    public int getMaxVideoHeight() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean canPlayAd() {
        return true;
    }

    @Override
    public String getCurrentPageStatus() {
        return "";
    }

    @Override
    public boolean isAlignLeft() {
        return true;
    }

    @Override
    public int getSurfaceHeight() {
        // The surface matches the bound image size and is 0 before any data is bound.
        return mData != null ? mData.imageHeight() : 0;
    }

    @Override
    public int getSurfaceWidth() {
        return mData != null ? mData.imageWidth() : 0;
    }

    @Override
    public boolean isAvailableForAd() {
        // Follows the block's right-alignment flag; mData is not null-checked here, so data must
        // be bound first.
        return mData.isAlignRight();
    }


}
