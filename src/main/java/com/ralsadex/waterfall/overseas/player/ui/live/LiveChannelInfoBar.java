/*
 * Drives the info overlay shown over live playback: program details, favorite, subtitle and
 * quality controls, and a horizontal row of other channels. onFinishInflate must run first,
 * because it finds every child view and builds the adapter, listeners and the four animations that
 * showBar and hideBar later start. bindData fills the views from a WaterfallMedia and reloads the
 * channel row from ChannelRepository. requestChildFocus watches focus entering or leaving that row
 * and moves guide lines and fades views to match. Two runnables posted on this view auto-hide the
 * bar after 5 s and report newly visible row items 1 s after the bar or row settles.
 */
package com.ralsadex.waterfall.overseas.player.ui.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.room.w_2;
import androidx.room.x_2;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.f0_2;
import com.google.android.exoplayer2.ui.g0_2;
import com.google.android.exoplayer2.ui.k_2;
import com.google.android.exoplayer2.ui.l;
import com.google.android.exoplayer2.ui.o_2;
import com.google.android.exoplayer2.ui.r_2;
import com.google.android.gms.internal.ads.mw0;
import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;
import com.ralsadex.waterfall.overseas.ui.moviesOfActors.CustomHorizontalGridView;
import com.ralsadex.waterfall.overseas.widget.CustomGuideLine;
import com.ralsadex.waterfall.overseas.widget.GradientTextView;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;
import com.ralsadex.waterfall.overseas.widget.live.EPGGuideView;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;
import com.ralsadex.waterfall.overseas.widget.player.ClarityView;
import com.ralsadex.waterfall.overseas.widget.player.SubtitleView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import exposure.ExposableView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import channel.ChannelRepository;

import common.ConsentHolder;
import id.Logger2;

import config.AnimationConstants;

import favorite.FavoriteManager;

import livebar.ChannelIconFocusListener;
import livebar.ClarityReportListener;
import livebar.CurrentMediaFilter;
import livebar.EpgGuideClickListener;
import livebar.FavFocusListener;
import livebar.GridScrollListener;
import livebar.HideAnimationListener;
import livebar.InfoBarRunnable;
import livebar.MoreChannelScrollListener;
import livebar.MoreChannelSelectedListener;
import livebar.PreviousChannelClickListener;
import livebar.ShowAnimationListener;
import livebar.SubtitleReportListener;

import playback.PlayerQualitySwitcher;

import span.IconSpan;

import transform.RoundedCornersTransform;

public class LiveChannelInfoBar extends FrameLayout {
    /**
     * Starting value for the two guide-line positions; onFinishInflate overwrites both with the
     * positions from the layout.
     */
    public static final int DEFAULT_VALUE = 0;
    public TextView programNameText;
    public ImageView favIcon;
    public EPGGuideView epgGuideView;
    public FrameLayout favContainer;
    public TextView classificationText;
    public ImageView classificationLogo;
    public ImageView channelIcon;
    public TextView startTimeText;
    public ProgressBar progressBar;
    public FocusContainer iconFocusContainer;
    public SubtitleView subtitleView;
    public ClarityView clarityView;
    public ImageView previousChannelIcon;
    public ImageView nextChannelIcon;
    public ConstraintLayout bottomInfo;
    public TextView switchChannelTips;
    public CustomGuideLine iconAnimGuideLine;
    public LinearLayout channelIconContainer;
    public TranslateAnimation slideOutAnimation;
    public TranslateAnimation slideInAnimation;
    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;
    public WaterfallMedia currentMedia;
    public View maskView;
    /**
     * When true the switch-channel tips are shown whatever the consent state; hideShopTips is the
     * only place in this class that clears it.
     */
    public boolean shopTipsNeeded;
    /**
     * Counts only while ConsentHolder reports enabled; bindData and onFinishInflate then show the
     * tips even when shopTipsNeeded is false.
     */
    public boolean shopTipsEnabled;
    /**
     * Resting begin of iconAnimGuideLine, captured after inflation; animateIconGuideLine(true)
     * always animates back to it.
     */
    public int iconGuideBegin = DEFAULT_VALUE;
    public ConstraintLayout progressContainer;
    public CustomGuideLine listAnimGuideLine;
    /**
     * When false, dispatchKeyEvent swallows every key and showBar returns without doing anything.
     */
    public boolean keyEnabled = true;
    public TCLTextView yearText;
    public TCLTextView genresText;
    public PlayerQualitySwitcher mediaHelper;
    public ArrayObjectAdapter moreChannelAdapter;
    public BarEventListener eventListener;
    public View divider;
    public RowContainerView moreChannelRow;
    public GradientTextView moreChannelTitle;
    public CustomHorizontalGridView moreChannelGrid;
    /**
     * Whether focus is currently inside the channel row, so requestChildFocus runs the enter or
     * leave transition once per crossing and not on every move between items.
     */
    public boolean moreChannelFocused;
    /**
     * Resting begin of listAnimGuideLine, captured after inflation and restored by
     * animateListGuideLine(true).
     */
    public int listGuideBegin = DEFAULT_VALUE;
    /**
     * Final, so every constructor must assign it; the two-argument constructor, which
     * LayoutInflater uses for XML, binds it to hideBar.
     */
    public final Runnable autoHideRunnable;
    /**
     * Posted 1 s after showBar and 1 s after each list guide-line animation ends; hideBar removes
     * it so a hidden bar never reports.
     */
    public final Runnable exposureReportRunnable;

