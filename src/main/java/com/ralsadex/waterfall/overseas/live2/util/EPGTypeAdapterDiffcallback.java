/*
 * Diffs ChannelGroup entries for a leanback adapter. Identity and content both come from
 * ChannelGroup.equals, so two groups count as the same item exactly when their contents also count
 * as unchanged.
 */
package com.ralsadex.waterfall.overseas.live2.util;

import androidx.annotation.NonNull;
import androidx.leanback.widget.DiffCallback;

import jc.ChannelGroups;

public class EPGTypeAdapterDiffcallback extends DiffCallback {

    @Override
    public final boolean areItemsTheSame (@NonNull Object oldItem, @NonNull Object newItem){
         ChannelGroups.ChannelGroup first = (ChannelGroups.ChannelGroup)oldItem;
         ChannelGroups.ChannelGroup newFirst = (ChannelGroups.ChannelGroup)newItem;
        return first.equals(newFirst);
    }

    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {

        return ((ChannelGroups.ChannelGroup)oldItem).equals((ChannelGroups.ChannelGroup)newItem);
    }


}
