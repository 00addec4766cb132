package androidx.lifecycle;

import mediadetail.FullScreenTipCallback;

/** Posted work chosen by kind: 3 ends the full-screen guide's count-down by taking the detail player full screen. */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            FullScreenTipCallback callback = (FullScreenTipCallback) target;
            if (callback.itemView.fullScreenController != null) {
                callback.itemView.fullScreenController.setScreenState(1);
            }
        }
    }
}
