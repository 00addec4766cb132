/*
 * Builds a focusable poster card: an image view plus lazily created title, content, score, corner
 * label, corner badge image, episodes label and AI corner label, all placed with RelativeLayout
 * rules anchored on the image's id. Setup comes either from XML attributes through init or from a
 * PosterAttribute through initDynamic, and both end in initAttribute, which adds the image and
 * calls the public text setters. Every focus or selection change, whether from onFocusChanged,
 * setSelected or setFocusState, goes through internalOnFocused. That method runs a fixed chain
 * that toggles visibilities, changes title lines, places the text background, shifts margins and
 * border padding, moves labels and starts or stops the marquee. Two mode fields,
 * titleLayoutGravityDefault and titleLayoutGravityFocused, pick which branch each step takes, and
 * later steps read the visibilities and margins set by earlier ones.
 */
package com.ralsadex.uicompat.poster;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ff.component.animer.glow.view.GlowParam;
import com.ralsadex.uicompat.TCLTextView;

import com.ralsadex.uicompat.util.ViewStyleUtils;
import com.ralsadex.uicompat.res.PosterAttribute;
import app.shared.res.ResAttr;
import app.shared.res.ResColor;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.shared.res.ResId;
import app.shared.res.ResStyle;
import app.shared.res.ResStyleable;

public class TCLPoster extends AllCellsGlowLayout {

    public static final String TAG = TCLPoster.class.getSimpleName();
    /**
     * Modes for titleLayoutGravityDefault. BELOW puts the title under the image. OVERLAY aligns it
     * to the image's bottom edge, with a mask behind it. HIDE keeps it GONE until showTitle
     * reveals it on focus.
     */
    public static final int DEFAULT_TITLE_LAYOUT_GRAVITY_BELOW = 0;
    public static final int DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY = 1;
    public static final int DEFAULT_TITLE_LAYOUT_GRAVITY_HIDE = 2;
    /**
     * Modes for titleLayoutGravityFocused. OVERLAY makes changeTextBackground and moveTextUpDown
     * return early, and it decides whether the mask stays visible while focused.
     */
    public static final int FOCUSED_TITLE_LAYOUT_GRAVITY_BELOW = 0;
    public static final int FOCUSED_TITLE_LAYOUT_GRAVITY_OVERLAY = 1;
    /**
     * Created only by inflateTextBackground and inserted just above the image in drawing order;
     * changeTextBackground stretches it from the top of the first shown text view to the bottom of
     * the last one.
     */
    public View textBackground;
    /**
     * Used for textBackground when it is created; if still null at that point, a default selector
     * is chosen by the focused gravity.
     */
    public Drawable textBgDrawable;
    public ImageView imageView;
    public TCLTextViewExtension title;
    public TCLTextView content;
    public TCLTextView score;
    public TCLTextView corner;
    public TCLTextView aiCorner;
    public ImageView imageViewCorner;
    public TCLTextView episodes;
    /**
     * Exists only once addTitleOverlayMask has run while the default gravity is OVERLAY; removing
     * it from the layout leaves this reference set.
     */
    public View titleOverlayMask;
    public Drawable titleOverlayMaskDrawable;
    /**
     * When true, showContent never touches the content's visibility, and setContentString forces
     * the content VISIBLE whenever it gets non-empty text.
     */
    public boolean isPersistenceShowContent;
    public boolean isContentIgnoreEllipsize;
    /**
     * Copied into moveUpTextOnFocus during setup. It also picks theme-attribute colours over fixed
     * resources for lazily created text, and it lets changeTextBackground create the text
     * background.
     */
    public boolean borderWrapRoot;
    /**
     * Values above 1 make changeTextBackground's sibling changeTitleLines switch the title to
     * multi-line on focus, and they select the two-line line height when the title view is
     * created.
     */
    public int titleMaxLines;
    public ColorStateList contentTextColor;
    public ColorStateList titleTextColor;
    public int titleLayoutGravityDefault;
    public int titleLayoutGravityFocused = 0;
    /**
     * Gate for moveTextUpDown's margin and border changes; set from borderWrapRoot in
     * initAttribute.
     */
    public boolean moveUpTextOnFocus;
    public TextSpec focusedTitleSpec = null;
    public TextSpec originalTitleSpec = null;
    public TextSpec focusedContentSpec = null;
    public TextSpec originalContentSpec = null;
    /**
     * Lazily loaded dimension caches; 0 means "not read yet", so a resource that really resolves
     * to 0 is re-read on every call.
     */
    public int offsetBetweenTitleContent = 0;
    public int offsetBetweenTwoLinesTitleContent = 0;
    public int oneLineTitleFocusedMarginTop = 0;
    public int twoLinesTitleFocusedMarginTop = 0;
    public int titleContentFocusedMarginTop = 0;
    public int twoLinesTitleContentFocusedMarginTop = 0;
    /**
     * Cached on first use by setAICornerText, with the same 0-as-unset rule.
     */
    public int aiCornerHorizontalPadding;
    /**
     * Set by setSpecialTitle and cleared by setTitleString; setSpecialText shows it as a plain
     * String while focused and as the original CharSequence otherwise.
     */
    public CharSequence specialTitleText;
    public CharSequence specialContentText;
    /**
     * Applied to the corner badge only when both width and height are non-zero; otherwise the
     * badge wraps its drawable.
     */
    public int imageCornerWidth;
    public int imageCornerHeight;

    /**
     * Each XML-style constructor lets the parent constructor run first, then reads this view's own
     * attributes in init.
     */
    public TCLPoster(Context context) {
        super(context);
        init(context, null);
    }

