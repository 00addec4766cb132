/*
 * The default card of a home lane: the poster, its title under it and, when the resource has
 * one, a second line (the subtitle). The title turns bright and the subtitle stays dim on focus.
 */
package com.ralsadex.waterfall.overseas.widget.v3.lane;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

public class LaneTypeBottomMultiTitle extends BaseEpgLiveView {

    public TextView mMainTitle;
    public TextView mSubTitle;

    public LaneTypeBottomMultiTitle(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initChildTextView(Context context, LinearLayout layout) {
        super.initChildTextView(context, layout);
        mMainTitle = createLine(context, 14, R.color.play_normal_text_color,
                R.dimen.lane_type_bottom_multi_title_text_height);
        mSubTitle = createLine(context, 12, R.color.fourty_percent_alpha_white,
                R.dimen.lane_type_bottom_multi_title_des_height);
        layout.addView(mMainTitle);
        layout.addView(mSubTitle);
    }

    private TextView createLine(Context context, int sizeSp, int colorRes, int heightRes) {
        TextView line = new TextView(context);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        line.setTextColor(ContextCompat.getColor(context, colorRes));
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(heightRes)));
        return line;
    }

    @Override
    public void onChildBind(BlockResource data) {
        super.onChildBind(data);
        mMainTitle.setText(getMainTitle());
        String subTitle = getSubtitle();
        mSubTitle.setText(subTitle);
        mSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        mTextContainer.getLayoutParams().width = data.getWidth();
    }

    @Override
    public void childFocusChange(boolean hasFocus) {
        super.childFocusChange(hasFocus);
        mMainTitle.setTextColor(ContextCompat.getColor(getContext(),
                hasFocus ? R.color.ninty_percent_alpha_white : R.color.play_normal_text_color));
    }
}
