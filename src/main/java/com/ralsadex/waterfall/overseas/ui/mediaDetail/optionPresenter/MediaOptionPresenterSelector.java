package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionPresenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.google.android.gms.internal.ads.de_2;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetailOption;
import com.ralsadex.waterfall.overseas.bean.v3.Trailer;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaCastView;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaEpisodeView;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaFavoriteView;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaPlayView;

/**
 * Picks the view of each option of the detail row by its type: 0 play, 1 episodes, 2 favourite,
 * 3 cast, 4 trailer, 5 rent.
 */
public class MediaOptionPresenterSelector extends PresenterSelector {
    private final Presenter playPresenter = new MediaPlayPresenter();
    private final Presenter rentPresenter = new MediaRentPresenter();
    private final Presenter[] optionPresenters = {
            new OptionPresenter(1), new OptionPresenter(2), new OptionPresenter(3), new OptionPresenter(4)};

    @Override
    public Presenter getPresenter(Object item) {
        int type = item instanceof MediaDetailOption ? ((MediaDetailOption) item).getOptionType() : 0;
        if (type == 5) {
            return rentPresenter;
        }
        if (type >= 1 && type <= 4) {
            return optionPresenters[type - 1];
        }
        return playPresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{playPresenter, optionPresenters[0], optionPresenters[1], optionPresenters[2],
                optionPresenters[3], rentPresenter};
    }

    /** Episodes, favourite, cast and trailer options. */
    static final class OptionPresenter extends Presenter {
        final int type;

        OptionPresenter(int type) {
            this.type = type;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view;
            switch (type) {
                case 1:
                    view = new MediaEpisodeView(parent.getContext());
                    break;
                case 2:
                    view = new MediaFavoriteView(parent.getContext());
                    break;
                case 3:
                    view = new MediaCastView(parent.getContext());
                    break;
                default:
                    view = new MediaPlayView(parent.getContext());
                    break;
            }
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            MediaDetailOption option = (MediaDetailOption) item;
            MediaDetail detail = option.getMediaDetail();
            View view = viewHolder.view;
            if (view instanceof MediaEpisodeView) {
                ((MediaEpisodeView) view).updateEpisode(detail, option.getUserSelectEpisode());
            } else if (view instanceof MediaFavoriteView) {
                ((MediaFavoriteView) view).bind(option);
            } else if (view instanceof MediaCastView) {
                ((MediaCastView) view).mediaDetail = detail;
            } else if (detail != null && detail.getPayInfo() != null && detail.getPayInfo().getTrailers() != null
                    && !detail.getPayInfo().getTrailers().isEmpty()) {
                Trailer trailer = detail.getPayInfo().getTrailers().get(0);
                MediaPlayView trailerView = (MediaPlayView) view;
                trailerView.mediaDetail = detail;
                trailerView.setOptionText(trailer.getVideoName());
                trailerView.setOnClickListener(v -> de_2.b(v.getContext(), "launcher_media_detail", trailer.getAction(), null));
            }
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    }
}
