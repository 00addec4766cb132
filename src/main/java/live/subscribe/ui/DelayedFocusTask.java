package live.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.ui.personal.HisBlockView;

/**
 * Runnable that is posted so the view acts only after it is laid out.
 */
public final class DelayedFocusTask implements Runnable {
    
    public final View target;
    public final int mode;
    
    /**
     * Constructor for the DelayedFocusTask class.
     *
     * @param target The View to act on. The target view must not be null.
     * @param mode The task mode. If the mode is 0, the focus is requested using the TextView's requestFocus() method. Any other mode starts the marquee of the HisBlockView's title and selects it.
     */
    public DelayedFocusTask(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void run() {
        // Mode 0 needs a TextView target; any other mode needs a HisBlockView, or the cast throws.
        switch (mode) {
            case 0:
                ((TextView) target).requestFocus();
                break;
            default:
                HisBlockView hisBlockView = (HisBlockView) this.target;
                // Marquee scrolling runs only while the view is selected, so both calls are
                // needed.
                hisBlockView.titleView.setMarquee(true);
                hisBlockView.titleView.setSelected(true);
        }
    }
    
}
