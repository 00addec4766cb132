/*
 * The delayed "show the home block ads" task of a browse page: it runs its callback.
 */
package ce;

public final class AdTask implements Runnable {

    public Runnable callback;

    @Override
    public final void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
