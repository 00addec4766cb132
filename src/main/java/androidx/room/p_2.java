package androidx.room;

import android.view.View;

import com.google.firebase.installations.FirebaseInstallations;
import com.ralsadex.browser.portal.browse.view.VirtualCursorLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class p_2 implements Runnable {
    public final int f;
    public final Object j;

    public p_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        // Kind 0 means j is a QueryInterceptorDatabase and kind 1 a FirebaseInstallations. Every
        // other value is treated as a VirtualCursorLayout.
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(QueryInterceptorDatabase.class, "beginTransactionWithListener$lambda$2", this.j);
        } else if (kind != 1) {
            View virtualCursorLayout = (VirtualCursorLayout) this.j;
            Intrinsics.checkNotNullParameter(virtualCursorLayout, "this$0");
            virtualCursorLayout.invalidate();
        } else {
            // The installation's getId task: registers or refreshes the stored entry.
            LibraryLambdas.run(FirebaseInstallations.class, "lambda$getId$1", this.j);
        }
    }
}
