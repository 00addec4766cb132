package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.bean.RecommendData;

import row.DataRow;

/** Shows the recommendations row of the detail page: one poster card per recommended title. */
public class MediaRecommendPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new MediaDetailRecommendView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        MediaDetailRecommendView view = (MediaDetailRecommendView) viewHolder.view;
        ArrayObjectAdapter cards = new ArrayObjectAdapter(new CardPresenter());
        if (item instanceof DataRow && !((DataRow) item).items.isEmpty()
                && ((DataRow) item).items.get(0) instanceof RecommendData) {
            RecommendData data = (RecommendData) ((DataRow) item).items.get(0);
            if (data.getData() != null) {
                cards.addAll(0, data.getData());
            }
        }
        view.recommendList.setAdapter(new ItemBridgeAdapter(cards));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /** One recommended title: poster and title; a click opens its detail. */
    static final class CardPresenter extends Presenter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            LinearLayout card = new LinearLayout(parent.getContext());
            card.setOrientation(LinearLayout.VERTICAL);
            card.setFocusable(true);
            card.addView(new ImageView(parent.getContext()));
            TextView title = new TextView(parent.getContext());
            title.setTextColor(0xFFFFFFFF);
            card.addView(title);
            return new ViewHolder(card);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            RecommendData.DataBean bean = (RecommendData.DataBean) item;
            LinearLayout card = (LinearLayout) viewHolder.view;
            ImageView poster = (ImageView) card.getChildAt(0);
            poster.setLayoutParams(new LinearLayout.LayoutParams(bean.getPosterWidth(), bean.getPosterHeight()));
            Glide.with(card.getContext()).load(bean.getPosterUrl()).into(poster);
            ((TextView) card.getChildAt(1)).setText(bean.getTitle());
            card.setOnClickListener(v -> MediaDetailActivity.start(v.getContext(), bean.getVideoId(), bean.getVideoLevel()));
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    }
}
