/*
 * The header area of a browse page above its rows (the watch-now block): the container that holds
 * it and the guideline the rows start below. reset empties the header and moves the rows back to
 * the top.
 */
package browsehelper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralsadex.waterfall.overseas.widget.ExtraFrameLayout;

public final class ExtraViewHelper {

    public ExtraFrameLayout container;
    public Guideline guideLine;
    /** Guideline position while the header is shown in full; set when a header is added. */
    public int expandedGuideBegin;

    public ExtraViewHelper(ExtraFrameLayout container, Guideline guideLine) {
        this.container = container;
        this.guideLine = guideLine;
    }

    public final void reset() {
        if (container != null) {
            container.removeAllViews();
        }
        if (guideLine != null && guideLine.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            guideLine.setGuidelineBegin(0);
        }
    }
}
