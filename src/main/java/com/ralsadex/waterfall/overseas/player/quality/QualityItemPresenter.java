package com.ralsadex.waterfall.overseas.player.quality;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.player.ui.BaseSelectableItemView;
import com.ralsadex.waterfall.overseas.player.ui.QualityItemView;

import app.player.VideoFormat;
import epg.player.TrackUtils;

/** Rows of the quality panel: the quality label (Auto for the auto track), checked when selected. */
public class QualityItemPresenter extends Presenter {
    public BaseSelectableItemView.OnItemClickListener clickListener;

    public void setClickListener(BaseSelectableItemView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new QualityItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        VideoFormat format = (VideoFormat) item;
        QualityItemView view = (QualityItemView) viewHolder.view;
        if (format.height < 0) {
            view.setText(R.string.video_play_auto);
        } else {
            view.setText(TrackUtils.getQualityLabel(format));
        }
        view.setChecked(format.selected);
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(format);
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        viewHolder.view.setOnClickListener(null);
    }
}
