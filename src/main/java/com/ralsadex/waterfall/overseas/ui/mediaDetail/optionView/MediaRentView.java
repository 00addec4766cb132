package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetailOption;
import com.ralsadex.waterfall.overseas.pay.PaymentActivity;

/** The Rent option of a title that is not free and has no paid order: it opens the payment screen. */
public class MediaRentView extends BaseMediaOptionView {
    public MediaDetail mediaDetail;

    public MediaRentView(Context context) {
        this(context, null);
    }

    public MediaRentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_main_play_normal);
    }

    public void bind(MediaDetailOption option) {
        mediaDetail = option.getMediaDetail();
        if (mediaDetail != null && mediaDetail.getPayInfo() != null) {
            setOptionText(mediaDetail.getPayInfo().getGooglePrice());
        }
    }

    @Override
    public void onClick(View v) {
        if (mediaDetail != null && mediaDetail.getPayInfo() != null && getContext() instanceof Activity) {
            PaymentActivity.start((Activity) getContext(), mediaDetail);
        }
    }
}
