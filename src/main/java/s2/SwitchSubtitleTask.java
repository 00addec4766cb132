package s2;

import com.ralsadex.ff.component.telrovex.data.VideoSubtitleInfo;

import player.video.SubtitleWrapper;

/** Logs on the main thread that the player took the chosen subtitle (kind 1). */
public final class SwitchSubtitleTask implements Runnable {
    public final SubtitleWrapper wrapper;
    public final VideoSubtitleInfo info;
    public final int kind;

    public SwitchSubtitleTask(SubtitleWrapper wrapper, VideoSubtitleInfo info, int kind) {
        this.wrapper = wrapper;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        androidx.room.d_2.a("TTelroVex_", wrapper.getTag(), android.util.Log.INFO, "switch subtitle success : " + info.code);
    }
}
