package vg;

import pg.d0_2;
import yf.e_2;

/**
 * A scope over a given context.
 */
public final class d_2 implements d0_2 {
    private final e_2 context;

    public d_2(e_2 context) {
        this.context = context;
    }

    @Override
    public e_2 getContext() {
        return context;
    }
}
