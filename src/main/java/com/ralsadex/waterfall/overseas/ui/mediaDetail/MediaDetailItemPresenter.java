/*
 * Fills a media detail row for a Leanback list from a DataRow whose first item is a MediaDetail.
 * Binding sets the title and a " | "-joined tag line built from year, up to four genres, duration
 * and score. It shows the rating as a loaded logo or as text and sets the description. It passes
 * the actors to the view's actor adapter and rebuilds the option grid in a fixed order before
 * giving it focus. Items that are not free also get a rent tip chosen by category. The callback is
 * handed to each view when it is created, and unbinding only checks the view.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.ScreenFlavor;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetailOption;
import com.ralsadex.waterfall.overseas.bean.v3.Trailer;

import util.StringBuilderFactory;

import row.DataRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import detail.DetailCallBack;

public class MediaDetailItemPresenter extends Presenter {

    /**
     * Passed to a view only in onCreateViewHolder, so views created before it is set don't get it.
     */
    public DetailCallBack callBack;

    @Override
    public final void onBindViewHolder(ViewHolder viewHolderPresenter, Object item) {
        DataRow row;
        if (item instanceof DataRow) {
            row = (DataRow) item;
        } else {
            return;
        }
        List<? extends Object> list = row.items;

        // The row must hold at least one item; when the first item is not a MediaDetail, nothing
        // is bound.
        if (list.get(0) instanceof MediaDetail) {
            MediaDetail mediaDetail = (MediaDetail) list.get(0);
            MediaDetailViewHolder viewHolder = (MediaDetailViewHolder) viewHolderPresenter;
            MediaDetailItemView mediaDetailItemView = (MediaDetailItemView) viewHolder.view;
            mediaDetailItemView.setMediaDetail(mediaDetail);
            mediaDetailItemView.mediaNameView.setText(mediaDetailItemView.mediaDetail.getTitle());
            ArrayList infoList = new ArrayList<>();
            if (!TextUtils.isEmpty(mediaDetailItemView.mediaDetail.getYear())) {
                infoList.add(mediaDetailItemView.mediaDetail.getYear());
            }
            if (mediaDetailItemView.mediaDetail.getGenres() != null) {
                // Genres are capped at four: a list of six adds only its first four entries, and a
                // list of three adds all three.
                if (mediaDetailItemView.mediaDetail.getGenres().size() < 5) {
                    infoList.addAll(mediaDetailItemView.mediaDetail.getGenres());
                } else {
                    infoList.addAll(mediaDetailItemView.mediaDetail.getGenres().subList(0, 4));
                }
            }
            if (!TextUtils.isEmpty(mediaDetailItemView.mediaDetail.getDurationInFormat())) {
                infoList.add(mediaDetailItemView.mediaDetail.getDurationInFormat());
            }
            // A logo URL takes precedence: the image shows with the rating text as its content
            // description, and the text view is hidden. Otherwise the text view shows the rating,
            // or is hidden when there is none.
            if (!TextUtils.isEmpty(mediaDetailItemView.mediaDetail.getClassificationLogo())) {
                mediaDetailItemView.classificationImageView.setVisibility(View.VISIBLE);
                mediaDetailItemView.classificationImageView.setContentDescription(
                        mediaDetailItemView.mediaDetail.getClassification());
                mediaDetailItemView.mediaClassificationView.setVisibility(View.GONE);
                Glide.with(mediaDetailItemView.getContext())
                        .load(mediaDetailItemView.mediaDetail.getClassificationLogo())
                        .into(mediaDetailItemView.classificationImageView)
                        .clearOnDetach();
            } else {
                mediaDetailItemView.classificationImageView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mediaDetailItemView.mediaDetail.getClassification())) {
                    mediaDetailItemView.mediaClassificationView.setText(mediaDetailItemView.mediaDetail.getClassification());
                } else {
                    mediaDetailItemView.mediaClassificationView.setVisibility(View.GONE);
                }
            }
            String classification = mediaDetailItemView.mediaDetail.getClassification();
            // A null classification matches neither literal here, so only an empty string or
            // "UNRATED" shows the not-rated view.
            if (TextUtils.equals(classification, "") || TextUtils.equals(classification, "UNRATED")) {
                mediaDetailItemView.mediaNotRatedView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mediaDetailItemView.mediaDetail.getScore())) {
                infoList.add(StringBuilderFactory.create("").append(mediaDetailItemView.mediaDetail.getScore()).toString());
            }
            // For example, year "2020", genres Drama and Comedy, duration "1h 30m" and score "7.5"
            // give "2020 | Drama | Comedy | 1h 30m | 7.5".
            mediaDetailItemView.mediaTagView.setText(TextUtils.join(" | ", infoList));
            mediaDetailItemView.descriptionView.setText(mediaDetailItemView.mediaDetail.getDescription());
            MediaActorsAdapter actorsAdapter = mediaDetailItemView.actorsAdapter;
            if (actorsAdapter != null) {
                actorsAdapter.setActors(mediaDetailItemView.mediaDetail.getActors());
            }
            ArrayList options = new ArrayList<>();
            // The first option is always present: type 5 when the item is neither free nor already
            // paid, type 0 otherwise.
            if (!mediaDetailItemView.mediaDetail.isFreeMedia() && !mediaDetailItemView.mediaDetail.hasPaidOrder()) {
                MediaDetailOption option = new MediaDetailOption();
                option.setOptionType(5);
                option.setMediaDetail(mediaDetailItemView.mediaDetail);
                options.add(option);
            } else {
                MediaDetailOption option = new MediaDetailOption();
                option.setOptionType(0);
                option.setMediaDetail(mediaDetailItemView.mediaDetail);
                options.add(option);
            }
            boolean hasCurrentEpisode;
            // A type 1 option, carrying the selected episode, is added only when isCurrentEpisode
            // accepts it, and it then sits at index 1.
            if (MediaDetail.isCurrentEpisode(mediaDetailItemView.mediaDetail, mediaDetailItemView.selectedEpisode)) {
                MediaDetailOption option = new MediaDetailOption();
                option.setOptionType(1);
                option.setMediaDetail(mediaDetailItemView.mediaDetail);
                option.setUserSelectEpisode(mediaDetailItemView.selectedEpisode);
                options.add(option);
                hasCurrentEpisode = true;
            } else {
                hasCurrentEpisode = false;
            }
            // Type 2 is added on every bind, so the grid always holds at least two options.
            MediaDetailOption option = new MediaDetailOption();
            option.setOptionType(2);
            option.setMediaDetail(mediaDetailItemView.mediaDetail);
            options.add(option);
            // Type 3 needs a non-empty actor list and a build flavor name equal to this literal.
            if (mediaDetailItemView.mediaDetail.getActors() != null
                    && mediaDetailItemView.mediaDetail.getActors().size() > 0
                    && TextUtils.equals(ScreenFlavor.name, "tclchannel")) {
                MediaDetailOption actorsOption = new MediaDetailOption();
                actorsOption.setOptionType(3);
                actorsOption.setMediaDetail(mediaDetailItemView.mediaDetail);
                options.add(actorsOption);
            }
            PayInfo payInfo = mediaDetailItemView.mediaDetail.getPayInfo();
            List<Trailer> trailers;
            // Type 4 is added only when pay info exists and lists at least one trailer.
            if (payInfo != null && (trailers = payInfo.getTrailers()) != null && trailers.size() > 0) {
                MediaDetailOption trailerOption = new MediaDetailOption();
                trailerOption.setOptionType(4);
                trailerOption.setMediaDetail(mediaDetailItemView.mediaDetail);
                options.add(trailerOption);
            }
            // Clearing before addAll replaces the options from an earlier bind instead of
            // appending to them.
            mediaDetailItemView.optionAdapter.clear();
            mediaDetailItemView.optionAdapter.addAll(0, options);
            // Index 1 holds the current-episode option only when hasCurrentEpisode is true, so the
            // grid is moved there only in that case and only for click source 15.
            if (hasCurrentEpisode && mediaDetailItemView.mediaDetail.getClickSource() == 15) {
                mediaDetailItemView.optionGridView.setSelectedPosition(1);
            }
            // Focus goes to the option grid on every bind, starting from the first option unless
            // the line above moved it.
            mediaDetailItemView.optionGridView.requestFocus();
            if (!mediaDetailItemView.mediaDetail.isFreeMedia()) {
                mediaDetailItemView.rentTipsLayout.setVisibility(View.VISIBLE);
                // A category of exactly "Movies" selects the movie rent text; any other category,
                // including null, gets the series text.
                if (TextUtils.equals(mediaDetailItemView.mediaDetail.getCategory(), "Movies")) {
                    mediaDetailItemView.rentTipsTextView.setText(
                            mediaDetailItemView.getContext().getString(R.string.rent_tips));
                } else {
                    mediaDetailItemView.rentTipsTextView.setText(
                            mediaDetailItemView.getContext().getString(R.string.series_rent_tips));
                }
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Views are always built in code here, so every holder holds a MediaDetailItemView.
        MediaDetailItemView mediaDetailItemView = new MediaDetailItemView(parent.getContext());
        if (callBack != null) {
            mediaDetailItemView.setCallBack(callBack);
        }
        return new MediaDetailViewHolder(mediaDetailItemView);
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        if (viewHolder instanceof MediaDetailViewHolder) {
            MediaDetailViewHolder mediaDetailViewHolder = (MediaDetailViewHolder) viewHolder;
            // Only checks that the holder still has a view, which throws if it is null; no view
            // state is reset here.
            Objects.requireNonNull((MediaDetailItemView) mediaDetailViewHolder.view);
        }
    }

    public static final class MediaDetailViewHolder extends Presenter.ViewHolder {
        public MediaDetailViewHolder(View v) {
            super(v);
        }
    }
}
