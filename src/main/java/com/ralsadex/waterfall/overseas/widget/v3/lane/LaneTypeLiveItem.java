/*
 * Builds and binds the text area under a live lane tile: a title that scrolls as a marquee while
 * focused, a subtitle row and a classification badge. initChildTextView creates these views
 * hidden. onChildBind picks which to show from the resource's uiType, sizes the content container
 * through setupViewLayout and fills the text. For deletable items, setMediaHisUi writes genre and
 * year text; otherwise upDataChildTime writes the programme title and time range. Focus changes
 * reach handleTitleFocus, which recolours the title and posts or cancels the delayed marquee start
 * on the shared mHandler.
 */
package com.ralsadex.waterfall.overseas.widget.v3.lane;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import je.ConsentHolder;

import constants.AnimationConstants;

/**
 * v3-lane type item view
 */
public class LaneTypeLiveItem extends BaseEpgLiveView {

    private AutoRunTextView mMainTitle;
    private TextView mSubDescription;
    private LinearLayout mLayout;
    private TextView mMediaClassification;

    private int focusSubTitleColor = 0;
    /**
     * Read once at creation so the unfocused title colour is available without another resource
     * lookup.
     */
    private int mainNormalColor = 0;
    private int subNormalColor = 0;

    public LaneTypeLiveItem(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initChildTextView(Context context, LinearLayout layout) {
        super.initChildTextView(context, layout);
        
        mMainTitle = new AutoRunTextView(context);
        mainNormalColor = ContextCompat.getColor(context, R.color.play_normal_text_color);
        mMainTitle.setTextColor(mainNormalColor);
        mMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_14sp_px));
        mMainTitle.setGravity(Gravity.CENTER_VERTICAL);
        mMainTitle.setPadding(AnimationConstants.TEXT_SPACING, 0, 0, 0);
        mMainTitle.setEllipsize(TextUtils.TruncateAt.END);
        mMainTitle.setSingleLine(true);
        mMainTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    
        focusSubTitleColor = ContextCompat.getColor(context, R.color.sixty_percent_alpha_white);
        
