package com.ralsadex.waterfall.overseas.ui.personal.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.ui.personal.data.MediaLibraryTab;
import com.ralsadex.waterfall.overseas.widget.tab.MediaItemTextView;

import java.util.List;

/**
 * The tab strip adapter of a media library page: one MediaItemTextView per MediaLibraryTab of
 * tabs, which the page replaces as a whole. tabCount is the number of tabs the page starts with.
 */
public class MediaTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int tabCount;
    public List tabs;

    public MediaTabAdapter(int tabCount) {
        this.tabCount = tabCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new MediaItemTextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaLibraryTab tab = (MediaLibraryTab) tabs.get(position);
        MediaItemTextView view = (MediaItemTextView) holder.itemView;
        view.setExtra(tab);
        view.setPosition(position);
        view.setText(tab.getTabText());
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }
}