    public TCLPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TCLPoster(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Passes null attrs to the parent and skips styled attributes entirely; all configuration
     * comes from the PosterAttribute object.
     */
    public TCLPoster(Context context, PosterAttribute posterAttribute) {
        super(context, null);
        initDynamic(context, posterAttribute);
    }

    /**
     * Height of a one-line title: line height plus the vertical padding on both sides. For
     * example, a 30px line with 6px padding gives 30 + 2 * 6 = 42.
     */
    public static int getTitleOneLineHeight(@NonNull Context context) {
        return context.getResources()
                .getDimensionPixelOffset(ResDimen.element_tcl_poster_title_line_height)
                + 2 * context.getResources()
                .getDimensionPixelOffset(ResDimen.element_poster_text_padding_top_bottom);
    }

    /**
     * Same sum as the one-line version but starting from the two-line height dimension, so two 6px
     * paddings are still added once each.
     */
    public static int getTitleTwoLineHeight(@NonNull Context context) {
        return context.getResources()
                .getDimensionPixelOffset(ResDimen.element_poster_title_two_line_height)
                + 2 * context.getResources()
                .getDimensionPixelOffset(ResDimen.element_poster_text_padding_top_bottom);
    }

    /**
     * Adds one content line to the one-line title block and subtracts the title–content offset.
     * For example, 42 + 24 - 4 = 62 when the content line is 24 and the offset is 4.
     */
    public static int getTitleWithContentOneLineHeight(@NonNull Context context) {
        return getTitleOneLineHeight(context)
                + context.getResources()
                .getDimensionPixelOffset(ResDimen.element_tcl_poster_content_line_height)
                - context.getResources()
                .getDimensionPixelOffset(ResDimen.element_tcl_poster_title_content_offset);
    }

    /**
     * Two-line counterpart of getTitleWithContentOneLineHeight, built on getTitleTwoLineHeight
     * with the same content line and offset.
     */
    public static int getTitleWithContentTwoLineHeight(@NonNull Context context) {
        return getTitleTwoLineHeight(context)
                + context.getResources()
                .getDimensionPixelOffset(ResDimen.element_tcl_poster_content_line_height)
                - context.getResources()
                .getDimensionPixelOffset(ResDimen.element_tcl_poster_title_content_offset);
    }

    /**
     * Reads styled attributes into both the fields and a PosterAttribute, then hands off to
     * initAttribute. The fields matter because the lazy getters and setters read them, not the
     * attribute object.
     */
    private void init(Context context, AttributeSet attrs) {

        // With attrs null, as from the one-argument constructor, every read below falls back to
        // its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.TCLPoster);

        String title = typedArray.getString(ResStyleable.TCLPoster_ElementPosterTitle);
        String content = typedArray.getString(ResStyleable.TCLPoster_ElementPosterContent);
        String score = typedArray.getString(ResStyleable.TCLPoster_ElementPosterScore);
        String corner = typedArray.getString(ResStyleable.TCLPoster_ElementPosterCorner);
        String aiTips = typedArray.getString(ResStyleable.TCLPoster_ElementPosterAITips);
        String episodes = typedArray.getString(ResStyleable.TCLPoster_ElementPosterEpisodes);
        // Width and height are read separately here, while the PosterAttribute below only carries
        // one corner size.
        imageCornerWidth = typedArray.getDimensionPixelOffset(ResStyleable.TCLPoster_ElementPosterImageCornerWidth, 0);
        imageCornerHeight = typedArray.getDimensionPixelOffset(ResStyleable.TCLPoster_ElementPosterImageCornerHeight, 0);
        int imageWidth = typedArray.getDimensionPixelOffset(ResStyleable.TCLPoster_ElementPosterImageWidth, 0);
        int imageHeight = typedArray.getDimensionPixelOffset(ResStyleable.TCLPoster_ElementPosterImageHeight, 0);
        isPersistenceShowContent = typedArray.getBoolean(ResStyleable.TCLPoster_ElementPosterShowContent, false);
        isContentIgnoreEllipsize =
                typedArray.getBoolean(ResStyleable.TCLPoster_ElementPosterContentIgnoreEllipsize, false);
        Drawable imageCornerSrc = typedArray.getDrawable(ResStyleable.TCLPoster_ElementPosterImageCornerSrc);
        Drawable imageSrc = typedArray.getDrawable(ResStyleable.TCLPoster_ElementPosterImageSrc);
        // Defaults to true, so an XML poster without this attribute moves its text up on focus and
        // uses theme-resolved colours.
        borderWrapRoot =
                typedArray.getBoolean(ResStyleable.TCLPoster_ElementPosterBorderWrapRoot, true);
        // Default of 1 keeps the title single-line even when focused.
        titleMaxLines = typedArray.getInt(ResStyleable.TCLPoster_ElementPosterTitleMaxLines, 1);
        titleTextColor =
                typedArray.getColorStateList(ResStyleable.TCLPoster_ElementPosterTitleTextColor);
        contentTextColor =
                typedArray.getColorStateList(ResStyleable.TCLPoster_ElementPosterContentTextColor);
        textBgDrawable = typedArray.getDrawable(ResStyleable.TCLPoster_ElementPosterTextBackground);
        // Default is BELOW for both gravities, which is the combination isTitleDefaultFocusedBelow
        // detects.
        titleLayoutGravityDefault =
                typedArray.getInt(ResStyleable.TCLPoster_ElementPosterDefaultTitleLayoutGravity,
                        DEFAULT_TITLE_LAYOUT_GRAVITY_BELOW);
        titleLayoutGravityFocused =
                typedArray.getInt(ResStyleable.TCLPoster_ElementPosterFocusedTitleLayoutGravity,
                        FOCUSED_TITLE_LAYOUT_GRAVITY_BELOW);
        // Recycled only after every read, since the TypedArray can't be used afterwards.
        typedArray.recycle();

        PosterAttribute posterAttribute = new PosterAttribute();
        posterAttribute.title = title;
        posterAttribute.content = content;
        posterAttribute.score = score;
        posterAttribute.corner = corner;
        posterAttribute.aiTips = aiTips;
        posterAttribute.episodes = episodes;
        // Only the width goes into imageCornerSize; the badge itself is sized from the
        // imageCornerWidth and imageCornerHeight fields set above.
        posterAttribute.imageCornerSize = imageCornerWidth;
        posterAttribute.imageWidth = imageWidth;
        posterAttribute.imageHeight = imageHeight;
        posterAttribute.persistenceShowContent = isPersistenceShowContent;
        posterAttribute.contentIgnoreEllipsize = isContentIgnoreEllipsize;
        posterAttribute.imageCornerDrawable = imageCornerSrc;
        posterAttribute.imageDrawable = imageSrc;
        posterAttribute.borderWrapRoot = borderWrapRoot;
        posterAttribute.titleMaxLines = titleMaxLines;
        posterAttribute.contentTextColor = posterAttribute.titleTextColor = contentTextColor;
        posterAttribute.textBackgroundDrawable = textBgDrawable;
        posterAttribute.titleLayoutGravityDefault = titleLayoutGravityDefault;
        posterAttribute.titleLayoutGravityFocused = titleLayoutGravityFocused;

        initAttribute(context, posterAttribute);
    }

    /**
     * Adds the image first, then routes each text value through its public setter. Setters return
     * early on empty text, so those child views are never created until real text arrives.
     */
    private void initAttribute(Context context, PosterAttribute posterAttribute) {
        imageView = new ImageView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(posterAttribute.imageWidth,
                posterAttribute.imageHeight);
        // FIT_XY stretches the drawable to the exact width and height given in the layout params,
        // ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Every other child's RelativeLayout rule anchors to this id, so it must be set before any
        // label or text view is created.
        imageView.setId(ResId.iv_poster_image);
        this.addView(imageView, lp);

        // A null drawable simply leaves the image empty.
        setImageViewDrawable(posterAttribute.imageDrawable);

        // Empty titles are skipped so no title view is made; getTitle would otherwise add an empty
        // view below the image.
        if (!TextUtils.isEmpty(posterAttribute.title)) {
            setTitleString(posterAttribute.title);
        }

        if (!TextUtils.isEmpty(posterAttribute.content)) {
            setContentString(posterAttribute.content);
        }

        // With a null drawable this returns before creating the badge view.
        setImageViewCornerDrawable(posterAttribute.imageCornerDrawable);

        setScoreText(posterAttribute.score);

        setCornerText(posterAttribute.corner);

        setAICornerText(posterAttribute.aiTips);

        setEpisodesText(posterAttribute.episodes);

        // Assigns borderWrapRoot to moveUpTextOnFocus and passes its negation on. For example,
        // borderWrapRoot true gives moveUpTextOnFocus true and setNeedChildViewSize(false).
        setNeedChildViewSize(!(moveUpTextOnFocus = borderWrapRoot));

        // A positive inherited border radius is widened by the offset dimension; zero or negative
        // radii are left as they are.
        int cornerRadius = super.getBorderRadius();
        if (cornerRadius > 0) {
            super.setBorderCircleRadius(cornerRadius + getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_line_box_corners_size_offset));
        }
    }

    /**
     * Copies every PosterAttribute value into the fields before initAttribute runs, because the
     * lazy getters read fields such as titleMaxLines and titleTextColor when they create views.
     */
    public void initDynamic(Context context, PosterAttribute posterAttribute) {
        // Both imageCornerWidth and imageCornerHeight take imageCornerSize, giving a square
        // corner.
        imageCornerWidth = posterAttribute.imageCornerSize;
        imageCornerHeight = posterAttribute.imageCornerSize;
        isPersistenceShowContent = posterAttribute.persistenceShowContent;
        isContentIgnoreEllipsize = posterAttribute.contentIgnoreEllipsize;
        borderWrapRoot = posterAttribute.borderWrapRoot;
        titleMaxLines = posterAttribute.titleMaxLines;
        titleTextColor = posterAttribute.titleTextColor;
        contentTextColor = posterAttribute.contentTextColor;
        textBgDrawable = posterAttribute.textBackgroundDrawable;
        titleLayoutGravityDefault = posterAttribute.titleLayoutGravityDefault;
        titleLayoutGravityFocused = posterAttribute.titleLayoutGravityFocused;
        initAttribute(context, posterAttribute);
    }

