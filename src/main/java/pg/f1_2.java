package pg;

/**
 * A job of a coroutine context; b.f is the key it is found by.
 */
public interface f1_2 {
    final class b {
        public static final b f = new b();

        private b() {
        }
    }
}
