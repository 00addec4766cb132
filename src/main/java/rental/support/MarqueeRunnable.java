package rental.support;

import com.ralsadex.waterfall.overseas.ui.personal.rental.RentalBlockView;

/**
 * Starts the scrolling of a focused rental tile's days-left text.
 */
public final class MarqueeRunnable implements Runnable {
    public final RentalBlockView view;
    public final int kind;

    public MarqueeRunnable(RentalBlockView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.leftDaysText.setMarquee(true);
        view.leftDaysText.setSelected(true);
    }
}