    /**
     * Applies the fixed border, glow and scale setup for setAppearance and resizes the image to
     * the default poster size. The parameter receives this view at its only call.
     */
    private void regularSetup(TCLPoster grWithBorder) {
        grWithBorder.setNeedBorder(true);
        grWithBorder.setGlowTypeParam(GlowParam.Poster);

        // Blue stays only if the attribute id is 0 or the theme lookup throws. A theme that lacks
        // the attribute yields white from getColor's default.
        int borderColor = Color.BLUE;
        int focusBorderColor = ResAttr.element_tcl_focus_line_box_border_color;
        if (focusBorderColor != 0) {
            // Failures are printed and swallowed so the poster still gets a border colour.
            try {
                int[] colorAttr = new int[]{focusBorderColor};
                TypedArray array =
                        this.getContext().getTheme().obtainStyledAttributes(colorAttr);
                borderColor = array.getColor(0, Color.WHITE);
                array.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        grWithBorder.setBorderColor(borderColor);

        // Uses 4 as the fallback passed to resolveDimension when the corner-size attribute can't
        // be resolved; the offset dimension is then added, as in initAttribute.
        int borderRadius =
                ViewStyleUtils.resolveDimension(this.getContext(), ResAttr.element_tcl_corners_size, 4);
        grWithBorder.setBorderCircleRadius(borderRadius + getResources()
                .getDimensionPixelOffset(ResDimen.element_tcl_poster_line_box_corners_size_offset));
        grWithBorder.setBorderStrokeWidth(
                getResources().getDimensionPixelOffset(ResDimen.element_poster_line_box_width));
        // Focus scale factor; getScaleEndValue later divides offsets by the inherited end scale in
        // fixContentMarginTop and moveTextUpDown.
        grWithBorder.setScaleValue(1.16f);
        grWithBorder.setClipChildren(false);
        grWithBorder.setClipToPadding(false);
        // Writes the default size into the image's existing params object rather than replacing
        // it; params absent leaves the image untouched.
        if (grWithBorder.getImageView() != null) {
            ViewGroup.LayoutParams params = grWithBorder.getImageView().getLayoutParams();
            if (params != null) {
                params.width = getResources()
                        .getDimensionPixelOffset(ResDimen.element_poster_image_default_width);
                params.height = getResources()
                        .getDimensionPixelOffset(ResDimen.element_poster_image_default_height);
            }
        }
    }

    /**
     * Adds an arbitrary child with caller-supplied params; RelativeLayout rules in those params
     * may anchor to the image's id.
     */
    public void addCustomView(View view, ViewGroup.LayoutParams params) {
        this.addView(view, params);
    }

    /**
     * When the label already exists, its layout rules are rebuilt from the current title state
     * before returning. Otherwise it is created, styled, positioned and added once.
     */
    public TCLTextView getAICorner() {
        if (this.aiCorner != null) {
            updateAiCornerViewLayout();
            Log.d(TAG, "#getAICorner() updateAiCornerViewLayout()");
            return this.aiCorner;
        }
        this.aiCorner = new TCLTextView(getContext());
        this.aiCorner.setBackgroundResource(ResDrawable.element_poster_layer_list_ai_corner);
        this.aiCorner.setGravity(Gravity.CENTER);
        this.aiCorner.setMinWidth(getResources()
                .getDimensionPixelOffset(ResDimen.element_tcl_poster_ai_corner_size));
        this.aiCorner
                .setTextColor(
                        getResources().getColor(ResColor.element_tcl_poster_ai_corner_text_color));
        // Radius 8 with zero offset draws a halo around the text rather than a drop shadow.
        this.aiCorner.setShadowLayer(8, 0, 0,
                getResources().getColor(ResColor.element_primary_black_90));
        this.aiCorner.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(ResDimen.element_tcl_poster_ai_text_size));
        this.aiCorner.setTCLLineHeight(getResources()
                .getDimensionPixelOffset(ResDimen.element_tcl_poster_ai_corner_size));
        ViewStyleUtils.applyTypeface(this.aiCorner, "Roboto-Medium");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left edge follows the image in every mode; only the vertical anchor changes below.
        lp.addRule(RelativeLayout.ALIGN_LEFT, getImageView().getId());

        // With an overlaid, non-GONE title, the label sits directly above the title so the two
        // don't overlap. Otherwise it is pinned to the image's bottom edge with a margin.
        if (titleLayoutGravityDefault == DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY && this.title != null
                && this.title.getVisibility() != View.GONE) {
            lp.addRule(RelativeLayout.ABOVE, this.title.getId());
        } else {
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, getImageView().getId());
            lp.bottomMargin = getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_ai_margin_left_bottom);
        }

        // Shares one dimension with the bottom margin, giving equal left and bottom inset from the
        // image corner.
        lp.leftMargin = getResources()
                .getDimensionPixelOffset(ResDimen.element_tcl_poster_ai_margin_left_bottom);

        this.addView(this.aiCorner, lp);

