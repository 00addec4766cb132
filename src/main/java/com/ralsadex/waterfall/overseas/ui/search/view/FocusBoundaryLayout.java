/*
 * Keeps directional focus inside this frame layout unless a listener allows it to leave.
 * focusSearch first runs the normal framework search. It then climbs the candidate's parent chain
 * to see whether this layout is one of its ancestors. A candidate outside the layout is returned
 * only when focusBoundaryListener is set and canExit returns true; in every other case the
 * currently focused view is returned, so focus stays where it is.
 */
package com.ralsadex.waterfall.overseas.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;


import id.Logger2;
import kotlin.jvm.internal.Intrinsics;

public final class FocusBoundaryLayout extends FrameLayout {
    public FocusBoundaryLayout(Context context) {
        this(context, null);
    }

    public FocusBoundaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusBoundaryListener focusBoundaryListener;

    public interface FocusBoundaryListener{
        boolean canExit();
    }


    public final FocusBoundaryListener getFocusBoundaryListener() {
        return focusBoundaryListener;
    }

    public final void setFocusBoundaryListener(FocusBoundaryListener focusBoundaryListener) {
        this.focusBoundaryListener = focusBoundaryListener;
    }

    @Override
    public final View focusSearch(View focused, int direction) {
        Intrinsics.checkNotNullParameter(focused, "focused");
        Logger2.log("FocusBoundaryLayout", "focusSearch-" + focused + "-" + direction);
        View view = super.focusSearch(focused, direction);
        // When the framework finds no candidate, returning the focused view keeps focus in place
        // instead of returning null.
        if (view == null) {
            return focused;
        }
        boolean insideThis = false;
        ViewParent parent = view.getParent();
        while (true) {
            // The loop ends at the first parent that is not a View, such as the root's ViewParent,
            // and insideThis is then still false.
            if (parent instanceof View) {
                if (Intrinsics.areEqual(parent, this)) {
                    insideThis = true;
                    break;
                }
                parent = ((View) parent).getParent();
            } else {
                break;
            }
        }
        Logger2.log("FocusBoundaryLayout", String.valueOf(insideThis));
        if (!insideThis) {
            FocusBoundaryListener focusBoundaryListener = this.focusBoundaryListener;
            // A missing listener counts as a refusal.
            return focusBoundaryListener != null && focusBoundaryListener.canExit() ? view : focused;
        }
        return view;
    }

}
