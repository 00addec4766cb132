/*
 * Deferred action that carries up to three values, chosen by f. Kind 0 hands j, m and n to a
 * QueryInterceptorDatabase query lambda; any other kind writes the byte array in m through the
 * sender in j and leaves n unused.
 */
package androidx.room;

import com.google.android.exoplayer2.source.rtsp.g_2;

import java.util.Objects;

/**
 * Posted task; {@code f} selects the work done with {@code j}, {@code m} and {@code n}.
 */
public final class s_2 implements Runnable {
    public final int f;
    public final Object j;
    public final Object m;
    public final Object n;

    public s_2(Object target, Object payload, Object extra, int kind) {
        this.f = kind;
        this.j = target;
        this.m = payload;
        this.n = extra;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(QueryInterceptorDatabase.class, "query$lambda$7", this.j, this.m, this.n);
        } else {
            g_2.f_2 sender = (g_2.f_2) this.j;
            byte[] data = (byte[]) this.m;
            Objects.requireNonNull(sender);
            // An Exception thrown by the write is caught here, so it does not propagate out of
            // run.
            try {
                sender.f.write(data);
            } catch (Exception e) {
                if (!sender.this$0.t) {
                    Objects.requireNonNull(sender.this$0.f);
                }
            }
        }
    }
}
