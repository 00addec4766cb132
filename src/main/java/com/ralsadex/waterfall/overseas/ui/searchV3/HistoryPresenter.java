/*
 * Binds search history strings to rows inflated from search_history_item and passes the clicked
 * string to itemClickListener. Each bind sets a click listener on the row's text view, and each
 * unbind removes it so recycled rows keep no old text.
 */
package com.ralsadex.waterfall.overseas.ui.searchV3;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;

import app.shared.res.ResId;
import app.shared.res.ResLayout;

/**
 * 搜索历史
 */
public class HistoryPresenter extends BaseItemPresenter {

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items that are not strings leave the holder's text and listener as they were.
        if(item instanceof String){
            String text = (String) item;
            // The cast holds because onCreateViewHolder builds only HistoryViewHolder instances.
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
            historyViewHolder.historyText.setText(text);

            // A fresh listener is made on every bind and captures this row's text.
            // itemClickListener is checked when the click happens, not when the row is bound.
            historyViewHolder.historyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(text);
                    }
                }
            });
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // Clears the listener so a recycled row cannot report the string it used to show.
        if(viewHolder instanceof HistoryViewHolder){
            ((HistoryViewHolder) viewHolder).historyText.setOnClickListener(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResLayout.search_history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    public class HistoryViewHolder extends ViewHolder{
        public TextView historyText;
        public HistoryViewHolder(View view) {
            super(view);
            historyText = view.findViewById(ResId.history_text);
            // Every history row uses the light sans-serif face at normal weight, set once when the
            // holder is created.
            historyText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        }
    }
}
