package com.ralsadex.ff.component.animer.shimmer;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

/**
 * The shimmer layer over a focused view (hostView): the shimmer redraws the host while it is
 * still in a parent.
 */
public class FocusedShimmerView extends View {
    public View hostView;

    public FocusedShimmerView(Context context) {
        super(context);
    }

    public ViewParent getParentView() {
        return hostView != null ? hostView.getParent() : null;
    }
}
