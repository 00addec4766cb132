/*
 * Base poster tile that binds one data item of type D to an image poster with two optional corner
 * badges. The one-argument constructor builds the tile: a disabled dynamic attribute, the corner
 * views, padding, border colour and click routing. onBind then asks the subclass for three image
 * URLs through the abstract getters and loads each non-empty one with Glide. It also reapplies the
 * corner radius, the title style and the image size, in that order, because initStyle must run
 * before the image size is set. Subclasses change behaviour by overriding the small getters and
 * the empty hooks.
 */
package com.ralsadex.waterfall.uiwidget.poster;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralsadex.uicompat.poster.TCLPoster;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralsadex.uicompat.res.PosterAttribute;
import app.shared.res.ResColor;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.shared.res.ResStyle;

public abstract class BasePosterView<D> extends TCLPoster {

    /**
     * Gravity codes passed to the base poster's title-layout setters in initStyle: 0 puts the
     * title below the image, 1 lays it over the image.
     */
    public static final int TITLE_LAYOUT_BELOW = 0;

    public static final int TITLE_LAYOUT_OVERLAY = 1;

    /**
     * Bottom-left badge view, created and added by initCpCorner and filled by loadCpCorner; it
     * stays null until initCpCorner has run.
     */
    public ImageView mCpCorner;

    /**
     * Current title style, read by initStyle. onBind overwrites it with getStyle(), which by
     * default returns this same field, so NO_TITLE stays unless a subclass overrides getStyle or
     * assigns the field.
     */
    public Style mDefaultStyle = Style.NO_TITLE;

    /**
     * Last item given to onBind, stored even when it is null.
     */
    public D mData;

    public enum Style {
        // 一行标题，在图片下方
        ONE_LINE_TITLE_BELOW_IMAGE,

        // 一行标题，在图片上面
        ONE_LINE_TITLE_OVERLAY_IMAGE,

        // 没有标题
        NO_TITLE,

        // 两行标题，在图片下方
        DOUBLE_TITLE_BELOW_IMAGE,

        // 两行标题，在图片上面
        DOUBLE_TITLE_OVERLAY_IMAGE
    }

    public int getPaddingValue() {
        return 0;
    }

    /**
     * Passed to the base poster's setScaleValue on every onBind; 1.08 means 8% larger than normal
     * size.
     */
    public float getScaleValue() {
        return 1.08f;
    }

    /**
     * Static because it is evaluated as an argument to super() in the constructor, where instance
     * methods cannot yet be called; the returned attribute has enabled set to false.
     */
    @NonNull
    public static PosterAttribute getDynamicAttribute() {
        final PosterAttribute posterAttribute = new PosterAttribute();

        posterAttribute.enabled = false;

        return posterAttribute;
    }

    /**
     * Reads the dimension as a float and truncates it to int, so 7.9 becomes 7. A result of 0
     * makes loadMainIcon skip the rounded-corner transform, and onBind also uses the value as the
     * border radius.
     */
    public int getImageRadius() {
        return (int) getContext().getResources().getDimension(ResDimen.common_poster_border_size);
    }

    public abstract String getCpCornerIconUrl(D data);

    public abstract String getMainIconUrl(D data);

    public abstract String getSelfCornerIconUrl(D data);

    public int getPlaceHolderId() {
        return ResDrawable.poster_default;
    }

    /**
     * Both branches share the placeholder and the disk cache strategy; only a positive radius adds
     * RoundedCorners. clearOnDetach makes Glide clear the request when this image view leaves the
     * window.
     */
    public void loadMainIcon(String url) {
        int radius = getImageRadius();
        RequestBuilder<?> requestOptions =
                radius > 0 ?
                        Glide.with(this)
                                .load(url)
                                .placeholder(getPlaceHolderId())
                                .diskCacheStrategy(getDiskCacheStrategy())
                                .transform(new RoundedCorners(radius))
                        : Glide.with(this)
                        .load(url)
                        .placeholder(getPlaceHolderId())
                        .diskCacheStrategy(getDiskCacheStrategy());
        requestOptions.into(imageView).clearOnDetach();
    }

    /**
     * Plain load with no placeholder or transform; it needs mCpCorner to exist, which initCpCorner
     * ensures.
     */
    public void loadCpCorner(String url) {
        Glide.with(this)
                .load(url)
                .into(mCpCorner);
    }

