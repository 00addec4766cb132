package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.ralsadex.waterfall.overseas.R;

/**
 * The recommendations row under the detail: a title and a horizontal list of posters. The list
 * can be collapsed (title only) and expanded; setShowComplete tells whether the row is in front.
 */
public class MediaDetailRecommendView extends LinearLayout {
    /** A callback that acts on the row it belongs to. */
    public static class InnerCallback {
        public final MediaDetailRecommendView recommendView;

        public InnerCallback(MediaDetailRecommendView recommendView) {
            this.recommendView = recommendView;
        }
    }

    public final TextView titleView;
    public final HorizontalGridView recommendList;
    public boolean expanded = true;
    public boolean showComplete;

    public MediaDetailRecommendView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setText(R.string.view_more);
        titleView.setTextColor(0xFFFFFFFF);
        recommendList = new HorizontalGridView(context);
        recommendList.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.value_20));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(recommendList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void expand() {
        expanded = true;
        recommendList.setVisibility(View.VISIBLE);
    }

    public void collapse() {
        expanded = false;
        recommendList.setVisibility(View.GONE);
    }

    public void setShowComplete(boolean showComplete) {
        this.showComplete = showComplete;
        if (showComplete && !expanded) {
            expand();
        }
    }
}
