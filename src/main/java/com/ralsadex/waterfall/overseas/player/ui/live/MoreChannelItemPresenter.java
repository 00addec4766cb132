/*
 * Binds channel media entries to MoreChannelItemView cards in a Leanback row. For each bound
 * WaterfallMedia it flags whether the entry matches the last element of mediaList, then fills the
 * card's title, time-and-genre line, poster, tag badge, type and description text. mediaList has
 * to be assigned the same list the row shows before binding, or no card is flagged as the last
 * one. Views are created once per holder and rebound with new media.
 */
package com.ralsadex.waterfall.overseas.player.ui.live;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import id.Logger2;

public class MoreChannelItemPresenter extends Presenter {
    
    /**
     * Used only to find the final entry, so the last card can block the slide-past-end gesture and
     * hide its end-side arrow. When null or empty, every card is bound with lastOne false.
     */
    public List<WaterfallMedia> mediaList;

    @Override
    public final void onBindViewHolder(@NonNull Presenter.ViewHolder viewHolder, @Nullable Object o) {
        if (o instanceof WaterfallMedia) {
            View view = viewHolder.view;
            if (view instanceof MoreChannelItemView) {
                MoreChannelItemView itemView = (MoreChannelItemView) viewHolder.view;
                WaterfallMedia media = (WaterfallMedia) o;
                boolean lastOne = false;
                // An entry counts as last when both its playUrl and referrer equal those of the
                // list's final element. TextUtils.equals treats two nulls as equal. Any earlier
                // entry with the same URL and referrer as the final one is flagged too.
                if (mediaList != null && !mediaList.isEmpty()) {
                    WaterfallMedia lastMedia = mediaList.get(mediaList.size() - 1);
                    lastOne = TextUtils.equals(media.playUrl, lastMedia.playUrl)
                            && TextUtils.equals(media.referrer, lastMedia.referrer);
                }
                itemView.setLastOne(lastOne);
                itemView.media = media;
                if (media != null) {
                    Logger2.log("MoreChannelItemView", "current video item : " + media.video);
                    if (media.video != null) {
                        itemView.titleText.setText(media.video.title);
                    } else {
                        itemView.titleText.setText("");
                    }
                    // Both duration and timestamp are read as epoch milliseconds and shown as
                    // hours:minutes in the default time zone. For example, 0 and 3600000 in UTC
                    // give "00:00 - 01:00 | News". A null genre is appended as the text "null".
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    StringBuilder timeBuilder = new StringBuilder();
                    timeBuilder.append(formatter.format(new Date(media.duration)));
                    timeBuilder.append(" - ");
                    timeBuilder.append(formatter.format(new Date(media.timestamp)));
                    timeBuilder.append(" | ");
                    timeBuilder.append(media.genre);
                    itemView.timeText.setText(timeBuilder);
                    Glide.with(itemView.getContext())
                            .load(media.logo)
                            .placeholder(R.drawable.epg_channel_place_holder)
                            .into(itemView.posterImage);

                    itemView.tagText.setText(media.category);

                    // A non-empty channel value is loaded as an image into tagIcon and replaces
                    // the category text. Otherwise the category text badge is shown.
                    if (!TextUtils.isEmpty(media.channel)) {
                        itemView.tagIcon.setVisibility(View.VISIBLE);
                        Glide.with(itemView.getContext())
                                .load(media.channel)
                                .into(itemView.tagIcon);
                        itemView.tagText.setVisibility(View.GONE);
                    } else {
                        itemView.tagIcon.setVisibility(View.GONE);
                        itemView.tagText.setVisibility(View.VISIBLE);
                    }

                    itemView.typeText.setText(media.language);
                    itemView.descText.setText(media.year);
                }
            }
        }
    }

    @Override
    public final void onUnbindViewHolder(@NonNull Presenter.ViewHolder viewHolder) {

    }

    @NonNull
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // Every holder wraps a freshly built card. All of its layout is set up in the view's own
        // constructor.
        return new Presenter.ViewHolder(new MoreChannelItemView(viewGroup.getContext()));
    }
}