    public LiveChannelInfoBar(@NonNull Context context) {
        super(context);
        autoHideRunnable = new f0_2(this, 2);
        exposureReportRunnable = new InfoBarRunnable(this, 0);
    }

    public LiveChannelInfoBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoHideRunnable = this::hideBar;
        exposureReportRunnable = new g0_2(this, 1);
    }

    public LiveChannelInfoBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoHideRunnable = new w_2(this, 3);
        exposureReportRunnable = new x_2(this, 1);
    }

    /**
     * Reverses showBar. slideInAnimation moves bottomInfo from its place down by its own height,
     * and the mask fades out.
     */
    public final void hideBar() {
        bottomInfo.startAnimation(slideInAnimation);
        maskView.startAnimation(fadeOutAnimation);
        maskView.setVisibility(GONE);
        channelIconContainer.setVisibility(VISIBLE);
        // The next showing starts at the first item, which is also the position where
        // dispatchKeyEvent lets focus leave the row.
        moreChannelGrid.setSelectedPosition(0);
        setBarVisible(false);
        // Cancels both pending runnables so the hidden bar neither hides itself again nor reports
        // exposure.
        removeCallbacks(exposureReportRunnable);
        removeCallbacks(autoHideRunnable);

        // Clears every item's exposure flag so reportMoreChannelExposure will report the same
        // items again the next time the bar is shown.
        if (getMoreChannelList() != null) {
            ViewGroup viewGroup = getMoreChannelList();
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ExposableView) {
                    ((ExposableView) childAt).setExposure(false);
                }
            }
        }
        // showBar made the parent unfocusable while the bar was up; this hands focus back to it.
        if (getParent() != null) {
            FrameLayout view = (FrameLayout) getParent();
            view.setFocusable(true);
            view.requestFocus();
        }
    }

    /**
     * Removing before posting keeps at most one countdown pending, so each call restarts the full
     * 5000 ms. While consent is enabled nothing is posted and any countdown already pending is
     * left as it is.
     */
    public final void resetAutoHideTimer() {
        if (!ConsentHolder.Holder.INSTANCE.isEnabled()) {
            removeCallbacks(autoHideRunnable);
            postDelayed(autoHideRunnable, 5000);
        }
    }

    /**
     * Hiding (show false) animates from the resting begin to half the icon container's measured
     * width; showing animates from wherever the line is now back to the resting value. Example:
     * resting 0 and container 200 px gives 0→100 on hide, and from a mid-animation 60 back to 0 on
     * show. ObjectAnimator calls setGuidelineBegin(int) on CustomGuideLine by reflection.
     */
    public final void animateIconGuideLine(boolean show) {
        int start = iconGuideBegin;
        int end = channelIconContainer.getMeasuredWidth() / 2;
        if (show) {
            end = start;
            start = iconAnimGuideLine.getGuidelineBegin();
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(iconAnimGuideLine, "GuidelineBegin", start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(300);
        animator.start();
    }

    /**
     * The hide target is half the icon container width plus the grid spacing minus the grid's
     * current window alignment offset. requestChildFocus sets that offset to value_108 plus
     * spacing before calling this, so with a 200 px container, 24 px spacing and value_108 at 108
     * px the target is 100 + 24 − 132 = −8. Showing ignores the offset and returns to
     * listGuideBegin.
     */
    public final void animateListGuideLine(boolean show) {
        int start = listGuideBegin;
        int end = channelIconContainer.getMeasuredWidth() / 2 + moreChannelGrid.getHorizontalSpacing() - moreChannelGrid.getWindowAlignmentOffset();
        if (show) {
            end = start;
            start = listAnimGuideLine.getGuidelineBegin();
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(listAnimGuideLine, "GuidelineBegin", start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Runs after both hiding and showing, so items that slid into view are reported
                // once the row has settled.
                postDelayed(exposureReportRunnable,1000);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * A false keyEnabled consumes the event here, so neither the bar's children nor anything
     * behind it sees the key.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (!keyEnabled) {
            return true;
        }
        // Any event, including key-up, counts as activity and restarts the auto-hide countdown.
        resetAutoHideTimer();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Moving past the first item of the more-channel row returns focus to the controls
            final int toStartKey = getLayoutDirection() == LAYOUT_DIRECTION_LTR ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
            // Only triggers when the row holds focus at position 0. Focus goes to the first
            // visible of quality, subtitles and favorite, falling back to the channel icon, and
            // the event is consumed so the grid does not act on it.
            if (event.getKeyCode() == toStartKey && moreChannelGrid.getSelectedPosition() == 0 && moreChannelGrid.hasFocus()) {
                if (clarityView.getVisibility() == VISIBLE) {
                    clarityView.requestFocus();
                } else if (subtitleView.getVisibility() == VISIBLE) {
                    subtitleView.requestFocus();
                } else if (favContainer.getVisibility() == VISIBLE) {
                    favContainer.requestFocus();
                } else {
                    channelIcon.requestFocus();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A null media is stored and nothing else changes, so the views keep the previous channel's
     * content. currentMedia is assigned first because updateFavIcon and the later steps read the
     * field, not the argument.
     */
    public final void bindData(WaterfallMedia media) {
        Logger2.log("LiveChannelInfoBar", "bind data : " + media);
        currentMedia = media;
        if (media != null) {
            channelIcon.setContentDescription(media.region);
            if (currentMedia != null && !TextUtils.isEmpty(currentMedia.quality)) {
                yearText.setText(currentMedia.quality);
                yearText.setVisibility(VISIBLE);
            } else {
                yearText.setVisibility(GONE);
            }

            if (currentMedia != null && !TextUtils.isEmpty(currentMedia.language)) {
                genresText.setText(currentMedia.language);
                genresText.setVisibility(VISIBLE);
            } else {
                genresText.setVisibility(GONE);
            }
            channelIcon.setContentDescription(currentMedia.region);
            updateFavIcon();
            VideoItem video = currentMedia.video;
            if (video != null) {
                programNameText.setText(video.title);
            }
            //分级标签
            if (!TextUtils.isEmpty(currentMedia.channel)) {
                // A non-empty channel wins: its value goes into the image request for
                // classificationLogo and the text is hidden. category text is used only when
                // channel is empty, and if both are empty neither view changes visibility.
                classificationLogo.setVisibility(VISIBLE);
                classificationText.setVisibility(GONE);
                Glide.g(getContext())
                        .h(currentMedia.channel)
                        .u(new RoundedCornersTransform(AnimationConstants.CORNER_RADIUS), true)
                        .F(classificationLogo);
            } else if (!TextUtils.isEmpty(currentMedia.category)) {
                classificationLogo.setVisibility(GONE);
                classificationText.setVisibility(VISIBLE);
                classificationText.setText(currentMedia.category);
            }
            //分类
            if (!TextUtils.isEmpty(currentMedia.language)) {
                genresText.setText(currentMedia.language);
            } else {
                genresText.setVisibility(GONE);
            }
            //频道图标
            Logger2.log("LiveChannelInfoBar", "load epg icon url : " + currentMedia.logo);
            // Same rounded-corner transform as the classification logo, with
            // R.drawable.epg_channel_place_holder passed in the chain.
            Glide.g(getContext())
                    .h(currentMedia.logo)
                    .l(R.drawable.epg_channel_place_holder)
                    .u(new RoundedCornersTransform(AnimationConstants.CORNER_RADIUS), true)
                    .F(channelIcon);
            // duration is formatted as the left time and timestamp as the right, both as epoch
            // milliseconds in the device's default time zone. Example: duration 0 and timestamp 1
            // 800 000 in a UTC zone give "00:00 - 00:30".
            final DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            StringBuilder sb = new StringBuilder(dateFormat.format(new Date(currentMedia.duration))).append(" - ").append(dateFormat.format(new Date(currentMedia.timestamp)));
            startTimeText.setText(sb);
            // Replaces the click listener onFinishInflate installed; every bind installs a fresh
            // one.
            epgGuideView.setOnClickListener(new EpgGuideClickListener(this));
            o_2.d(new StringBuilder().append("bind data, is need shop tips : "), shopTipsNeeded, "LiveChannelInfoBar");
            // Same rule as in onFinishInflate, except the hidden state here is GONE, which gives
            // up the space, instead of INVISIBLE.
            switchChannelTips.setVisibility((shopTipsNeeded || (ConsentHolder.Holder.INSTANCE.isEnabled() && shopTipsEnabled)) ? VISIBLE : GONE);
            // moreChannelAdapter is null until onFinishInflate runs, and the row is skipped before
            // that.
            if (moreChannelAdapter != null) {
                List<WaterfallMedia> list = getCurrentMediaList();
                // The adapter was built with one presenter, so asking for the presenter of any
                // item returns that MoreChannelItemPresenter; it gets the same list that fills the
                // row.
                Presenter presenter = moreChannelAdapter.getPresenter(currentMedia);
                if (presenter instanceof MoreChannelItemPresenter) {
                    ((MoreChannelItemPresenter) presenter).mediaList = list;
                }
                // An empty list hides the row and divider and blanks the title; otherwise the
                // items are diffed by playUrl through MediaDiffCallback.
                if (list.isEmpty()) {
                    divider.setVisibility(GONE);
                    moreChannelRow.setVisibility(GONE);
                    moreChannelTitle.setText("");
                } else {
                    moreChannelRow.setVisibility(VISIBLE);
                    divider.setVisibility(VISIBLE);
                    moreChannelAdapter.setItems(list, new MediaDiffCallback());
                    moreChannelTitle.setText(R.string.more_channel);
                }
            }

        }
    }

    private List<WaterfallMedia> getCurrentMediaList() {
        // Works on a copy so removeIf never changes the repository's shared list; the items
        // removed are those CurrentMediaFilter matches for this bar.
        final List<WaterfallMedia> mediaList = new ArrayList<>(ChannelRepository.getInstance().channelList);
        mediaList.removeIf(new CurrentMediaFilter(LiveChannelInfoBar.this));
        return mediaList;
    }

    /**
     * hasFocus is true when the grid or any item inside it holds focus.
     */
    public final boolean isMoreChannelFocused() {
        return moreChannelGrid.hasFocus();
    }

    /**
     * Only alpha is animated; visibility and layout stay as they are, so a faded view keeps its
     * space.
     */
    public final void animateEpgGuideAlpha(boolean show) {
        float alpha = show ? 1f : 0f;
        epgGuideView.animate().alpha(alpha).setDuration(300).start();
    }

    public final void animateProgressAlpha(boolean show) {
        float alpha = show ? 1f : 0f;
        progressContainer.animate().alpha(alpha).setDuration(300).start();
    }

    /**
     * The null check allows calls before inflation. Clearing the flag keeps requestChildFocus from
     * showing the tips again, though bindData still shows them when shopTipsEnabled and consent
     * are both on.
     */
    public final void hideShopTips() {
        shopTipsNeeded = false;
        if (switchChannelTips != null && switchChannelTips.getVisibility() != GONE) {
            switchChannelTips.setVisibility(GONE);
        }
    }

    /**
     * GONE rather than INVISIBLE makes isShown false, which showBar, requestEpgGuideFocus and
     * reportMoreChannelExposure all test.
     */
    public final void setBarVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEnableKey(boolean enabled) {
        this.keyEnabled = enabled;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        programNameText = findViewById(R.id.epg_play_program_name);
        favIcon = findViewById(R.id.epg_play_fav_icon);
        epgGuideView = findViewById(R.id.epg_guide_btn);
        favContainer = findViewById(R.id.epg_play_fav_container);
        classificationText = findViewById(R.id.epg_play_classification_text);
        classificationLogo = findViewById(R.id.epg_play_classification_logo);
        channelIcon = findViewById(R.id.epg_play_channel_icon);
        genresText = findViewById(R.id.program_genres);
        yearText = findViewById(R.id.program_year);
        startTimeText = findViewById(R.id.epg_play_program_start_time_text);
        progressBar = findViewById(R.id.epg_play_progress_bar);
        iconFocusContainer = findViewById(R.id.epg_play_icon_focus_container);
        subtitleView = findViewById(R.id.epg_play_subtitle_icon);
        clarityView = findViewById(R.id.epg_play_choice_clarity);
        previousChannelIcon = findViewById(R.id.epg_play_previous_channel_icon);
        nextChannelIcon = findViewById(R.id.epg_play_next_channel_icon);
        switchChannelTips = findViewById(R.id.epg_switch_channel_tips);
        maskView = findViewById(R.id.epg_play_mask_view);
        bottomInfo = findViewById(R.id.bottom_info);
        iconAnimGuideLine = findViewById(R.id.icon_anim_guide_line);
        channelIconContainer = findViewById(R.id.epg_play_channel_icon_container);
        listAnimGuideLine = findViewById(R.id.list_anim_guide_line);
        progressContainer = findViewById(R.id.epg_play_progress_container);
        divider = findViewById(R.id.divider);
        moreChannelRow = findViewById(R.id.more_channel_list);
        // The row's title and grid come from RowContainerView, so moreChannelRow must be looked up
        // before them.
        moreChannelTitle = moreChannelRow.getTitle();
        moreChannelGrid = moreChannelRow.getGridView();

        subtitleView.setLive(true);

        channelIcon.setFocusable(true);
        channelIcon.setOnFocusChangeListener(new ChannelIconFocusListener(this));

        channelIcon.setClipToOutline(true);
        // Clipping to a rounded outline keeps the icon's corners round even before an image loads.
        channelIcon.setOutlineProvider(new RoundedOutlineProvider((int) (getContext().getResources().getDimension(R.dimen.dp_8))));
        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        programNameText.setTypeface(typeface);


        previousChannelIcon.setOnClickListener(new PreviousChannelClickListener(LiveChannelInfoBar.this));
        nextChannelIcon.setOnClickListener(new k_2(LiveChannelInfoBar.this, 1));
        favContainer.setOnClickListener(new l(LiveChannelInfoBar.this, 1));

        // The bridge adapter puts the single-presenter ArrayObjectAdapter into the grid; bindData
        // later fills it with setItems.
        moreChannelAdapter = new ArrayObjectAdapter(new MoreChannelItemPresenter());
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(moreChannelAdapter);
        bridgeAdapter.setAdapterListener(new QuitRunnable(LiveChannelInfoBar.this));
        moreChannelGrid.setAdapter(bridgeAdapter);
        moreChannelGrid.addOnScrollListener(new MoreChannelScrollListener(LiveChannelInfoBar.this));
        moreChannelGrid.addOnChildViewHolderSelectedListener(new MoreChannelSelectedListener(LiveChannelInfoBar.this));

        // The window alignment offset is set equal to the spacing; requestChildFocus widens it
        // while the row has focus and restores this value when focus leaves.
        moreChannelGrid.setHorizontalSpacing(getContext().getResources().getDimensionPixelSize(R.dimen.value_24));
        moreChannelGrid.setSmoothScrollSpeedFactor(4);
        moreChannelGrid.setWindowAlignmentOffset(moreChannelGrid.getHorizontalSpacing());
        moreChannelGrid.setPaddingRelative(moreChannelGrid.getPaddingStart(), moreChannelGrid.getPaddingTop(),
                AnimationConstants.ROW_PADDING_END, moreChannelGrid.getPaddingBottom());
        moreChannelGrid.addOnScrollListener(new GridScrollListener(this));

        // Read after the layout is inflated, before any animation moves the lines, so these are
        // the true resting positions.
        iconGuideBegin = iconAnimGuideLine.getGuidelineBegin();
        listGuideBegin = listAnimGuideLine.getGuidelineBegin();

        moreChannelTitle.setText(R.string.more_channel);
        moreChannelTitle.setTextSize(getContext().getResources().getDimension(R.dimen.value_320dpi_5sp));
        ((ViewGroup.MarginLayoutParams) moreChannelTitle.getLayoutParams()).bottomMargin = AnimationConstants.TITLE_BOTTOM_MARGIN;
        moreChannelTitle.setPaddingRelative(moreChannelGrid.getHorizontalSpacing(), 0, 0, 0);
        ((ViewGroup.MarginLayoutParams) moreChannelTitle.getLayoutParams()).bottomMargin = -AnimationConstants.TITLE_OFFSET;
        ((ViewGroup.MarginLayoutParams) moreChannelTitle.getLayoutParams()).topMargin = AnimationConstants.TITLE_OFFSET;
        favContainer.setOnFocusChangeListener(new FavFocusListener(this));
        subtitleView.setOnReportListener(new SubtitleReportListener(this));
        clarityView.setOnReportListener(new ClarityReportListener(this));
        epgGuideView.setOnClickListener(new r_2(LiveChannelInfoBar.this, 1));
        // The resource marks the icon's place with '|'. Every pipe becomes a space, which keeps
        // the length and so the indices. The span runs from the first pipe up to, but not
        // including, the last. Example: "Go || now" gives indices 3 and 4, so only index 3 carries
        // the icon. With no pipe both indices are −1 and setSpan throws.
        String originText = getResources().getString(R.string.epg_switch_channel_remind);
        int firstIconIndex = originText.indexOf("|");
        int lastIconIndex = originText.lastIndexOf("|");
        String shopTipsText = originText.replaceAll("\\|", " ");
        SpannableString spannableString = new SpannableString(shopTipsText);
        spannableString.setSpan(new IconSpan(getContext(), R.drawable.ic_epg_arrow_up_down), firstIconIndex, lastIconIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        switchChannelTips.setText(spannableString);

        // INVISIBLE keeps the tips' space in the layout, so showing them later does not shift the
        // other views.
        if (shopTipsNeeded) {
            switchChannelTips.setVisibility(VISIBLE);
        } else {
            if (shopTipsEnabled && ConsentHolder.Holder.INSTANCE.isEnabled()) {
                switchChannelTips.setVisibility(VISIBLE);
            } else {
                switchChannelTips.setVisibility(INVISIBLE);
            }
        }
        // Used by showBar: moves bottomInfo from one of its own heights below up into place, with
        // ShowAnimationListener attached.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setAnimationListener(new ShowAnimationListener(LiveChannelInfoBar.this));

        if (slideInAnimation == null) {
            // Used by hideBar: the reverse movement, down by its own height, with
            // HideAnimationListener attached.
            slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
            slideInAnimation.setDuration(300);
            slideInAnimation.setAnimationListener(new HideAnimationListener(LiveChannelInfoBar.this));
        }
        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(300);

        favIcon.setContentDescription(getContext().getString(R.string.epg_favorite_title));
        clarityView.setContentDescription(getContext().getString(R.string.quality));
        subtitleView.setContentDescription(getContext().getString(R.string.subtitles));


        // Lets children draw past their own bounds, for example the row title, which has a
        // negative bottom margin.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setEventListener(BarEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Only while the bar is shown, so hidden views are never given focus.
     */
    public final void requestEpgGuideFocus() {
        if (isShown()) {
            epgGuideView.requestFocus();
        }
    }

    /**
     * playerEpgFocusItem 1 focuses the EPG guide button, 2 the favorite container, and any other
     * value leaves focus alone. If the bar is already shown, only the timer restarts and 2 moves
     * focus to the favorite; 1 is ignored.
     */
    public final void showBar(int playerEpgFocusItem) {
        if (!keyEnabled) {
            return;
        }
        if (isShown()) {
            resetAutoHideTimer();
            if (playerEpgFocusItem == 2) {
                favContainer.requestFocus();
            }
            return;
        }
        if (getParent() != null) {
            FrameLayout view = (FrameLayout) getParent();
            // Keeps focus from going back to the player behind the bar while it is up; hideBar
            // makes the parent focusable again.
            view.setFocusable(false);
        }
        setBarVisible(true);
        maskView.setVisibility(VISIBLE);
        epgGuideView.setVisibility(VISIBLE);
        bottomInfo.startAnimation(slideOutAnimation);
        maskView.startAnimation(fadeInAnimation);
        maskView.setVisibility(VISIBLE);
        if (playerEpgFocusItem == 1) {
            epgGuideView.requestFocus();
        } else if (playerEpgFocusItem == 2) {
            favContainer.requestFocus();
        }
        channelIconContainer.setVisibility(VISIBLE);
        if (!ConsentHolder.Holder.INSTANCE.isEnabled()) {
            // Auto-hide is scheduled only while consent is disabled, but the exposure report is
            // always scheduled.
            postDelayed(autoHideRunnable, 5000);
        }
        postDelayed(exposureReportRunnable, 1000);
    }

    /**
     * If the focused view went GONE, focus would go elsewhere without control, so it is moved to
     * the EPG guide first.
     */
    public final void setClarityVisibility(int visibility) {
        if (clarityView.isFocused() && visibility == GONE) {
            requestEpgGuideFocus();
        }
        clarityView.setVisibility(visibility);
    }

    /**
     * With a media set, the favorite state is the result of mw0.k on its playUrl; requireNonNull
     * throws if FavoriteManager.getInstance returned null. No media counts as not favorite.
     */
    public final void updateFavIcon() {
        boolean favSelect;
        if (currentMedia != null) {
            FavoriteManager favoriteManager = FavoriteManager.getInstance();
            String playUrl = currentMedia.playUrl;
            Objects.requireNonNull(favoriteManager);
            favSelect = mw0.k(playUrl);
        } else {
            favSelect = false;
        }
        // A favorite gets one icon whatever the focus; a non-favorite gets a focused or normal
        // icon depending on whether favContainer has focus at the time of this call.
        if (favSelect) {
            favIcon.setImageResource(R.drawable.ic_epg_collect_item_row_focus2);
        } else {
            if (favContainer.isFocused()) {
                favIcon.setImageResource(R.drawable.ic_epg_uncollect_item_focus);
            } else {
                favIcon.setImageResource(R.drawable.ic_epg_uncollect_row_normal);

            }
        }
    }

    /**
     * Same rule as setClarityVisibility: focus leaves the subtitle view before it disappears.
     */
    public final void setSubtitleVisibility(int visibility) {
        if (subtitleView.isFocused() && visibility == GONE) {
            requestEpgGuideFocus();
        }
        subtitleView.setVisibility(visibility);
    }

    /**
     * Called for every focus change inside the bar. moreChannelFocused limits the enter and leave
     * transitions to the moment focus actually crosses the row boundary.
     */
    @Override
    public final void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        Logger2.log("LiveChannelInfoBar", "request child focus : " + child + ", focused : " + focused);
        if (focused instanceof MoreChannelItemView) {
            if (!moreChannelFocused) {
                switchChannelTips.setVisibility(GONE);
                // The offset must change before animateListGuideLine, because that method reads it
                // to work out its target.
                moreChannelGrid.setWindowAlignmentOffset(getContext().getResources().getDimensionPixelSize(R.dimen.value_108) + moreChannelGrid.getHorizontalSpacing());
                moreChannelFocused = true;
                moreChannelTitle.setVisibility(GONE);
                animateIconGuideLine(false);
                animateEpgGuideAlpha(false);
                animateListGuideLine(false);
                animateProgressAlpha(false);
                divider.setVisibility(GONE);
            }
        } else {
            if (moreChannelFocused) {
                // Restores the resting offset set in onFinishInflate, and the later calls animate
                // every guide and alpha back to its resting state.
                moreChannelGrid.setWindowAlignmentOffset(moreChannelGrid.getHorizontalSpacing());
                moreChannelFocused = false;
                moreChannelTitle.setVisibility(VISIBLE);
                animateIconGuideLine(true);
                animateEpgGuideAlpha(true);
                animateListGuideLine(true);
                animateProgressAlpha(true);
                divider.setVisibility(VISIBLE);
                // Only shopTipsNeeded brings the tips back here; shopTipsEnabled with consent is
                // not checked on this path.
                if (shopTipsNeeded) {
                    switchChannelTips.setVisibility(VISIBLE);
                }
                // Clears the flag only on items that are off screen now, so they are reported
                // again when they scroll back, while visible items are not reported twice.
                if (getMoreChannelList() != null) {
                    ViewGroup viewGroup = getMoreChannelList();
                    int childCount = viewGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = viewGroup.getChildAt(i);
                        if (childAt instanceof ExposableView) {
                            ExposableView exposableView = (ExposableView) childAt;
                            if (exposableView.isExposure() && !exposableView.isVisibleOnScreen()) {
                                exposableView.setExposure(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the grid itself; it is null only before onFinishInflate.
     */
    private CustomHorizontalGridView getMoreChannelList() {
        return moreChannelGrid;
    }

    public interface BarEventListener {
    }

    /**
     * Both checks compare playUrl, so items with the same URL count as the same and unchanged and
     * are not rebound. Two null URLs also compare equal.
     */
    public static final class MediaDiffCallback extends DiffCallback {
        private MediaDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object o1, @NonNull Object o2) {
            WaterfallMedia m1 = (WaterfallMedia) o1;
            WaterfallMedia m2 = (WaterfallMedia) o2;
            return TextUtils.equals(m1.playUrl, m2.playUrl);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Object o1, @NonNull Object o2) {
            WaterfallMedia m1 = (WaterfallMedia) o1;
            WaterfallMedia m2 = (WaterfallMedia) o2;
            return TextUtils.equals(m1.playUrl, m2.playUrl);
        }
    }

    /**
     * Static, and does nothing unless the bar is shown. Each item that is on screen and not yet
     * flagged adds its exposure info and is flagged, so it is not counted again until hideBar or
     * leaving the row clears the flag. Entries are joined with '|', and a report is sent only when
     * at least one item was collected.
     */
    public static void reportMoreChannelExposure(LiveChannelInfoBar bar) {
        if (bar.getMoreChannelList() != null && bar.isShown()) {
            ViewGroup viewGroup = bar.getMoreChannelList();
            int childCount = viewGroup.getChildCount();
            StringBuilder exposureInfo = new StringBuilder();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ExposableView) {
                    ExposableView exposableView = (ExposableView) childAt;
                    if (!exposableView.isExposure() && exposableView.isVisibleOnScreen()) {
                        if (exposureInfo.length() > 0) {
                            exposureInfo.append("|");
                        }
                        exposureInfo.append(exposableView.getExposureInfo());
                        exposableView.setExposure(true);
                    }
                }
            }
            if (exposureInfo.length() > 0) {
                BIReporter.formatParamsAndReport("37E9310997",1,new String[]{exposureInfo.toString()});
            }
        }
    }
}
