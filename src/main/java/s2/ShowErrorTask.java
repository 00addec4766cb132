package s2;

import kotlin.jvm.internal.Ref;

import player.video.SubtitleWrapper;

/** Reports a failed subtitle switch to the wrapper's host on the main thread (kind 1). */
public final class ShowErrorTask implements Runnable {
    public final SubtitleWrapper wrapper;
    public final Ref.ObjectRef<String> errorText;
    public final int kind;

    public ShowErrorTask(SubtitleWrapper wrapper, Ref.ObjectRef<String> errorText, int kind) {
        this.wrapper = wrapper;
        this.errorText = errorText;
        this.kind = kind;
    }

    @Override
    public void run() {
        android.util.Log.println(android.util.Log.ERROR, "TTelroVex_" + wrapper.getTag(), errorText.element);
        if (wrapper.getSubtitleHost() != null) {
            wrapper.getSubtitleHost().onSubtitleChangeFail(errorText.element);
        }
    }
}
