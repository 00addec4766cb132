package ic;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

/** The minute tick of the live tab's time marker. */
public final class TimeLineUpdateTask implements Runnable {
    public final EPGLiveFragmentHome.TimeUpdateTask task;

    public TimeLineUpdateTask(EPGLiveFragmentHome.TimeUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EPGLiveFragmentHome fragment = task.getFragmentRef().get();
        if (fragment != null) {
            fragment.updateTimeLine();
        }
    }
}
