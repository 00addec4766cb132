package app.shared.res;

import com.ralsadex.waterfall.overseas.R;

/** The app's styleables under the names the modules read (each is the R.styleable value). */
public final class ResStyleable {
    public static final int[] TCLIndicator = R.styleable.TCLIndicator;
    public static final int TCLIndicator_ElementIndicatorCount = R.styleable.TCLIndicator_ElementIndicatorCount;
    public static final int TCLIndicator_ElementIndicatorOrientation = R.styleable.TCLIndicator_ElementIndicatorOrientation;
    public static final int TCLIndicator_ElementIndicatorUnselectedColor = R.styleable.TCLIndicator_ElementIndicatorUnselectedColor;
    public static final int[] TCLPoster = R.styleable.TCLPoster;
    public static final int TCLPoster_ElementPosterAITips = R.styleable.TCLPoster_ElementPosterAITips;
    public static final int TCLPoster_ElementPosterBorderWrapRoot = R.styleable.TCLPoster_ElementPosterBorderWrapRoot;
    public static final int TCLPoster_ElementPosterContent = R.styleable.TCLPoster_ElementPosterContent;
    public static final int TCLPoster_ElementPosterContentIgnoreEllipsize = R.styleable.TCLPoster_ElementPosterContentIgnoreEllipsize;
    public static final int TCLPoster_ElementPosterContentTextColor = R.styleable.TCLPoster_ElementPosterContentTextColor;
    public static final int TCLPoster_ElementPosterCorner = R.styleable.TCLPoster_ElementPosterCorner;
    public static final int TCLPoster_ElementPosterDefaultTitleLayoutGravity = R.styleable.TCLPoster_ElementPosterDefaultTitleLayoutGravity;
    public static final int TCLPoster_ElementPosterEpisodes = R.styleable.TCLPoster_ElementPosterEpisodes;
    public static final int TCLPoster_ElementPosterFocusedTitleLayoutGravity = R.styleable.TCLPoster_ElementPosterFocusedTitleLayoutGravity;
    public static final int TCLPoster_ElementPosterImageCornerHeight = R.styleable.TCLPoster_ElementPosterImageCornerHeight;
    public static final int TCLPoster_ElementPosterImageCornerSrc = R.styleable.TCLPoster_ElementPosterImageCornerSrc;
    public static final int TCLPoster_ElementPosterImageCornerWidth = R.styleable.TCLPoster_ElementPosterImageCornerWidth;
    public static final int TCLPoster_ElementPosterImageHeight = R.styleable.TCLPoster_ElementPosterImageHeight;
    public static final int TCLPoster_ElementPosterImageSrc = R.styleable.TCLPoster_ElementPosterImageSrc;
    public static final int TCLPoster_ElementPosterImageWidth = R.styleable.TCLPoster_ElementPosterImageWidth;
    public static final int TCLPoster_ElementPosterScore = R.styleable.TCLPoster_ElementPosterScore;
    public static final int TCLPoster_ElementPosterShowContent = R.styleable.TCLPoster_ElementPosterShowContent;
    public static final int TCLPoster_ElementPosterTextBackground = R.styleable.TCLPoster_ElementPosterTextBackground;
    public static final int TCLPoster_ElementPosterTitle = R.styleable.TCLPoster_ElementPosterTitle;
    public static final int TCLPoster_ElementPosterTitleMaxLines = R.styleable.TCLPoster_ElementPosterTitleMaxLines;
    public static final int TCLPoster_ElementPosterTitleTextColor = R.styleable.TCLPoster_ElementPosterTitleTextColor;

    private ResStyleable() {
    }
}
