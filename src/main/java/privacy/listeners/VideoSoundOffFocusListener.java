/*
 * Restyles the fragment's mOffIcon when the attached view's focus changes. It gets black text on
 * focus and the sixty-percent-alpha white resource on blur, and FocusHighlighter is told of the
 * gain or loss for v.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.VideoSoundFragment;
import focus.FocusHighlighter;

public final class VideoSoundOffFocusListener implements View.OnFocusChangeListener {
    public final VideoSoundFragment fragment;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        VideoSoundFragment videoSoundFragment = this.fragment;
        if (hasFocus) {
            // The switch image changes only for a checked icon: the focus image on gain and the
            // normal image on loss. An unchecked icon keeps its image.
            if (videoSoundFragment.mOffIcon.isChecked()) {
                videoSoundFragment.mOffIcon.setImageResource(R.drawable.ad_switch_status_focus);
            }
            videoSoundFragment.mOffIcon.setTextColor(Color.BLACK);
            FocusHighlighter.onFocusGained(v);
            return;
        }
        if (videoSoundFragment.mOffIcon.isChecked()) {
            videoSoundFragment.mOffIcon.setImageResource(R.drawable.ad_switch_status_normal);
        }
        videoSoundFragment.mOffIcon.setTextColor(videoSoundFragment.getResources().getColor(R.color.sixty_percent_alpha_white));
        FocusHighlighter.onFocusLost(v);
    }

    public VideoSoundOffFocusListener(VideoSoundFragment videoSoundFragment) {
        this.fragment = videoSoundFragment;
    }
}