        return this.aiCorner;
    }

    /**
     * True only when both gravities are BELOW, the one case where moveTextUpDown neither cancels
     * the title's height nor treats the title as revealed on focus.
     */
    private boolean isTitleDefaultFocusedBelow() {
        return titleLayoutGravityDefault == DEFAULT_TITLE_LAYOUT_GRAVITY_BELOW &&
                titleLayoutGravityFocused == FOCUSED_TITLE_LAYOUT_GRAVITY_BELOW;
    }

    /**
     * Rebuilds the AI label's params from scratch with the same rules as at creation. This drops
     * any bottom margin or translation-related margin set earlier, such as in moveLabelUpDown.
     */
    private void updateAiCornerViewLayout() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        if (titleLayoutGravityDefault == DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY && this.title != null
                && this.title.getVisibility() != View.GONE) {
            lp.addRule(RelativeLayout.ABOVE, this.title.getId());
        } else {
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, getImageView().getId());
            lp.bottomMargin = getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_ai_margin_left_bottom);
        }

        lp.leftMargin = getResources()
                .getDimensionPixelOffset(ResDimen.element_tcl_poster_ai_margin_left_bottom);

        // updateViewLayout needs aiCorner to already be a child; both callers check it is non-null
        // first.
        updateViewLayout(this.aiCorner, lp);
    }


    /**
     * Creates the content line once. It starts GONE unless content is persistent, and it sits
     * below the title if one is shown, else below the image. If the poster is already focused with
     * borderWrapRoot set, the focus chain reruns so the new view gets the focused layout.
     */
    public TCLTextView getContent() {
        if (this.content == null) {
            content = new TCLTextView(this.getContext());
            content.setId(ResId.tv_element_poster_content);
            content.getPaint().setSubpixelText(true);
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(ResDimen.element_text_size_Text_Body3));
            // Starts with marquee ellipsizing; runMarquee switches it to END, MARQUEE or none on
            // each focus change.
            content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            content.setHorizontalFadingEdgeEnabled(true);
            content.setTextBoldOnFocus(false);
            content.setGravity(Gravity.CENTER_VERTICAL);
            int paddingVerticalSize = getResources()
                    .getDimensionPixelOffset(ResDimen.element_poster_text_padding_top_bottom);
            content.setPadding(0, paddingVerticalSize, 0, paddingVerticalSize);
            content.setSingleLine(true);
            // Lets the content's colour selector follow the poster's own focused and selected
            // state.
            content.setDuplicateParentStateEnabled(true);
            content.setTCLLineHeight(getResources()
                    .getDimensionPixelOffset(ResDimen.element_text_Text_Body3_line_height));
            if (!isPersistenceShowContent) {
                content.setVisibility(View.GONE);
            }
            // The chosen colour is cached in the field, so setContentTextColor calls made before
            // this view existed still win. A null colour falls through to the theme attribute or
            // the fixed resource, depending on borderWrapRoot.
            if (contentTextColor == null) {
                contentTextColor = borderWrapRoot
                        ? ViewStyleUtils.resolveColorStateList(this.getContext(),
                        ResAttr.element_tcl_description_text_color_select, null)
                        : getResources()
                                .getColorStateList(
                                        ResColor.element_description_text_color_select);
            }
            content.setTextColor(contentTextColor);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_LEFT, imageView.getId());
            lp.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
            // Evaluated once at creation; if the title is created later while this content is
            // visible, getTitle re-anchors the content below it.
            lp.addRule(RelativeLayout.BELOW, isTitleShown() ? title.getId() : imageView.getId());
            this.addView(content, lp);
            if (borderWrapRoot && isFocusedOrSelected()) {
                internalOnFocused(true);
            }
        }
        return content;
    }

    private void scaleText(boolean focused) {
        if (isTitleShown()) {
            TextSpec titleSpec =
                    focused ? obtainFocusedTitleSpec() : obtainOriginalTitleSpec();
            titleSpec.apply(title);
            if (isContentShown()) {
                fixContentMarginTop(focused);
            }
        }
        if (isContentShown()) {
            TextSpec contentSpec =
                    focused ? obtainFocusedContentSpec() : obtainOriginalContentSpec();
            contentSpec.apply(content);
        }
    }

    /**
     * Unfocused, the content sits at the plain title–content offset. Focused, the offset (two-line
     * variant when titleMaxLines > 1 and the estimated title lines > 1) is divided by the end
     * scale. For example, 12 / 1.16 truncates to 10.
     */
    private void fixContentMarginTop(boolean isFocused) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        layoutParams.topMargin =
                !isFocused ? getOffsetBetweenTitleContent() :
                        (int) (((titleMaxLines > 1 && getTitleLines() > 1) ?
                                        getOffsetBetweenTwoLinesTitleContent() : getOffsetBetweenTitleContent()) /
                                getScaleEndValue());
    }

    /**
     * Loaded once from resources; the 0 sentinel means an actual 0 dimension is re-read every
     * time.
     */
    private int getOffsetBetweenTwoLinesTitleContent() {
        if (offsetBetweenTwoLinesTitleContent == 0) {
            offsetBetweenTwoLinesTitleContent =
                    getResources().getDimensionPixelOffset(
                            ResDimen.element_tcl_poster_offset_between_two_lines_title_content);
        }
        return offsetBetweenTwoLinesTitleContent;
    }

    private int getOffsetBetweenTitleContent() {
        if (offsetBetweenTitleContent == 0) {
            offsetBetweenTitleContent =
                    getResources().getDimensionPixelOffset(
                            ResDimen.element_tcl_poster_offset_between_title_content);
        }
        return offsetBetweenTitleContent;
    }

    private TextSpec obtainFocusedContentSpec() {
        if (focusedContentSpec == null) {
            focusedContentSpec =
                    generateFocusedTextSpec(obtainOriginalContentSpec());
        }
        return focusedContentSpec;
    }

    private TextSpec obtainOriginalContentSpec() {
        if (originalContentSpec == null) {
            originalContentSpec = TextSpec.fromView(getContent());
        }
        return originalContentSpec;
    }

    private TextSpec obtainFocusedTitleSpec() {
        if (focusedTitleSpec == null) {
            focusedTitleSpec = generateFocusedTextSpec(obtainOriginalTitleSpec());
        }
        return focusedTitleSpec;
    }

    private TextSpec obtainOriginalTitleSpec() {
        if (originalTitleSpec == null) {
            originalTitleSpec = TextSpec.fromView(getTitle());
        }
        return originalTitleSpec;
    }

    private TextSpec generateFocusedTextSpec(TextSpec originalSpec) {
        final float scale = super.getScaleEndValue();
        int paddingLeft = (int) (getResources().getDimensionPixelOffset(
                titleLayoutGravityFocused == FOCUSED_TITLE_LAYOUT_GRAVITY_OVERLAY ?
                        ResDimen.element_poster_text_overlay_padding_left_right :
                        ResDimen.element_poster_text_padding_left_right) / scale + 0.5);
        int paddingRight = titleLayoutGravityFocused == FOCUSED_TITLE_LAYOUT_GRAVITY_OVERLAY ?
                (int) (getResources().getDimensionPixelOffset(
                        ResDimen.element_poster_text_overlay_padding_left_right) / scale + 0.5) : 0;
        return new TextSpec(originalSpec.textSize / scale,
                paddingLeft,
                (int) (originalSpec.paddingTop / scale + 0.5),
                paddingRight,
                (int) (originalSpec.paddingBottom / scale + 0.5),
                (int) (originalSpec.lineSpacing / scale + 0.5));
    }

    /**
     * Re-lays out the title for a changed default gravity, but only while unfocused and
     * unselected; focused layout is left to internalOnFocused.
     */
    private void resetDefaultTitleLayoutGravity() {
        if (title == null || isFocusedOrSelected()) {
            return;
        }

        switch (titleLayoutGravityDefault) {
            case DEFAULT_TITLE_LAYOUT_GRAVITY_BELOW:
                if (title != null) {
                    // In BELOW mode an empty title is hidden so it takes no space under the image.
                    title.setVisibility(TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);
                    // Fresh params replace the old ones, which also clears any top or bottom
                    // margins left by moveTextUpDown.
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, imageView.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
                    layoutParams.addRule(RelativeLayout.BELOW, imageView.getId());
                    title.setLayoutParams(layoutParams);
                }
                // The mask only belongs to OVERLAY mode, so it is detached here.
                if (titleOverlayMask != null) {
                    removeView(titleOverlayMask);
                }
                break;
            case DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY:
                if (title != null) {
                    // The title stays visible in OVERLAY mode even with empty text;
                    // addTitleOverlayMask then hides the mask for empty text.
                    title.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, imageView.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
                    int titleLeftRightPadding = getResources()
                            .getDimensionPixelOffset(
                                    ResDimen.element_poster_text_overlay_padding_left_right);
                    // Only horizontal padding changes; the existing vertical padding is kept.
                    title.setPadding(titleLeftRightPadding,
                            title.getPaddingTop(),
                            titleLeftRightPadding,
                            title.getPaddingBottom());
                    title.setLayoutParams(layoutParams);
                    // The default gravity is already OVERLAY at this point, which
                    // addTitleOverlayMask requires before it will create a mask.
                    addTitleOverlayMask(title.getText());
                    if (aiCorner != null) {
                        // move aiCorner above the overlaid title
                        RelativeLayout.LayoutParams aiCornerParams =
                                new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                        aiCornerParams.addRule(RelativeLayout.ABOVE, title.getId());
                        aiCornerParams.leftMargin = getResources()
                                .getDimensionPixelOffset(
                                        ResDimen.element_tcl_poster_ai_margin_left_bottom);
                        aiCorner.setLayoutParams(aiCornerParams);
                    }
                    if (episodes != null) {
                        // move episodes above the overlaid title
                        RelativeLayout.LayoutParams episodesParams =
                                new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                        episodesParams.addRule(RelativeLayout.ABOVE, title.getId());
                        episodesParams.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
                        episodesParams.rightMargin = getResources()
                                .getDimensionPixelOffset(
                                        ResDimen.element_tcl_poster_episodes_margin_right_bottom);
                        episodes.setLayoutParams(episodesParams);
                    }
                }
                break;
            // HIDE mode: the title stays GONE until showTitle reveals it on focus.
            case DEFAULT_TITLE_LAYOUT_GRAVITY_HIDE:
                if (title != null) {
                    title.setVisibility(View.GONE);
                }
                if (titleOverlayMask != null) {
                    removeView(titleOverlayMask);
                }
                break;
            default:
                break;
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Creates the title once, styled for marquee scrolling and placed by the default gravity. A
     * visibility listener re-lays out a visible AI label, since that label's anchor depends on
     * whether the title is GONE.
     */
    public TCLTextView getTitle() {
        if (this.title == null) {
            title = new TCLTextViewExtension(this.getContext());
            title.addVisibilityChangeListener((oldVisibility, newVisibility) -> {
                if (aiCorner != null && aiCorner.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "#getTitle() updateAiCornerViewLayout()");
                    updateAiCornerViewLayout();

                }
            });
            title.getPaint().setSubpixelText(true);
            title.setId(ResId.tv_element_poster_title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources()
                            .getDimensionPixelOffset(ResDimen.element_text_size_Text_Body2));
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 makes the marquee repeat indefinitely while the title is selected.
            title.setMarqueeRepeatLimit(-1);
            title.setHorizontalFadingEdgeEnabled(true);
            title.setTextGradient(true);
            title.setTextBoldOnFocus(true);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_LEFT, imageView.getId());
            lp.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
            int titleTopBottomPadding =
                    getResources().getDimensionPixelOffset(
                            ResDimen.element_poster_text_padding_top_bottom);
            // OVERLAY places the title inside the image's bottom edge with horizontal padding;
            // BELOW and HIDE place it under the image with no horizontal padding.
            if (titleLayoutGravityDefault == DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY) {
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
                int titleLeftRightPadding =
                        getResources().getDimensionPixelOffset(
                                ResDimen.element_poster_text_overlay_padding_left_right);
                title.setPadding(titleLeftRightPadding, titleTopBottomPadding,
                        titleLeftRightPadding, titleTopBottomPadding);
            } else {
                lp.addRule(RelativeLayout.BELOW, imageView.getId());
                title.setPadding(0, titleTopBottomPadding, 0, titleTopBottomPadding);
            }
            // Line height is picked from titleMaxLines at creation; later setTitleMaxLines calls
            // don't change it.
            resetTitleLineHeight(title);
            // A null colour falls through to the theme attribute when borderWrapRoot is set, or
            // the fixed selector otherwise, and the result is cached in the field.
            if (titleTextColor == null) {
                titleTextColor = borderWrapRoot
                        ? ViewStyleUtils.resolveColorStateList(this.getContext(),
                        ResAttr.element_tcl_poster_title_text_color, null)
                        : getResources()
                                .getColorStateList(
                                        ResColor.element_tcl_poster_title_text_color_select);
            }
            title.setTextColor(titleTextColor);

            // Existing visible content was anchored below the image, so it is re-pointed to the
            // new title before the title is added.
            if (isContentShown()) {
                RelativeLayout.LayoutParams contentLp =
                        (RelativeLayout.LayoutParams) content.getLayoutParams();
                contentLp.addRule(RelativeLayout.BELOW, title.getId());
            }

            this.addView(title, lp);
            // Reruns the focus chain so a title created while already focused picks up focused
            // visibility, margins and marquee.
            if (borderWrapRoot && isFocusedOrSelected()) {
                internalOnFocused(true);
            }
        }
        return title;
    }

    /**
     * Two-line height is used for any titleMaxLines above 1, including values like 3.
     */
    private void resetTitleLineHeight(TCLTextView textView) {
        Resources resources = getResources();
        int lineHeightId = titleMaxLines > 1
                ? ResDimen.element_poster_title_two_line_height
                : ResDimen.element_tcl_poster_title_line_height;
        textView.setTCLLineHeight(resources.getDimensionPixelOffset(lineHeightId));
    }

    /**
     * Score badge sits at the image's top-left corner, inset by equal top and left margins.
     */
    public TCLTextView getScore() {
        if (this.score == null) {
            this.score = new TCLTextView(this.getContext());
            this.score.setBackgroundResource(ResDrawable.element_tcl_poster_score_background);
            this.score.setGravity(Gravity.CENTER);
            this.score.setPadding(
                    getResources()
                            .getDimensionPixelOffset(ResDimen.element_tcl_poster_common_padding_left_right),
                    0,
                    getResources()
                            .getDimensionPixelOffset(ResDimen.element_tcl_poster_common_padding_left_right),
                    0);
            this.score.setTextColor(
                    getResources().getColor(ResColor.element_tcl_poster_score_text_color));
            this.score.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_score_text_size));
            this.score.setTCLLineHeight(getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_score_line_height));
            ViewStyleUtils.applyTypeface(this.score, "Roboto-Medium");
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_LEFT, getImageView().getId());
            lp.addRule(RelativeLayout.ALIGN_TOP, getImageView().getId());
            lp.topMargin = getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_score_margin_left_top);
            lp.leftMargin = getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_score_margin_left_top);

            this.addView(this.score, lp);
        }
        return score;
    }

    /**
     * Corner text badge sits at the image's top-right corner, inset by equal top and right
     * margins.
     */
    public TCLTextView getCorner() {
        if (this.corner == null) {
            this.corner = new TCLTextView(this.getContext());
            this.corner.setBackgroundResource(ResDrawable.element_tcl_poster_corner_sign_background);
            this.corner.setGravity(Gravity.CENTER);
            this.corner.setPadding(getResources()
                            .getDimensionPixelOffset(ResDimen.element_tcl_poster_common_padding_left_right),
                    0,
                    getResources()
                            .getDimensionPixelOffset(ResDimen.element_tcl_poster_common_padding_left_right),
                    0);
            this.corner.setTextColor(
                    getResources().getColor(ResColor.element_tcl_poster_corner_sign_text_color));
            this.corner.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources()
                            .getDimensionPixelOffset(ResDimen.element_tcl_poster_sign_text_size));
            this.corner.setTCLLineHeight(getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_sign_height));
            ViewStyleUtils.applyTypeface(this.corner, "Roboto-Medium");
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_TOP, getImageView().getId());
            lp.addRule(RelativeLayout.ALIGN_RIGHT, getImageView().getId());
            lp.topMargin = getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_sign_margin_right_top);
            lp.rightMargin = getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_sign_margin_right_top);
            this.addView(this.corner, lp);
        }
        return corner;
    }

    /**
     * Right-aligned to the image; above an existing overlay title, otherwise on the image's bottom
     * edge with equal right and bottom margins.
     */
    public TCLTextView getEpisodes() {
        if (this.episodes == null) {
            this.episodes = new TCLTextView(this.getContext());
            this.episodes.setBackgroundResource(ResDrawable.element_tcl_poster_score_background);
            this.episodes.setGravity(Gravity.CENTER);
            this.episodes.setPadding(getResources()
                            .getDimensionPixelOffset(ResDimen.element_tcl_poster_common_padding_left_right),
                    0, getResources()
                            .getDimensionPixelOffset(ResDimen.element_tcl_poster_common_padding_left_right),
                    0);
            this.episodes.setTextColor(
                    getResources().getColor(ResColor.element_tcl_poster_episodes_text_color));
            this.episodes.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_episodes_text_size));
            this.episodes.setTCLLineHeight(getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_episodes_text_line_height));
            ViewStyleUtils.applyTypeface(this.episodes, "Roboto-Regular");
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_RIGHT, getImageView().getId());

            // Only a title that already exists can be an anchor, so episodes created before the
            // title are placed at the image bottom.
            if (titleLayoutGravityDefault == DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY
                    && title != null) {
                lp.addRule(RelativeLayout.ABOVE, title.getId());
            } else {
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, getImageView().getId());
            }

            lp.rightMargin = getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_episodes_margin_right_bottom);
            lp.bottomMargin = getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_episodes_margin_right_bottom);

            this.addView(this.episodes, lp);
        }
        return episodes;
    }

    /**
     * Estimates title lines as the single-line text width divided by the poster's layout width,
     * with focused or selected posters subtracting the title's left padding. For example, 500px of
     * text in a 240px poster gives ceil(2.08) = 3. The poster must already have layout params.
     */
    private int getTitleLines() {
        if (!isTitleShown()) {
            return 0;
        }
        int width = isFocusedOrSelected() ?
                (getLayoutParams().width -
                        title.getPaddingLeft()) : getLayoutParams().width;
        int line =
                (int) Math.ceil(title.getPaint().measureText(title.getText().toString()) / width);
        return line;
    }

    /**
     * Lazily cached focused top margin for a one-line title, also used alone by the content-only
     * and the cancel-height cases in moveTextUpDown.
     */
    private int getOneLineTitleFocusedMarginTop() {
        if (oneLineTitleFocusedMarginTop == 0) {
            oneLineTitleFocusedMarginTop =
                    getResources()
                            .getDimensionPixelOffset(
                                    ResDimen.element_tcl_poster_normal_focus_text_margin);
        }
        return oneLineTitleFocusedMarginTop;
    }

    /**
     * Lazily cached focused top margin for a title-only block when titleMaxLines is not 1.
     */
    private int getTwoLineTitleFocusedMarginTop() {
        if (twoLinesTitleFocusedMarginTop == 0) {
            twoLinesTitleFocusedMarginTop =
                    getResources()
                            .getDimensionPixelOffset(
                                    ResDimen.element_tcl_poster_two_lines_focus_text_margin);
        }
        return twoLinesTitleFocusedMarginTop;
    }

    /**
     * Lazily cached focused top margin for a one-line title followed by content.
     */
    private int getTitleContentFocusedMarginTop() {
        if (titleContentFocusedMarginTop == 0) {
            titleContentFocusedMarginTop =
                    getResources()
                            .getDimensionPixelOffset(
                                    ResDimen.element_tcl_poster_title_content_focus_text_margin);
        }
        return titleContentFocusedMarginTop;
    }

    /**
     * Lazily cached focused top margin for a multi-line title followed by content.
     */
    private int getTwoLinesTitleContentFocusedMarginTop() {
        if (twoLinesTitleContentFocusedMarginTop == 0) {
            twoLinesTitleContentFocusedMarginTop =
                    getResources()
                            .getDimensionPixelOffset(
                                    ResDimen.element_tcl_poster_two_lines_content_focus_text_margin);
        }
        return twoLinesTitleContentFocusedMarginTop;
    }

    /**
     * Creates the badge image once at the image's top-right corner. It is sized from the corner
     * fields only when both are non-zero; otherwise it wraps its drawable.
     */
    public ImageView getImageViewCorner() {
        if (this.imageViewCorner == null) {
            this.imageViewCorner = new ImageView(this.getContext());
            this.imageViewCorner.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_sign_margin_right_top);
            lp.rightMargin = getResources()
                    .getDimensionPixelOffset(ResDimen.element_tcl_poster_sign_margin_right_top);
            lp.addRule(RelativeLayout.ALIGN_RIGHT, getImageView().getId());
            lp.addRule(RelativeLayout.ALIGN_TOP, getImageView().getId());
            this.addView(this.imageViewCorner, lp);
            // The size is written into the params object after addView, so it applies on the next
            // layout.
            if (imageCornerWidth != 0 && imageCornerHeight != 0) {
                this.imageViewCorner.getLayoutParams().width = imageCornerWidth;
                this.imageViewCorner.getLayoutParams().height = imageCornerHeight;
            }

        }
        return imageViewCorner;
    }

    /**
     * The parent's focus handling runs first, then this view's own text and label changes.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction,
                               Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        internalOnFocused(gainFocus);
    }

    /**
     * Order matters. showTitle, showMask and showContent set the visibilities that isTitleShown
     * and isContentShown read in every later step. changeTitleLines runs before moveTextUpDown so
     * measured title height reflects multi-line mode. moveTextUpDown sets the top margins that
     * moveLabelUpDown then uses as label translation.
     */
    private void internalOnFocused(boolean gainFocus) {
        showTitle(gainFocus);
        showMask(gainFocus);
        showContent(gainFocus);
        setSpecialText(gainFocus);
        changeTitleLines(gainFocus);
        changeTextBackground(gainFocus);
        moveTextUpDown(gainFocus);
        moveLabelUpDown(gainFocus);
        runMarquee(gainFocus);
    }

    /**
     * Selection is treated like focus: the parent's focus change is triggered, then the selected
     * state is stored, then the text chain runs.
     */
    @Override
    public void setSelected(boolean isSelected) {
        super.focusChange(isSelected);
        super.setSelected(isSelected);
        internalOnFocused(isSelected);
    }

    /**
     * Applies focused or unfocused styling without touching real focus or the selected state.
     */
    public void setFocusState(boolean focused) {
        super.focusChange(focused);
        internalOnFocused(focused);
    }

    /**
     * Selecting the title starts its marquee while focused and stops it otherwise. Content
     * ellipsizing is then recomputed for the current state.
     */
    private void runMarquee(boolean gainFocus) {
        if (isTitleShown()) {
            title.setSelected(gainFocus);
        }
        if (!isContentShown()) {
            return;
        }
        if (gainFocus) {
            TextUtils.TruncateAt ellipsize;
            // Focused content marquees only when the title may wrap, meaning titleMaxLines > 1 and
            // estimated lines > 1; otherwise it ends with an ellipsis. isContentIgnoreEllipsize
            // removes ellipsizing in both states.
            if (!isContentIgnoreEllipsize) {
                ellipsize = titleMaxLines > 1 && getTitleLines() > 1 ?
                        TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END;
            } else {
                ellipsize = null;
            }
            content.setEllipsize(ellipsize);
            content.setSelected(true);
        } else {
            content.setEllipsize(!isContentIgnoreEllipsize ? TextUtils.TruncateAt.END : null);
            content.setSelected(false);
        }
    }

    /**
     * Skipped entirely when the focused gravity is OVERLAY. Otherwise the background is created
     * only when borderWrapRoot is set and some text is shown, and a background created earlier is
     * re-anchored every time.
     */
    private void changeTextBackground(boolean gainFocus) {
        if (titleLayoutGravityFocused == FOCUSED_TITLE_LAYOUT_GRAVITY_OVERLAY) {
            return;
        }
        if (borderWrapRoot && (isTitleShown() || isContentShown())) {
            inflateTextBackground();
        }
        if (textBackground == null) {
            return;
        }
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) textBackground.getLayoutParams();
        // The top edge follows the first shown text view and the bottom edge the last. With both
        // shown it spans title top to content bottom; with none it is hidden.
        View alignV = null;
        if (isTitleShown()) {
            alignV = title;
            // addRule with the same verb overwrites the previous anchor, so switching between
            // title and content doesn't leave stale top rules.
            lp.addRule(RelativeLayout.ALIGN_TOP, alignV.getId());
            if (isContentShown()) {
                alignV = content;
            }
        } else if (isContentShown()) {
            alignV = content;
            lp.addRule(RelativeLayout.ALIGN_TOP, alignV.getId());
        }
        if (alignV == null) {
            textBackground.setVisibility(View.GONE);
            return;
        }
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, alignV.getId());
        textBackground.setVisibility(View.VISIBLE);
        // Selection state drives the background's selector drawable.
        textBackground.setSelected(gainFocus);
    }

    /**
     * Measures the text at most as wide as the poster with unbounded height, outside a layout
     * pass, and returns the measured height. The poster must already have layout params.
     */
    private int measureTextViewHeight(TextView textView) {
        int textInputWidthMeasureSpec =
                MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.AT_MOST);
        int textInputHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(textInputWidthMeasureSpec, textInputHeightMeasureSpec);
        return textView.getMeasuredHeight();
    }

    /**
     * Moves the text block on focus and sets the inherited border's bottom padding so the border
     * wraps the image plus the text. A focused OVERLAY title resets the padding to 0 instead, and
     * nothing happens unless moveUpTextOnFocus is set.
     */
    private void moveTextUpDown(boolean gainFocus) {
        if (title != null && titleLayoutGravityFocused == FOCUSED_TITLE_LAYOUT_GRAVITY_OVERLAY) {
            setBorderLine(0, true);
            return;
        }
        if (!moveUpTextOnFocus) {
            return;
        }
        // Unfocused, the margins set by the focused branch are zeroed on whichever view was moved.
        if (!gainFocus) {
            if (isTitleShown()) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) title.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            } else if (isContentShown()) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) content.getLayoutParams();
                layoutParams.topMargin = 0;
            }
            return;
        }
        int topMargin = 0;
        int textHeight = 0;
        if (isTitleShown()) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) title.getLayoutParams();
            // Focused BELOW with a different default, such as HIDE, gives the title a negative
            // bottom margin equal to its height plus top margin. Top margin, height and bottom
            // margin then sum to zero, so the revealed title adds no height below the image.
            if (titleLayoutGravityFocused == FOCUSED_TITLE_LAYOUT_GRAVITY_BELOW
                    && !isTitleDefaultFocusedBelow()) {
                textHeight = measureTextViewHeight(getTitle());
                topMargin = getOneLineTitleFocusedMarginTop();
                layoutParams.bottomMargin = -(textHeight + topMargin);
            } else {
                // Show content
                if (isContentShown()) {
                    // A title counts as one line when max lines is 1 or the estimate is exactly 1.
                    // That choice picks both the top margin and which title–content offset is
                    // added, and the offset is divided by the end scale as in fixContentMarginTop.
                    boolean isOneLineTitle = titleMaxLines == 1 || getTitleLines() == 1;
                    topMargin =
                            isOneLineTitle ? getTitleContentFocusedMarginTop()
                                    : getTwoLinesTitleContentFocusedMarginTop();
                    textHeight = measureTextViewHeight(getTitle())
                            + measureTextViewHeight(getContent())
                            + (int) ((isOneLineTitle ?
                            getOffsetBetweenTitleContent() :
                            getOffsetBetweenTwoLinesTitleContent())
                            / super.getScaleEndValue());
                }
                // Show title only
                else {
                    textHeight = measureTextViewHeight(getTitle());
                    topMargin =
                            titleMaxLines == 1 ? getOneLineTitleFocusedMarginTop() :
                                    getTwoLineTitleFocusedMarginTop();
                }
            }
            layoutParams.topMargin = topMargin;
        } // Show content only
        else if (isContentShown()) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) content.getLayoutParams();
            topMargin = getOneLineTitleFocusedMarginTop();
            layoutParams.topMargin = topMargin;
            textHeight = measureTextViewHeight(getContent());
        }
        // Border bottom padding is the poster height minus image, text and margin. For example,
        // 400 - (300 + 60 + 10) = 30. With no measured text, the padding returns to 0 and
        // child-size mode is switched back on.
        if (textHeight > 0) {
            setBorderLine(getLayoutParams().height - (imageView.getLayoutParams().height
                    + textHeight + topMargin), false);
        } else {
            setBorderLine(0, true);
        }
    }

    /**
     * Labels are translated by the same top margin moveTextUpDown gave the title, or the content
     * when no title shows, and by 0 when unfocused. For example, a 10px margin moves both labels
     * down 10px.
     */
    private void moveLabelUpDown(boolean gainFocus) {
        int moveUp = 0;
        if (gainFocus) {
            if (isTitleShown()) {
                moveUp = ((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin;
            } else if (isContentShown()) {
                moveUp = ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).topMargin;
            }
        }
        if (aiCorner != null) {
            aiCorner.setTranslationY(moveUp);
            // getAICorner first rebuilds the label's params through updateAiCornerViewLayout, so
            // this bottom margin lands on the fresh params; it applies only for a default OVERLAY,
            // focused BELOW poster.
            if (titleLayoutGravityDefault == DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY &&
                    titleLayoutGravityFocused == FOCUSED_TITLE_LAYOUT_GRAVITY_BELOW) {
                RelativeLayout.LayoutParams aiCornerParams =
                        (RelativeLayout.LayoutParams) getAICorner().getLayoutParams();
                aiCornerParams.bottomMargin = gainFocus ?
                        getResources().getDimensionPixelOffset(
                                ResDimen.element_tcl_poster_ai_margin_left_bottom) :
                        0;
            }
        }
        if (episodes != null) {
            episodes.setTranslationY(moveUp);
        }
    }

    /**
     * Passes the child-size flag to the parent and sets only a bottom border padding, leaving the
     * other three sides at 0.
     */
    private void setBorderLine(int bottomPadding, boolean needChildViewShimmer) {
        setNeedChildViewSize(needChildViewShimmer);
        setBorderPadding(0, 0, 0, bottomPadding);
    }

    /**
     * Only a shown title with titleMaxLines above 1 changes. Focused, it wraps up to the limit
     * with an end ellipsis and no gradient; unfocused, it goes back to a single line with the
     * gradient.
     */
    private void changeTitleLines(boolean gainFocus) {
        if (!isTitleShown()) {
            return;
        }
        if (titleMaxLines <= 1) {
            return;
        }
        if (gainFocus) {
            title.setTextGradient(false);
            title.setSingleLine(false);
            title.setMaxLines(titleMaxLines);
            title.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            title.setTextGradient(true);
            title.setSingleLine();
        }
    }

    private boolean isFocusedOrSelected() {
        return isFocused() || isSelected();
    }

    /**
     * A no-op before initAttribute has created the image view.
     */
    public void setImageViewDrawable(Drawable drawable) {
        if (this.imageView != null) {
            this.imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Clears any special title and updates the mask first. Empty text hides an existing title
     * without creating one and zeroes visible content's top margin. Non-empty text creates the
     * title, which stays GONE in HIDE mode until focused. A focused poster reruns the focus chain
     * either way.
     */
    public void setTitleString(CharSequence charSequence) {
        specialTitleText = null;
        addTitleOverlayMask(charSequence);
        if (TextUtils.isEmpty(charSequence)) {
            if (title != null) {
                title.setText(charSequence);
            }
            // Only a title that was visible needs hiding and a refresh of the focused layout.
            if (isTitleShown()) {
                if (isContentShown()) {
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) content.getLayoutParams();
                    layoutParams.topMargin = 0;
                }
                title.setVisibility(View.GONE);
                if (isFocusedOrSelected()) {
                    internalOnFocused(true);
                }
            }
            return;
        }
        getTitle().setText(charSequence);
        // In HIDE mode the text is stored but the title stays GONE; showTitle reveals it on focus
        // if the text is non-empty.
        getTitle().setVisibility(titleLayoutGravityDefault == DEFAULT_TITLE_LAYOUT_GRAVITY_HIDE
                ? View.GONE : View.VISIBLE);
        if (isContentShown() && isTitleShown()) {
            fixContentMarginTop(isFocusedOrSelected());
        }
        if (isFocusedOrSelected()) {
            internalOnFocused(true);
        }
    }

    /**
     * Clears any special content. Empty text hides an existing visible content view without
     * creating one. Non-empty text creates it but forces it visible only when content is
     * persistent; otherwise showContent decides on focus.
     */
    public void setContentString(CharSequence charSequence) {
        specialContentText = null;
        if (TextUtils.isEmpty(charSequence)) {
            if (content != null) {
                content.setText(charSequence);
            }
            if (isContentShown()) {
                content.setVisibility(View.GONE);
                if (isFocusedOrSelected()) {
                    internalOnFocused(true);
                }
            }
            return;
        }

        getContent().setText(charSequence);
        if (isPersistenceShowContent) {
            getContent().setVisibility(View.VISIBLE);
        }
        if (isContentShown() && isTitleShown()) {
            fixContentMarginTop(isFocusedOrSelected());
        }
        if (isFocusedOrSelected()) {
            internalOnFocused(true);
        }
    }

    /**
     * Empty text hides an existing badge with INVISIBLE, so it keeps its space, and never creates
     * one; non-empty text creates it on first use.
     */
    public void setScoreText(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            if (this.score == null) {
                return;
            }
            this.score.setVisibility(View.INVISIBLE);
        } else {
            this.score = getScore();
            this.score.setText(charSequence);
            this.score.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rules as setScoreText for the top-right text badge.
     */
    public void setCornerText(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            if (this.corner == null) {
                return;
            }
            this.corner.setVisibility(View.INVISIBLE);
        } else {
            this.corner = getCorner();
            this.corner.setText(charSequence);
            this.corner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty text hides an existing label. Non-empty text creates it or re-lays it out through
     * getAICorner, applies the focused translation if needed, and pads it by length.
     */
    public void setAICornerText(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            if (this.aiCorner != null) {
                this.aiCorner.setVisibility(View.INVISIBLE);
            }
        } else {
            this.aiCorner = getAICorner();
            if (isFocusedOrSelected()) {
                moveLabelUpDown(true);
            }
            // Text of one or two characters uses zero horizontal padding and relies on the minimum
            // width; longer text gets the cached side padding. For example, "AI" gets none and
            // "Tips" gets it.
            if (charSequence.length() > 2) {
                if (aiCornerHorizontalPadding == 0) {
                    aiCornerHorizontalPadding = getResources()
                            .getDimensionPixelOffset(ResDimen.element_tcl_poster_ai_padding_left_right);
                }
                aiCorner.setPadding(aiCornerHorizontalPadding,
                        aiCorner.getPaddingTop(),
                        aiCornerHorizontalPadding,
                        aiCorner.getPaddingBottom());
            } else {
                aiCorner.setPadding(0,
                        aiCorner.getPaddingTop(),
                        0,
                        aiCorner.getPaddingBottom());
            }
            this.aiCorner.setText(charSequence);
            this.aiCorner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Episodes are hidden whenever the default title gravity is OVERLAY, even with non-empty text,
     * and are never created in that mode.
     */
    public void setEpisodesText(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence) ||
                titleLayoutGravityDefault == DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY) {
            if (this.episodes == null) {
                return;
            }
            this.episodes.setVisibility(View.INVISIBLE);
        } else {
            this.episodes = getEpisodes();
            if (isFocusedOrSelected()) {
                moveLabelUpDown(true);
            }
            this.episodes.setText(charSequence);
            this.episodes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null with no badge does nothing. Null with an existing badge clears its drawable but keeps
     * the view, and any drawable creates the badge on first use.
     */
    public void setImageViewCornerDrawable(Drawable imageViewCornerDrawable) {
        if (imageViewCornerDrawable == null && imageViewCorner == null) {
            return;
        }
        imageViewCorner = getImageViewCorner();

        imageViewCorner.setImageDrawable(imageViewCornerDrawable);
    }

    /**
     * Only stores the flag; it takes effect on the next setContentString or focus change.
     */
    public void setPersistenceShowContent(boolean persistenceShowContent) {
        this.isPersistenceShowContent = persistenceShowContent;
    }

    /**
     * Only stores the flag; runMarquee reads it on the next focus change.
     */
    public void setContentIgnoreEllipsize(boolean contentIgnoreEllipsize) {
        isContentIgnoreEllipsize = contentIgnoreEllipsize;
    }

    /**
     * Applies regularSetup, ensures layout params exist, then sizes and configures the poster for
     * one of two known styles. Unknown styles log a warning after regularSetup has already run.
     */
    public void setAppearance(@StyleRes int styleId) {
        regularSetup(this);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);
        }
        // Local value that is stored through setTitleLayoutGravityFocused last, after
        // setTitleLayoutGravityDefault has re-laid out the title.
        int titleLayoutGravityFocused;
        if (styleId == ResStyle.Poster_OneLineTitle_TitleDefaultHide) {
            layoutParams.width = getResources()
                    .getDimensionPixelOffset(
                            ResDimen.element_poster_normal_width);
            layoutParams.height = getResources()
                    .getDimensionPixelOffset(
                            ResDimen.element_poster_normal_height);
            setTitleTextColor(
                    getResources()
                            .getColorStateList(
                                    ResColor.element_tcl_poster_title_text_color_ui5_select));
            setTitleLayoutGravityDefault(DEFAULT_TITLE_LAYOUT_GRAVITY_HIDE);
            titleLayoutGravityFocused = FOCUSED_TITLE_LAYOUT_GRAVITY_BELOW;
        } else if (styleId ==
                ResStyle.Poster_OneLineTitle_TitleDefaultFocusedOverlay) {
            layoutParams.width = getResources()
                    .getDimensionPixelOffset(
                            ResDimen.element_poster_normal_width);
            layoutParams.height = getResources()
                    .getDimensionPixelOffset(
                            ResDimen.element_poster_normal_height);
            setTitleTextColor(
                    getResources().getColorStateList(
                            ResColor.element_tcl_poster_title_text_color_select));
            titleLayoutGravityFocused = FOCUSED_TITLE_LAYOUT_GRAVITY_OVERLAY;
            setTitleLayoutGravityDefault(DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY);
        } else {
            Log.w(TAG, "We don't support the style yet");
            return;
        }
        setTitleLayoutGravityFocused(titleLayoutGravityFocused);
    }

    /**
     * Repeating the current value skips the re-layout; a new value re-lays out the title at once
     * when unfocused.
     */
    public void setTitleLayoutGravityDefault(int defaultTitleLayoutGravity) {
        if (defaultTitleLayoutGravity == this.titleLayoutGravityDefault) {
            return;
        }
        this.titleLayoutGravityDefault = defaultTitleLayoutGravity;
        resetDefaultTitleLayoutGravity();
    }

    /**
     * Only stores the mode; internalOnFocused applies it on the next focus change.
     */
    public void setTitleLayoutGravityFocused(int focusedTitleLayoutGravity) {
        this.titleLayoutGravityFocused = focusedTitleLayoutGravity;
    }

    /**
     * Null is ignored. The colour is cached for lazy creation and applied at once to an existing
     * content view.
     */
    public void setContentTextColor(ColorStateList contentTextColor) {
        if (contentTextColor == null) {
            return;
        }
        this.contentTextColor = contentTextColor;
        if (this.content == null) {
            return;
        }
        this.content.setTextColor(contentTextColor);
    }

    /**
     * Null is ignored. The colour is cached for lazy creation and applied at once to an existing
     * title.
     */
    public void setTitleTextColor(ColorStateList titleTextColor) {
        if (titleTextColor == null) {
            return;
        }
        this.titleTextColor = titleTextColor;
        if (this.title == null) {
            return;
        }
        this.title.setTextColor(titleTextColor);
    }

    /**
     * Null is ignored. The drawable is kept for inflateTextBackground and applied at once if the
     * background view exists.
     */
    public void setTextBackground(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        this.textBgDrawable = drawable;
        if (this.textBackground == null) {
            return;
        }
        this.textBackground.setBackgroundDrawable(drawable);
    }

    /**
     * Only stores the value; the title's line height set at creation is not recomputed.
     */
    public void setTitleMaxLines(int titleMaxLines) {
        this.titleMaxLines = titleMaxLines;
    }


    /**
     * Writes into the badge's existing params; a no-op before the badge exists.
     */
    public void setImageViewCornerSize(int width, int height) {
        if (this.imageViewCorner != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) this.imageViewCorner.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
        }
    }

    /**
     * Sets the badge's top and right inset from the image's top-right corner; a no-op before the
     * badge exists.
     */
    public void setImageViewCornerPosition(int topMargin, int rightMargin) {
        if (this.imageViewCorner != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) this.imageViewCorner.getLayoutParams();
            layoutParams.topMargin = topMargin;
            layoutParams.rightMargin = rightMargin;
        }
    }

    /**
     * Returns without storing the drawable when no mask exists yet, so a later-created mask uses
     * the default drawable.
     */
    public void setTitleOverlayMaskDrawable(@NonNull Drawable titleOverlayMaskDrawable) {
        if (this.titleOverlayMask == null) {
            return;
        }
        this.titleOverlayMaskDrawable = titleOverlayMaskDrawable;
        this.titleOverlayMask.setBackgroundDrawable(titleOverlayMaskDrawable);
    }

    public void setNeedShimmer(boolean shimmer) {
        setNeedShimmerView(shimmer);
    }

    /**
     * setTitleString clears specialTitleText, so the special text must be stored after it and then
     * applied for the current focus state.
     */
    public void setSpecialTitle(CharSequence specialText) {
        setTitleString(specialText);
        this.specialTitleText = specialText;
        setSpecialText(isFocusedOrSelected());
    }

    /**
     * Same ordering as setSpecialTitle: setContentString clears the special content, so it is
     * stored afterwards.
     */
    public void setSpecialContent(CharSequence specialText) {
        setContentString(specialText);
        this.specialContentText = specialText;
        setSpecialText(isFocusedOrSelected());
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    private boolean isTitleShown() {
        return title != null && title.getVisibility() == View.VISIBLE;
    }

    private boolean isContentShown() {
        return content != null && content.getVisibility() == View.VISIBLE;
    }

    /**
     * Only HIDE mode changes visibility here: visible when focused with non-empty text, GONE
     * otherwise.
     */
    private void showTitle(boolean gainFocus) {
        if (title == null) {
            return;
        }
        switch (titleLayoutGravityDefault) {
            case DEFAULT_TITLE_LAYOUT_GRAVITY_HIDE:
                title.setVisibility(gainFocus && !TextUtils.isEmpty(title.getText())
                        ? View.VISIBLE : View.GONE);
                break;
            case DEFAULT_TITLE_LAYOUT_GRAVITY_BELOW:
            case DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY:
            default:
                break;
        }
    }

    /**
     * The mask shows while focused in focused OVERLAY mode, or while unfocused in default OVERLAY
     * mode. For example, a default OVERLAY, focused BELOW poster shows it only when unfocused.
     */
    private void showMask(boolean gainFocus) {
        if (titleOverlayMask == null) {
            return;
        }
        boolean visible =
                (gainFocus && titleLayoutGravityFocused == FOCUSED_TITLE_LAYOUT_GRAVITY_OVERLAY)
                        || (!gainFocus
                        && titleLayoutGravityDefault == DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY);
        titleOverlayMask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Persistent content is never touched. In OVERLAY and HIDE modes content is always GONE, even
     * when focused. In BELOW mode it hides on blur and shows on focus only if it has text, and
     * focused empty content keeps its visibility.
     */
    private void showContent(boolean gainFocus) {
        if (content == null || isPersistenceShowContent) {
            return;
        }
        switch (titleLayoutGravityDefault) {
            case DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY:
            case DEFAULT_TITLE_LAYOUT_GRAVITY_HIDE:
                content.setVisibility(View.GONE);
                break;
            case DEFAULT_TITLE_LAYOUT_GRAVITY_BELOW:
            default:
                if (!gainFocus) {
                    content.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(content.getText())) {
                    content.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Focused posters get the plain String form of the special text, and unfocused ones the
     * original CharSequence; nothing changes for a hidden view or empty special text.
     */
    private void setSpecialText(boolean gainFocus) {
        if (isTitleShown() && !TextUtils.isEmpty(specialTitleText)) {
            title.setText(gainFocus ? specialTitleText.toString() : specialTitleText);
        }
        if (isContentShown() && !TextUtils.isEmpty(specialContentText)) {
            content.setText(gainFocus ? specialContentText.toString() : specialContentText);
        }
    }

    /**
     * Keeps an existing mask in step with focus. It creates a mask only once, only when the image
     * exists and only in default OVERLAY mode, loading the default drawable if none was set.
     */
    private void addTitleOverlayMask(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            if (titleOverlayMask == null) {
                return;
            }
            titleOverlayMask.setVisibility(View.GONE);
        }

        if (titleOverlayMask != null) {
            showMask(isFocusedOrSelected());
            return;
        }
        if (imageView == null) {
            return;
        }
        if (titleLayoutGravityDefault != DEFAULT_TITLE_LAYOUT_GRAVITY_OVERLAY) {
            return;
        }

        if (titleOverlayMaskDrawable == null) {
            titleOverlayMaskDrawable =
                    ResourcesCompat.getDrawable(getResources(),
                            ResDrawable.element_poster_text_overlay_mask_background,
                            getContext().getTheme());
        }
        titleOverlayMask = new View(getContext());
        titleOverlayMask.setBackgroundDrawable(titleOverlayMaskDrawable);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelOffset(
                        ResDimen.element_poster_text_overlay_height));
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
        // Index imageIndex + 1 puts the mask right above the image in drawing order, so text views
        // added later draw over it.
        addView(titleOverlayMask, indexOfChild(imageView) + 1, lp);
    }

    /**
     * Creates the text background once with height 0; its real height comes from the top and
     * bottom rules that changeTextBackground adds.
     */
    private void inflateTextBackground() {
        if (textBackground == null) {

            textBackground = new View(getContext());
            if (textBgDrawable == null) {
                int backgroundId = ResDrawable.element_poster_text_background_select;
                // The default drawable depends on the focused gravity at creation time; later
                // gravity changes don't swap it.
                if (titleLayoutGravityFocused == FOCUSED_TITLE_LAYOUT_GRAVITY_BELOW) {
                    backgroundId = ResDrawable.element_poster_text_below_background_select;
                }
                textBgDrawable = ResourcesCompat.getDrawable(getResources(), backgroundId,
                        getContext().getTheme());
            }
            textBackground.setBackgroundDrawable(textBgDrawable);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            lp.addRule(RelativeLayout.ALIGN_LEFT, imageView.getId());
            lp.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
            // Placed just above the image in drawing order, like the mask, so title and content
            // draw over it.
            addView(textBackground, indexOfChild(imageView) + 1, lp);
        }
    }

    /**
     * Immutable snapshot of a text view's size in pixels, four paddings and extra line spacing;
     * fromView captures one and apply writes one back.
     */
    public static class TextSpec {
        public final float textSize;
        public final float lineSpacing;
        public final int paddingLeft;
        public final int paddingRight;
        public final int paddingTop;
        public final int paddingBottom;

        public TextSpec(float textSize, int paddingLeft, int paddingTop, int paddingRight,
                        int paddingBottom, float lineSpacing) {
            this.textSize = textSize;
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
            this.lineSpacing = lineSpacing;
        }

        public static TextSpec fromView(TextView textView) {
            final float lineSpacing = textView.getLineSpacingExtra();
            return new TextSpec(
                    textView.getTextSize(),
                    textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    textView.getPaddingBottom(),
                    lineSpacing
            );
        }

        /**
         * Line spacing is applied as the extra amount with a multiplier of 1, matching what
         * fromView read from getLineSpacingExtra.
         */
        public void apply(TextView textView) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            textView.setLineSpacing(lineSpacing, 1);
        }
    }
}