        mLayout = new LinearLayout(context);
        mLayout.setPadding(AnimationConstants.TEXT_SPACING, 0, 0, 0);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER_VERTICAL);
        mSubDescription = new TextView(context);
        subNormalColor = ContextCompat.getColor(context, R.color.fourty_percent_alpha_white);
        mSubDescription.setTextColor(subNormalColor);
        float dimension = context.getResources().getDimension(R.dimen.value_320dpi_11sp_px);
        mSubDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        mSubDescription.setSingleLine(true);
        mSubDescription.setEllipsize(TextUtils.TruncateAt.END);
        mSubDescription.setGravity(Gravity.CENTER_VERTICAL);
        
        // The title and the subtitle row are added to the given layout in that order, so the title
        // sits above. Both start GONE, and only onChildBind or setMediaHisUi make them visible.
        mMainTitle.setVisibility(GONE);
        mSubDescription.setVisibility(GONE);

        mMediaClassification = new TextView(context);
        mMediaClassification.setTextColor(subNormalColor);
        float recommendTextSize = context.getResources().getDimension(R.dimen.value_320dpi_9sp_px);
        mMediaClassification.setTextSize(TypedValue.COMPLEX_UNIT_PX, recommendTextSize);
        mMediaClassification.setGravity(Gravity.CENTER_VERTICAL);
        mMediaClassification.setSingleLine(true);
        mMediaClassification.setBackground(getResources().getDrawable(R.drawable.shape_genres_text_bg));
    
        // Only the subtitle gets an end margin of ITEM_SPACING, which separates it from the
        // classification badge that follows it in the same horizontal row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(AnimationConstants.ITEM_SPACING);
        mLayout.addView(mSubDescription, layoutParams);
        mLayout.addView(mMediaClassification);

        mMediaClassification.setVisibility(GONE);
       
        layout.addView(mMainTitle);
        layout.addView(mLayout);
    }

    /**
     * Sizes mContentContainer to the block width plus 8 and to the block height plus the reserved
     * text heights plus TEXT_SPACING. uiTypeR 1 reserves a title row and a description row.
     * uiTypeR 2 reserves a title row, and the description row only for deletable items. Any other
     * value reserves no text height. Example: a 300×170 block with uiTypeR 3 gives 308 wide by 170
     * + TEXT_SPACING high.
     */
    private void setupViewLayout(BlockResource data, int uiTypeR) {
        int gw = data.getWidth();
        int gh = data.getHeight();
        int lw = gw + 8;
        int lh = gh;
        int mtH = 0, sdH = 0;
        if (uiTypeR == 1) {
            mtH = (int) getContext().getResources().getDimension(R.dimen.lane_type_bottom_multi_title_text_height);
            sdH = (int) getContext().getResources().getDimension(R.dimen.lane_type_bottom_multi_title_des_height);
            
            mMainTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mtH));
    
            mLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sdH));
        } else if (uiTypeR == 2) {
            mtH = (int) getContext().getResources().getDimension(R.dimen.lane_type_bottom_title_text_height);
            mMainTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mtH));
            if (isDeletable()) {
                sdH = (int) getContext().getResources().getDimension(R.dimen.lane_type_bottom_multi_title_des_height);
                mLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sdH));
            }
        }
        lh += mtH + sdH + AnimationConstants.TEXT_SPACING;
        FrameLayout.LayoutParams lllp = new FrameLayout.LayoutParams(lw, lh);
        mContentContainer.setLayoutParams(lllp);
        lllp.gravity = Gravity.CENTER;
    }

    private void handleTitleFocus(boolean focus) {
        if (focus) {
            mMainTitle.setTextColor(ContextCompat.getColor(mMainTitle.getContext(), R.color.ninty_percent_alpha_white));
            mMainTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            
            // The marquee starts only after 800 ms of held focus, so scrolling quickly past a tile
            // does not start it. The unfocus branch removes this pending callback so it cannot
            // fire after focus is gone.
            mHandler.postDelayed(startMarquee, 800);

        } else {
            mMainTitle.setTextColor(ContextCompat.getColor(mMainTitle.getContext(), R.color.play_normal_text_color));
            mHandler.removeCallbacks(startMarquee);
            mMainTitle.setMarquee(false);
            mMainTitle.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void onChildBind(BlockResource data) {
        super.onChildBind(data);
        // uiType selects a layout mode. Types 1 and 2 show the title and subtitle with mode 1.
        // Types 3, 201, 202 and 207 show only the title with mode 2. Type 5 shows neither and uses
        // mode 3, which adds no text height. Any other value leaves layout and visibility
        // untouched.
        int uiTypeR = data.getUiType();
        if (uiTypeR == 1 || uiTypeR == 2) {
            mMainTitle.setVisibility(VISIBLE);
            mSubDescription.setVisibility(VISIBLE);
            setupViewLayout(data, 1);
        } else if (uiTypeR == 3) {
            mMainTitle.setVisibility(VISIBLE);
            setupViewLayout(data, 2);
        } else if (uiTypeR == 5) {
            setupViewLayout(data, 3);
        } else if (uiTypeR == 207 || uiTypeR == 201 || uiTypeR == 202) {
            mMainTitle.setVisibility(VISIBLE);
            setupViewLayout(data, 2);
        }
        // The title text is set for every uiType, even when the title stays hidden.
        mMainTitle.setText(getMainTitle());
        if (data.getUiType() == 1 || data.getUiType() == 2) {
            mSubDescription.setText(getSubtitle());
        }

        // Deletable items replace the subtitle with genre and year text, and may also show the
        // classification badge.
        mMediaClassification.setVisibility(GONE);
        if (isDeletable()) {
            setMediaHisUi(data);
        }
    }

    /**
     * Takes the first comma-separated genre with square brackets stripped, then the year, joined
     * by " · " only when both exist. Example: genres "[Drama,Comedy]" and year "Y" give "Drama ·
     * Y", while empty genres give just "Y". The subtitle and the badge are made visible only when
     * their text is non-empty.
     */
    private void setMediaHisUi(BlockResource data) {
        StringBuilder subTitle = new StringBuilder();
        if (!TextUtils.isEmpty(data.getGenres())) {
            subTitle.append(data.getGenres().split(",")[0].replace("[", "").replace("]", ""));
        }
        if (!TextUtils.isEmpty(data.getGenres()) && !TextUtils.isEmpty(data.getYear())) {
            subTitle.append(" · ").append(data.getYear());
        } else if (!TextUtils.isEmpty(data.getYear())) {
            subTitle.append(data.getYear());
        }
        if (!TextUtils.isEmpty(subTitle)) {
            mSubDescription.setVisibility(VISIBLE);
            mSubDescription.setText(subTitle.toString());
        }
        if (!TextUtils.isEmpty(data.getClassification())) {
            mMediaClassification.setVisibility(VISIBLE);
            mMediaClassification.setText(data.getClassification());
        }
    }

    @Override
    public void childFocusChange(boolean hasFocus) {
        super.childFocusChange(hasFocus);
        handleTitleFocus(hasFocus);
    }

    @Override
    public void upDataChildTime(Date startTime, Date stopTime, String episodeTitle, String title) {
        super.upDataChildTime(startTime, stopTime, episodeTitle, title);

        // Non-deletable items show programme info instead: the title, then the start-stop range in
        // 24-hour HH:mm in the default time zone. Example: title "News", a non-empty episodeTitle
        // and times of 20:00 and 21:00 give "News · 20:00-21:00". Without episodeTitle, the range
        // is appended directly after the title. If either time is null, only the title remains.
        if (!isDeletable()) {
            StringBuilder subTitle = new StringBuilder();

            if (!TextUtils.isEmpty(title)) {
                subTitle.append(title);
            }
            if (!TextUtils.isEmpty(episodeTitle) && startTime != null && stopTime != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                subTitle.append(" · ");
                subTitle.append(dateFormat.format(startTime));
                subTitle.append("-");
                subTitle.append(dateFormat.format(stopTime));
            } else if (startTime != null && stopTime != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                subTitle.append(dateFormat.format(startTime));
                subTitle.append("-");
                subTitle.append(dateFormat.format(stopTime));
            }
            mSubDescription.setText(subTitle.toString());
            mMainTitle.setText(getMainTitle());
        }
    }

    @Override
    public String getSourceOfPlay() {
        // Tiles with uiType 201 report their play source as continueWatching; all others defer to
        // the base class.
        if (mUiType == 201) {
            return "continueWatching";
        }
        return super.getSourceOfPlay();
    }

    @Override
    public boolean isNeedProgressBar() {
        // Hides the progress bar only for bound uiType 201 or 207. With no data bound, it defaults
        // to showing the bar.
        if (null != mData) {
            int uiType = mData.getUiType();
            return !(uiType == 201 || uiType == 207);
        }
        return true;
    }

    /**
     * Posted by handleTitleFocus with an 800 ms delay and removed when focus is lost. If
     * ConsentHolder.Holder.INSTANCE.isRestricted() returns true, the title stays static; otherwise
     * setMarquee(true) starts it scrolling.
     */
    private Runnable startMarquee = new Runnable() {
        @Override
        public void run() {
            int state = ConsentHolder.state;
            if (ConsentHolder.Holder.INSTANCE.isRestricted()) return;
            mMainTitle.setMarquee(true);
        }
    };
}
