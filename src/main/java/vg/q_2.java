package vg;

import yf.c_2;
import yf.e_2;

/**
 * A coroutine that runs a block in a scope and then resumes its caller's continuation.
 */
public class q_2<T> implements c_2 {
    private final e_2 context;
    public final c_2 uCont;

    public q_2(e_2 context, c_2 uCont) {
        this.context = context;
        this.uCont = uCont;
    }

    @Override
    public e_2 getContext() {
        return context;
    }
}
