package com.ralsadex.tuniplayer_exo.exosource.ui.subtitle;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;

import java.util.List;

/** The view the player draws its subtitles in: filling its container, in the default style. */
public final class SubtitleView extends FrameLayout {
    private final com.google.android.exoplayer2.ui.SubtitleView cueView;

    public SubtitleView(Context context) {
        super(context);
        cueView = new com.google.android.exoplayer2.ui.SubtitleView(context);
        addView(cueView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initLayout() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initStyle() {
        cueView.setStyle(CaptionStyleCompat.DEFAULT);
        cueView.setFractionalTextSize(com.google.android.exoplayer2.ui.SubtitleView.DEFAULT_TEXT_SIZE_FRACTION);
    }

    public void setCues(List<Cue> cues) {
        cueView.setCues(cues);
    }
}