    /**
     * Loads into the base poster's own corner image, which initSelfCorner sized and placed by top
     * and right margins.
     */
    public void loadSelfCorner(String url) {
        Glide.with(this)
                .load(url)
                .into(getImageViewCorner());
    }

    /**
     * Corner views are created before the appearance and padding are applied. getPaddingValue and
     * setupClick are virtual calls made during construction, so a subclass override runs before
     * that subclass's own fields are initialized. The same padding goes on all four sides and is 0
     * by default.
     */
    public BasePosterView(Context context) {
        super(context, getDynamicAttribute());
        initSelfCorner(context);
        initCpCorner(context);

        setFocusable(true);

        setClipChildren(false);
        setClipToPadding(false);

        setAppearance(ResStyle.Poster_OneLineTitle);

        int paddingValue = getPaddingValue();
        setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        int color = ContextCompat.getColor(context, ResColor.common_focused_bg_color);

        setBorderColor(color);
        setupClick();
    }

    /**
     * Called by onBind when the main URL is null or empty. It sets the default poster drawable as
     * the image view's background instead of loading anything.
     */
    public void handleEmptyIconUrl() {
        imageView.setBackgroundResource(ResDrawable.poster_default);
    }

    public BasePosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes straight to the base poster. Unlike the one-argument constructor it does not create
     * the corner views or apply padding, border colour or click routing, so mCpCorner stays null
     * here.
     */
    public BasePosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * DATA keeps the original fetched data in Glide's disk cache rather than the transformed
     * result. An override changes the strategy for every loadMainIcon call.
     */
    public DiskCacheStrategy getDiskCacheStrategy() {
        return DiskCacheStrategy.DATA;
    }

    /**
     * Null data skips all three image loads but still applies scale, style, border radius and
     * image size. Each corner badge loads only for a non-empty URL.
     */
    public void onBind(D data) {
        mData = data;

        setScaleValue(getScaleValue());

        // Lets a subclass pick the style on each bind; initStyle below reads the field, not the
        // getter.
        mDefaultStyle = getStyle();

        if (null != data) {
            String targetUrl = getMainIconUrl(data);

            if (!TextUtils.isEmpty(targetUrl)) {
                loadMainIcon(targetUrl);
            } else {
                handleEmptyIconUrl();
            }

            String cpCornerUrl = getCpCornerIconUrl(data);
            if (!TextUtils.isEmpty(cpCornerUrl)) {
                loadCpCorner(cpCornerUrl);
            }

            String selfCornerUrl = getSelfCornerIconUrl(data);
            if (!TextUtils.isEmpty(selfCornerUrl)) {
                loadSelfCorner(selfCornerUrl);
            }
        }

        int imageRadius = getImageRadius();
        setBorderCircleRadius(imageRadius);
        initStyle();
        // After initStyle, whose appearance resets the image to the default poster size.
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.width = getImageWidth();
        imageParams.height = getImageHeight();
        imageView.setLayoutParams(imageParams);
    }

    /** Width of the poster image in px; subclasses with another poster size override it. */
    public int getImageWidth() {
        return getResources().getDimensionPixelOffset(ResDimen.element_poster_image_default_width);
    }

    /**
     * Height counterpart of getImageWidth, read from the default poster height dimension; override
     * both together for a different poster shape.
     */
    public int getImageHeight() {
        return getResources().getDimensionPixelOffset(ResDimen.element_poster_image_default_height);
    }

    public Style getStyle() {
        return mDefaultStyle;
    }

    /**
     * Only two styles change the layout. DOUBLE_TITLE_BELOW_IMAGE puts the title below in both
     * focus states and restacks title and content; ONE_LINE_TITLE_OVERLAY_IMAGE overlays the title
     * in both states. The other three leave the current title gravity unchanged.
     */
    public void initStyle() {
        if (mDefaultStyle == Style.DOUBLE_TITLE_BELOW_IMAGE) {
            setTitleLayoutGravityFocused(TITLE_LAYOUT_BELOW);
            setTitleLayoutGravityDefault(TITLE_LAYOUT_BELOW);
            setContentUpToPoster();
        } else if (mDefaultStyle == Style.ONE_LINE_TITLE_OVERLAY_IMAGE) {
            setTitleLayoutGravityFocused(TITLE_LAYOUT_OVERLAY);
            setTitleLayoutGravityDefault(TITLE_LAYOUT_OVERLAY);
        }
    }

