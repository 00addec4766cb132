/*
 * Adapter base of the home tab strip: it holds the tab entries the strip shows.
 */
package com.ralsadex.waterfall.overseas.main.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseTabAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items;
}
