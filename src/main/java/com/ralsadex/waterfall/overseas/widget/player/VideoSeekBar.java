package com.ralsadex.waterfall.overseas.widget.player;

import android.content.Context;
import android.widget.SeekBar;

/**
 * Progress bar of the player overlay. With TalkBack on, a progress change spoken by the screen
 * reader is handed to its listener.
 */
public class VideoSeekBar extends SeekBar {
    public OnProgressChangeInTalkBackListener progressChangeInTalkBackListener;

    public VideoSeekBar(Context context) {
        super(context);
    }

    public void setProgressChangeInTalkBackListener(OnProgressChangeInTalkBackListener listener) {
        progressChangeInTalkBackListener = listener;
    }

    public interface OnProgressChangeInTalkBackListener {
    }
}