    /**
     * Sizes and places the base poster's corner image from the self-corner dimensions, each
     * truncated from float to int. CENTER_INSIDE keeps the whole badge visible and scales it down
     * if it is larger than the view.
     */
    public void initSelfCorner(Context context) {
        getImageViewCorner().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageViewCornerSize((int) context.getResources()
                .getDimension(ResDimen.common_poster_self_corner_width), (int) context.getResources()
                .getDimension(ResDimen.common_poster_self_corner_height));
        setImageViewCornerPosition((int) context.getResources()
                        .getDimension(ResDimen.common_poster_self_corner_top_margin),
                (int) context.getResources().getDimension(ResDimen.common_poster_self_corner_right_margin));
    }

    /**
     * 将title放在content上方，两者都与图片底部对齐
     */
    public void setContentUpToPoster() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Resets this poster's own size to wrap content in both directions before the two-line
        // appearance is applied.
        setLayoutParams(layoutParams);

        setAppearance(ResStyle.Poster_OneLineTitle_Description);

        RelativeLayout.LayoutParams contentLP;
        // Existing params are cast to RelativeLayout params, so title and content must sit in a
        // RelativeLayout. Fresh params are built only when a view is missing, and the block below
        // then does not run because it needs both views.
        if (getContent() != null) {
            contentLP = (RelativeLayout.LayoutParams) content.getLayoutParams();
        } else {
            contentLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        RelativeLayout.LayoutParams titleLP;
        if (getTitle() != null) {
            titleLP = (RelativeLayout.LayoutParams) title.getLayoutParams();
        } else {
            titleLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (null != content && null != getTitle()) {
            // Clears rules that pin content to the top, to a bottom edge or below another view, so
            // the new anchors cannot conflict with the ones left by the earlier appearance.
            contentLP.removeRule(RelativeLayout.ALIGN_TOP);
            contentLP.removeRule(RelativeLayout.ALIGN_BOTTOM);
            contentLP.removeRule(RelativeLayout.BELOW);

            titleLP.removeRule(RelativeLayout.BELOW);
            titleLP.removeRule(RelativeLayout.ALIGN_BOTTOM);

            // Content spans the image's width and sits on its bottom edge; the title then stacks
            // directly above content within the same width.
            contentLP.addRule(RelativeLayout.ALIGN_LEFT, imageView.getId());
            contentLP.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
            contentLP.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());

            titleLP.addRule(RelativeLayout.ABOVE, content.getId());
            titleLP.addRule(RelativeLayout.ALIGN_LEFT, imageView.getId());
            titleLP.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());

            title.setGravity(Gravity.BOTTOM);
            content.setGravity(Gravity.BOTTOM);

            content.setLayoutParams(contentLP);
            title.setLayoutParams(titleLP);
        }
    }

    /**
     * Because of the null check, a second call only resizes and does not add another badge view.
     * The badge is anchored to the image's left and bottom edges and takes the self-corner width
     * and height.
     */
    public void initCpCorner(Context context) {
        if (mCpCorner == null) {
            mCpCorner = new ImageView(context);
            mCpCorner.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_LEFT, getImageView().getId());
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, getImageView().getId());
            addView(mCpCorner, lp);
        }

        setCpCornerSize(
                (int) context.getResources().getDimension(ResDimen.common_poster_self_corner_width),
                (int) context.getResources().getDimension(ResDimen.common_poster_self_corner_height));
    }

    /**
     * Edits the existing layout params object in place and does nothing before mCpCorner exists;
     * the params must be RelativeLayout params, as initCpCorner sets them.
     */
    public void setCpCornerSize(int width, int height) {
        if (mCpCorner != null) {
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCpCorner.getLayoutParams();
            lp.width = width;
            lp.height = height;
        }
    }

    /**
     * Routes every click on the poster to handleClick, which is empty here for subclasses to
     * override.
     */
    public void setupClick() {
        setOnClickListener(this::handleClick);
    }

    public void handleClick(View view) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Empty lifecycle hooks for subclasses; nothing in this class calls them.
     */
    public void onResume() {

    }

    public void onStop() {

    }
}
