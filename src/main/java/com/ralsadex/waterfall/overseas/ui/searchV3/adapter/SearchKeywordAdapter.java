/*
 * RecyclerView adapter meant for search keyword lists with section titles and keyword rows. View
 * types 101, 103 and 105 inflate a section title row; 100, 102 and 104 inflate a keyword row.
 * Keyword rows also track exposure: when a row is attached to the window, its KeywordItem is added
 * to the static ExposureManager.exposedKeywords collection, and when it is detached, the item's
 * exposed flag is cleared and it is removed again. Because that collection is static, it is shared
 * by every adapter instance, and its contents follow which keyword rows are on screen at the
 * moment.
 */
package com.ralsadex.waterfall.overseas.ui.searchV3.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.BreathContainerView;

import app.shared.res.ResId;
import app.shared.res.ResLayout;
import app.tv.launcher.core.config.Dimens;
import app.common.lib.core.ui.search.ExposureManager;

/**
 * 搜索关键词
 */
public class SearchKeywordAdapter extends RecyclerView.Adapter {

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if(holder instanceof KeywordViewHolder){
            KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;
            KeywordItem item = keywordViewHolder.keywordItem;
            if(item != null){
                ExposureManager.exposedKeywords.add(item);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof KeywordViewHolder){
            KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;
            KeywordItem item = keywordViewHolder.keywordItem;
            if(item != null){
                // Clears the item's own flag as well as removing it from the shared collection, so
                // both say the item is not exposed.
                item.setExposed(false);
                ExposureManager.exposedKeywords.remove(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof SectionTitleViewHolder){
            SectionTitleViewHolder sectionTitleViewHolder = (SectionTitleViewHolder) holder;
            throw new NullPointerException();
        }else if(holder instanceof KeywordViewHolder){
            KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;
            throw new NullPointerException();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 101:
            case 103:
            case 105:
                // Section rows share one layout; the three type codes differ only in the number
                // used.
                View sectionView = LayoutInflater.from(parent.getContext()).inflate(ResLayout.keyword_section_title_item, parent, false);
                return new SectionTitleViewHolder(sectionView);
            case 100:
            case 104:
            case 102:
                // Keyword rows share the keyword_item layout across types 100, 102 and 104.
                View keywordItemView = LayoutInflater.from(parent.getContext()).inflate(ResLayout.keyword_item, parent, false);
                return new KeywordViewHolder(keywordItemView);
            default:
                break;
        }
        return null;
    }

    public class SectionTitleViewHolder extends RecyclerView.ViewHolder{
        /**
         * Both views are looked up once in the constructor so binding avoids repeated findViewById
         * calls.
         */
        public ImageView sectionIcon;
        public TextView sectionTitle;

        public SectionTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            sectionIcon = itemView.findViewById(ResId.section_icon);
            sectionTitle = itemView.findViewById(ResId.section_title);
        }
    }

    public class KeywordViewHolder extends RecyclerView.ViewHolder{
        public TextView keywordText;
        /**
         * The item shown by this row, read by the attach and detach callbacks; while it is null
         * the row is left out of exposure tracking.
         */
        public KeywordItem keywordItem;

        public KeywordViewHolder(@NonNull View itemView) {
            super(itemView);
            // Breath size, default radius and the ignore-focus start flag from Dimens are applied
            // only when the inflated root is a BreathContainerView.
            if(itemView instanceof BreathContainerView){
                BreathContainerView keywordItemView = (BreathContainerView) itemView;
                keywordItemView.setBreathSize(Dimens.breathSize);
                keywordItemView.setStartBreathIgnoreFocus(true);
                keywordItemView.setDefaultRadius(Dimens.defaultRadius);
            }
            // The keyword text view is looked up whatever the root view type.
            keywordText = itemView.findViewById(ResId.keyword);
        }
    }
}
