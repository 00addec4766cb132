package tv.waterfall.common.ui.voice;

import android.view.ViewGroup;

/**
 * The overlay shown over the voice search view while speech is recognised.
 */
public interface VoiceInputLayer {
    void show(ViewGroup parent);

    void setTipText(String tipText);

    void hide(ViewGroup parent);
}
