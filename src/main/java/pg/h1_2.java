package pg;

import java.util.HashMap;
import java.util.Map;

import yf.e_2;

/**
 * A job as a context element: a context that holds itself under the job key, with its parent.
 */
public final class h1_2 implements f1_2, e_2 {
    public final f1_2 parent;

    public h1_2(f1_2 parent) {
        this.parent = parent;
    }

    @Override
    public Object get(Object key) {
        return key == f1_2.b.f ? this : null;
    }

    @Override
    public e_2 plus(final e_2 other) {
        final e_2 self = this;
        return new e_2() {
            @Override
            public Object get(Object key) {
                Object found = other.get(key);
                return found != null ? found : self.get(key);
            }

            @Override
            public e_2 plus(e_2 more) {
                return more.plus(this);
            }
        };
    }
}
