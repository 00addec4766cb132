package ic;

import androidx.lifecycle.Observer;

import app.analytics.EpgTimeState;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

import jc.ProgramInfo;

/** Takes the programme the time line starts at and moves the time marker after it. */
public final class TimeLineStartObserver implements Observer<ProgramInfo> {
    public final EPGLiveFragmentHome fragment;

    public TimeLineStartObserver(EPGLiveFragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ProgramInfo program) {
        if (program != null && program.startDate != null) {
            EpgTimeState.startTime = program.startDate.getTime();
            fragment.updateTimeLine();
        }
    }
}
