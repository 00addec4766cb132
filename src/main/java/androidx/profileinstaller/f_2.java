/*
 * A Runnable that holds one target object and a kind code fixed at construction. run casts the
 * target to the type that kind needs and does one task. Kind 0 writes the app profile for a
 * Context, kind 1 flushes a PlaybackSession, and any other kind sets up a MainActivity's vertical
 * pager once.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.adapter.VerticalPagerFragmentAdapter;

import id.Logger;

import java.util.Set;

import main.PageChangeListener;

import playback.PlaybackSession;

public final class f_2 implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 and 1 takes the pager branch.
     */
    public final int f;
    /**
     * The target's runtime type must match what the chosen kind casts it to, or run throws
     * ClassCastException.
     */
    public final Object j;

    public f_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        switch (this.f) {
            case 0:
                // The library initializer's background write (its lambda$writeInBackground$2,
                // ProfileInstaller.writeProfile): the profileinstaller library is reached by name,
                // so nothing is done where it is not part of the build.
                try {
                    // writeProfile is static, so invoke gets a null receiver; a failure to look up
                    // or invoke it is logged and not rethrown.
                    Class.forName("androidx.profileinstaller.ProfileInstaller")
                            .getMethod("writeProfile", Context.class).invoke(null, (Context) this.j);
                } catch (ReflectiveOperationException e) {
                    Logger.log("ProfileInstaller", "writeProfile failed : " + e);
                }
                return;
            case 1:
                PlaybackSession session = (PlaybackSession) this.j;
                Set<Integer> set = PlaybackSession.TRACKED_IDS;
                session.flush();
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.j;
                // Guards against repeat runs: once verticalPagerAdapter is set, later runs return
                // without replacing the adapter or registering another PageChangeListener.
                if (mainActivity.verticalPagerAdapter == null) {
                    VerticalPagerFragmentAdapter verticalPagerFragmentAdapter = new VerticalPagerFragmentAdapter(mainActivity);
                    mainActivity.verticalPagerAdapter = verticalPagerFragmentAdapter;
                    mainActivity.verticalPager.setAdapter(verticalPagerFragmentAdapter);
                    mainActivity.verticalPager.registerOnPageChangeCallback(new PageChangeListener(mainActivity));
                    return;
                }
                return;
        }
    }
}
