/*
 * Reacts to a new current program from LiveData. It posts a fragment reload and stores the program
 * as current. If the selected channel index is valid and that channel's program list contains the
 * program, it also records the program's index and shows the channel's details.
 */
package epg.live.tasks;

import androidx.lifecycle.Observer;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

import jc.ChannelGroups;
import jc.ChannelItem;
import jc.ProgramInfo;

import java.util.List;

public final class LiveDataChangeObserver implements Observer {
    public final EPGLiveFragment2 fragment;

    public LiveDataChangeObserver(EPGLiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object programInfo) {
        ProgramInfo newProgramInfo = (ProgramInfo) programInfo;
        // Posting defers the reload to a later pass of the view's message queue, so currentProgram
        // is already updated when the reload runs.
        fragment.getContentView().post(new DispatchRunnable(fragment, 0));
        fragment.currentProgram = newProgramInfo;
        ChannelGroups groups = fragment.getChannelGroups();
        if (groups != null) {
            List<ChannelItem> items = groups.channels;
            if (items != null) {
                int channelIndex = fragment.selectedChannelIndex;
                // An index of -1 means no selection; that index, or one at or past the list end,
                // skips the detail display.
                if (channelIndex > -1 && channelIndex < items.size()) {
                    ChannelItem item = fragment.getChannelGroups().channels.get(fragment.selectedChannelIndex);
                    if (item != null) {
                        List<ProgramInfo> programs = item.programs;
                        if (programs != null && programs.contains(fragment.currentProgram)) {
                            fragment.selectedProgramIndex = item.programs.indexOf(fragment.currentProgram);
                            fragment.showProgramDetails(item);
                        }
                    }
                }
            }
        }
    }
}
