/*
 * Play button for the detail page: an inflated icon and marquee label whose look follows focus and
 * whose text follows the bound detail. onBind asks FavoriteManager for a play record by unique id,
 * season and episode, then picks Resume, "play on" plus the license name, or Play. Gaining or
 * losing focus swaps the icon, background and text color, and right-arrow presses are consumed.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;

import app.shared.res.ResColor;
import app.shared.res.ResDrawable;
import app.shared.res.ResId;
import app.shared.res.ResLayout;
import app.shared.res.ResString;
import favorite.FavoriteManager;

public class MainPlayView extends FrameLayout {

    public static final String TAG = "MainPlayView";

    public ImageView mMediaOptionIcon;

    public TextView mMediaOptionText;

    public MediaDetail mMediaDetail;

    /**
     * True when FavoriteManager holds a play record for the bound detail's id, season and episode.
     */
    public boolean hasPlayed;

    public MainPlayView(Context context) {
        this(context, null);
    }

    public MainPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    private void initView(View itemView) {
        mMediaOptionIcon = (ImageView) itemView.findViewById(ResId.media_option_icon);
        mMediaOptionText = (TextView) itemView.findViewById(ResId.media_option_text);
        // -1 makes the marquee repeat without limit.
        mMediaOptionText.setMarqueeRepeatLimit(-1);
        mMediaOptionText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setOptionText(ResString.play);
    }

    public void setOptionText(int resId) {
        mMediaOptionText.setText(getContext().getString(resId));
    }

    private void setMediaPlayText() {
        // Resume needs both a play record and play type 2. Otherwise, play type 1 with a license
        // name shows the play_on string followed by that name, and every other case shows Play.
        // Requires mMediaDetail to be non-null, which onBind checks.
        if(hasPlayed && mMediaDetail.getPlayType() == 2){
            setOptionText(ResString.resume);
        } else {
            if (mMediaDetail.getPlayType() == 1 &&
                !TextUtils.isEmpty(mMediaDetail.getLicenseName())) {
                String playOn = getContext().getString(ResString.play_on);
                String licenseName = mMediaDetail.getLicenseName();
                mMediaOptionText.setText(playOn + " " + licenseName);
            } else {
                setOptionText(ResString.play);
            }
        }
    }

    public void onBind(MediaDetail mediaDetail) {
        mMediaDetail = mediaDetail;
        // A null detail leaves the previous label unchanged.
        if (mMediaDetail != null) {
            hasPlayed = FavoriteManager.hasPlayRecord(mMediaDetail.getUniqueId(), mMediaDetail.getSeasonNumber(), mMediaDetail.getEpisodeNumber());
            setMediaPlayText();
        }
    }


    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            handleFocus(direction, previouslyFocusedRect);
        } else {
            handleUnFocus(direction, previouslyFocusedRect);
        }
    }

    public void handleFocus(int direction, @Nullable Rect previouslyFocusedRect) {
        setImageResource(ResDrawable.ic_main_play_focus);
        setbackGroundResource(ResDrawable.rec_blue_play_focus_shape);
        setTextColor(ResColor.play_focus_text_color);
    }

    public void handleUnFocus(int direction, @Nullable Rect previouslyFocusedRect) {
        setImageResource(ResDrawable.ic_main_play_normal);
        setbackGroundResource(ResDrawable.rec_gry_play_normal_shape);
        setTextColor(ResColor.play_normal_text_color);
    }

    public void setUpView() {
        // The layout is inflated without attaching, then added explicitly; handleUnFocus then sets
        // the normal icon, background and text color before the first focus.
        View view = LayoutInflater.from(getContext()).inflate(ResLayout.media_option_play_layout, this, false);
        initView(view);
        addView(view);
        handleUnFocus(0, null);
    }

    public void setImageResource(int resId) {
        mMediaOptionIcon.setImageResource(resId);
    }

    public void setbackGroundResource(int resId) {
        this.setBackgroundResource(resId);
    }

    public void setTextColor(int colorId) {
        // colorId is a color resource id, resolved against this view's context.
        mMediaOptionText.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void updatePlayStatusToResume() {
        setOptionText(ResString.resume);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
         // A right-arrow key-down returns true without reaching super, so it is swallowed; other
         // keys, including the right-arrow key-up, go through normal dispatch.
         return (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN)||super.dispatchKeyEvent(event);
    }

}
