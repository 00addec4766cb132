/*
 * Builds and binds the play option button of the media detail row: onCreateViewHolder wraps a
 * fresh MediaPlayView, and onBindViewHolder copies the option's MediaDetail onto that view and
 * picks its label from the saved play record and the detail's play type. Items that are not
 * MediaDetailOption, or that carry no detail, leave the view's label untouched.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionPresenter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetailOption;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaPlayView;

import favorite.FavoriteManager;

/**
 * play的presenter
 */
public class MediaPlayPresenter extends Presenter {
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new MediaPlayView(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Any other item type is ignored, so a recycled view keeps whatever label it had.
        if (item instanceof MediaDetailOption) {
            MediaPlayView view = (MediaPlayView) viewHolder.view;
            MediaDetail mediaDetail = ((MediaDetailOption) item).getMediaDetail();
            // Assigned before the null check, so a null detail still clears the detail left by a
            // previous item.
            view.mediaDetail = mediaDetail;
            if (mediaDetail != null) {
                // 有播放记录且可续播时显示 resume
                if (FavoriteManager.hasPlayRecord(mediaDetail.getUniqueId(), view.mediaDetail.getSeasonNumber(),
                        view.mediaDetail.getEpisodeNumber())
                        && view.mediaDetail.getPlayType() == 2) {
                    view.setOptionText(R.string.resume);
                } else if (view.mediaDetail.getPlayType() == 1) {
                    if (TextUtils.isEmpty(view.mediaDetail.getLicenseName())) {
                        view.setOptionText(R.string.play_on);
                    } else {
                        String playOn = view.getContext().getString(R.string.play_on);
                        String licenseName = view.mediaDetail.getLicenseName();
                        // The label is joined at runtime, e.g. the play_on text, a space, then the
                        // license name, and is written straight to the text view.
                        view.text.setText(playOn + " " + licenseName);
                    }
                } else {
                    view.setOptionText(R.string.play);
                }
            }
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
