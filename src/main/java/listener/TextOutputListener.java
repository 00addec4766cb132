package listener;

import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

/** Keeps the last cues the player sent and passes them on to the current output. */
public final class TextOutputListener implements TextOutput {
    public TextOutput output;
    public List<com.google.android.exoplayer2.text.Cue> lastCues;

    @Override
    public void onCues(CueGroup cueGroup) {
        lastCues = cueGroup.cues;
        if (output != null) {
            output.onCues(cueGroup);
        }
    }
}
