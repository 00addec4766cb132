/*
 * Observes a scroll-state value from LiveData and passes it to the fragment's timeline view,
 * skipping it while that view is null, so the timeline follows the published scroll state.
 */
package epg.live.tasks;

import androidx.lifecycle.Observer;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;
import com.ralsadex.waterfall.overseas.live2.timeline.TimeLineRecyclerView;

public final class TimeLineObserver implements Observer {
    public final EPGLiveFragment2 fragment;

    public TimeLineObserver(EPGLiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Integer scrollValue = (Integer) value;
        TimeLineRecyclerView timeLineView = fragment.getTimeLineView();
        if (timeLineView != null) {
            timeLineView.syncScrollState(scrollValue);
        }
    }
}
