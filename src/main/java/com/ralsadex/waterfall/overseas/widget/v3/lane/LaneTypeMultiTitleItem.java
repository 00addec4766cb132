/*
 * A lane card that lists all of the resource's titles under its poster, one line each. The
 * lines are filled once the card has been laid out, so each fits the poster's width.
 */
package com.ralsadex.waterfall.overseas.widget.v3.lane;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

public class LaneTypeMultiTitleItem extends BaseEpgLiveView {

    private static final int TITLE_SIZE_SP = 13;

    public LaneTypeMultiTitleItem(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onChildBind(BlockResource data) {
        super.onChildBind(data);
        post(() -> updateTitles(this));
    }

    public static void updateTitles(LaneTypeMultiTitleItem view) {
        view.mTextContainer.removeAllViews();
        String[] titles = view.mData != null ? view.mData.getTitle() : null;
        if (titles == null) {
            return;
        }
        int width = view.mFocusContainer.getWidth() > 0 ? view.mFocusContainer.getWidth() : view.mData.getWidth();
        for (String title : titles) {
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            TextView line = new TextView(view.getContext());
            line.setText(title);
            line.setTextColor(Color.WHITE);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_SP);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            view.mTextContainer.addView(line, new LinearLayout.LayoutParams(width,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
