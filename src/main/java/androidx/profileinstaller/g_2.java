/*
 * A Runnable that dispatches on a kind code fixed at construction. It casts the stored target to
 * the type that kind needs and performs one UI or library step. Kinds 0 and 1 call private library
 * methods by reflection. Kind 2 restores the channel list position in a live guide fragment, kind
 * 3 moves focus to the home item while the drawer is open, and kind 4 focuses the first item of an
 * actor's works row. Any other kind hands the target to
 * BlockViewWithBottomTitle.handlePostedUpdate.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.support.v4.media.e_2;
import android.view.View;

import jc.ChannelItem;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.live.EpgLiveController;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;
import com.ralsadex.waterfall.overseas.widget.v3.BlockViewWithBottomTitle;

import id.Logger;

import java.lang.reflect.Method;
import java.util.Objects;

import logging.LogHelper;

public final class g_2 implements Runnable {
    /**
     * Selects the branch in run; kinds 0 to 4 each have their own case, and every other value goes
     * to the default.
     */
    public final int f;
    /**
     * Target given to the constructor; its runtime type must match what the chosen kind casts it
     * to, or run throws ClassCastException.
     */
    public final Object j;

    public g_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        int kind = this.f;
        // Row index used only by kind 4; it stays 0 unless actor details are present.
        int position = 0;
        switch (kind) {
            case 0:
                // The library initializer's delayed start (its lambda$installAfterDelay$1):
                // writeInBackground, which the library keeps private, so it is reached by
                // reflection, and by name, so nothing is done where the library is not part of
                // the build.
                try {
                    Method writeInBackground = Class.forName("androidx.profileinstaller.ProfileInstallerInitializer").getDeclaredMethod("writeInBackground", Context.class);
                    // setAccessible lets the private static method be invoked with a null
                    // receiver; a failure to look up or invoke it is logged and not rethrown.
                    writeInBackground.setAccessible(true);
                    writeInBackground.invoke(null, (Context) this.j);
                } catch (ReflectiveOperationException e) {
                    Logger.log("ProfileInstaller", "writeInBackground failed : " + e);
                }
                return;
            case 1:
                DashMediaSource dashMediaSource = (DashMediaSource) this.j;
                // The source's own manifest refresh runnable: processManifest(false), which the
                // library keeps private, so it is reached by reflection.
                try {
                    Method processManifest = DashMediaSource.class.getDeclaredMethod("processManifest", boolean.class);
                    processManifest.setAccessible(true);
                    // A reflective failure is only logged, so the manifest is simply not processed
                    // on that run.
                    processManifest.invoke(dashMediaSource, false);
                } catch (ReflectiveOperationException e) {
                    Logger.log("DashMediaSource", "processManifest failed : " + e);
                }
                return;
            case 2:
                EPGLiveFragmentHome ePGLiveFragmentHome = (EPGLiveFragmentHome) this.j;
                int defaultRow = EPGLiveFragmentHome.UNUSED_INDEX;
                // Looks up the channel item for the video id now playing. The pending index moves
                // to that item only if the item exists, is not hidden and sits at a different
                // index. For example, an item at index 5 with a pending index of 2 sets the
                // pending index to 5, and the list then scrolls to 5.
                ChannelItem findItem = ((EpgLiveController) ePGLiveFragmentHome.presenter).findItem(ePGLiveFragmentHome.getChannelGroups(), ePGLiveFragmentHome.getViewModel().getPlayingVideoId().getValue(), false, true);
                if (findItem != null && !findItem.isHidden() && ePGLiveFragmentHome.getChannelGroups().channels.indexOf(findItem) != ePGLiveFragmentHome.getPendingScrollIndex()) {
                    ePGLiveFragmentHome.setPendingScrollIndex(ePGLiveFragmentHome.getChannelGroups().channels.indexOf(findItem));
                }
                // Scroll, selection and focus all use the pending index before it is reset to -1
                // below.
                ePGLiveFragmentHome.getChannelList().scrollToPosition(ePGLiveFragmentHome.getPendingScrollIndex());
                ePGLiveFragmentHome.setSelectedRow(ePGLiveFragmentHome.getPendingScrollIndex());
                LogHelper.appendAndLog(e_2.a("focusDown pos: "), ePGLiveFragmentHome.getPendingScrollIndex(), "EPGLiveFragmentHome");
                ePGLiveFragmentHome.requestListFocus();
                ePGLiveFragmentHome.setPendingScrollIndex(-1);
                // Runs after the reset and publishes the row read back from getSelectedRow.
                ePGLiveFragmentHome.publishSelectedRow(ePGLiveFragmentHome.getSelectedRow());
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) this.j;
                int defaultMode = MainActivity.MODE_DEFAULT;
                Objects.requireNonNull(mainActivity);
                Logger.log("Water.MainActivity", "drawer is open : " + mainActivity.drawerLayout.isOpen());
                // Focus goes to layerHomeItem only while the drawer reports open; otherwise the
                // run only logs the state.
                if (mainActivity.drawerLayout.isOpen()) {
                    mainActivity.layerHomeItem.requestFocus();
                    return;
                }
                return;
            case 4:
                ActorDetailActivity actorDetailActivity = (ActorDetailActivity) this.j;
                // the works row follows the detail row when details are present
                if (actorDetailActivity.actorDetail != null) {
                    position = 1;
                }
                // findViewByPosition returns null for a row that is not laid out, which fails the
                // instanceof check, so nothing gets focus.
                View findViewByPosition = actorDetailActivity.worksList.getLayoutManager().findViewByPosition(position);
                if (findViewByPosition instanceof RowContainerView) {
                    // Inside the row, focus goes to the grid's item at position 0 only if that
                    // item is laid out.
                    View findViewByPosition2 = ((RowContainerView) findViewByPosition).getGridView().getLayoutManager().findViewByPosition(0);
                    if (findViewByPosition2 != null) {
                        findViewByPosition2.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            default:
                BlockViewWithBottomTitle.handlePostedUpdate((BlockViewWithBottomTitle) this.j);
                return;
        }
    }
}
