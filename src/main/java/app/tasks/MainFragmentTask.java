/*
 * Wraps a main fragment in a Runnable whose run leaves the fragment and its views as they are.
 */
package app.tasks;

import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

public final class MainFragmentTask implements Runnable{

    public final MainFragment fragment;

    public MainFragmentTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Intentionally does nothing.
    }
}
