package com.ralsadex.waterfall.overseas.live2.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live2.vm.EPGLiveFragmentViewModel;

import jc.ChannelItem;

/**
 * The channel cell at the start of a row: the channel's name, and the playing animation while the
 * channel plays. Clicking it plays the channel.
 */
public class EPGPosterView extends FrameLayout implements View.OnClickListener {
    public ChannelItem channelData;
    public EPGLiveFragmentViewModel viewModel;
    public boolean playing;
    public boolean rowSelected;
    public TextView titleView;
    public final LottieAnimationView playingAnimation;
    public EPGItemView2.OnItemClickListener listItemClickListener;

    public final Observer<String> playingVideoObserver = videoId -> {
        playing = channelData != null && !TextUtils.isEmpty(videoId) && TextUtils.equals(videoId, channelData.videoId);
        updatePlaying();
    };

    public final Observer<ChannelItem> selectedRowObserver = row -> {
        rowSelected = row != null && row.equals(channelData);
        titleView.setSelected(rowSelected);
    };

    public EPGPosterView(Context context) {
        super(context);
        setFocusable(true);
        setOnClickListener(this);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(2);
        titleView.setTextColor(0xB3FFFFFF);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playingAnimation = new LottieAnimationView(context);
        playingAnimation.setVisibility(View.GONE);
        int size = getResources().getDimensionPixelSize(R.dimen.value_28);
        addView(playingAnimation, new LayoutParams(size, size, Gravity.END | Gravity.TOP));
    }

    @Override
    public void setContentDescription(CharSequence description) {
        super.setContentDescription(description);
        titleView.setText(description);
    }

    public void setListItemClickListener(EPGItemView2.OnItemClickListener listener) {
        listItemClickListener = listener;
    }

    public final void updatePlaying() {
        if (playing) {
            playingAnimation.setVisibility(View.VISIBLE);
            playingAnimation.playAnimation();
        } else {
            playingAnimation.cancelAnimation();
            playingAnimation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (listItemClickListener != null && channelData != null && channelData.media != null) {
            listItemClickListener.onItemClick(channelData.media);
        }
    }
}
