package com.ralsadex.waterfall.overseas.widget.tab;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.personal.data.MediaLibraryTab;

/**
 * A tab of the media library page (All, Live, Film) shown as its text: bright while it is the
 * selected tab and dim otherwise.
 */
public class MediaItemTextView extends BaseTabItemView<MediaLibraryTab> {

    public TextView titleView;

    public MediaItemTextView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        setFocusable(true);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.value_320dpi_12sp_px));
        int padding = (int) context.getResources().getDimension(R.dimen.value_12);
        titleView.setPadding(padding, 0, padding, 0);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyNormalStyle();
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    @Override
    public void applySelectedStyle() {
        titleView.setTextColor(getResources().getColor(R.color.ninty_percent_alpha_white));
    }

    @Override
    public void applyNormalStyle() {
        titleView.setTextColor(getResources().getColor(R.color.play_normal_text_color));
    }
}
