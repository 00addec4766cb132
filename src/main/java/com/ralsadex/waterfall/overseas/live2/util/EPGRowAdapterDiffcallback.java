/*
 * Compares ChannelItem rows for a leanback adapter diff, using ChannelItem.equals for both
 * identity and content.
 */
package com.ralsadex.waterfall.overseas.live2.util;

import androidx.annotation.NonNull;
import androidx.constraintlayout.core.b;
import androidx.leanback.widget.DiffCallback;

import jc.ChannelItem;

public class EPGRowAdapterDiffcallback extends DiffCallback {
    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem){
        ChannelItem channelItem=(ChannelItem)oldItem;
        ChannelItem newChannelItem=(ChannelItem)newItem;

        // Casting null succeeds, so a null on either side reaches this check and returns false
        // without calling equals.
        if(channelItem!=null&&newChannelItem!=null){

            return channelItem.equals(newChannelItem);
        }else{
            return false;
        }

    }

    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        ChannelItem channelItem=(ChannelItem)oldItem;
        ChannelItem newChannelItem=(ChannelItem)newItem;
        boolean isEqual=false;
        // Content counts as unchanged only when both channels have a programs list. If either list
        // is null, the result stays false and the row is treated as changed, even when the
        // channels are equal.
        if(channelItem.programs!=null&&newChannelItem.programs!=null){
            isEqual = channelItem.equals(newChannelItem);
            b.a("isEqual: ", isEqual, "EPGRowAdapterDiffcallback");
        }


        return isEqual;
    }

}
