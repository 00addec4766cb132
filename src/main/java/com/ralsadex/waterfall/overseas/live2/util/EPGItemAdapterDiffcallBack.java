/*
 * Tells a leanback adapter whether two ProgramInfo entries match. Both checks use
 * ProgramInfo.equals, so an entry counts as unchanged exactly when it counts as the same item.
 */
package com.ralsadex.waterfall.overseas.live2.util;

import androidx.annotation.NonNull;
import androidx.leanback.widget.DiffCallback;

import jc.ProgramInfo;

public class EPGItemAdapterDiffcallBack extends DiffCallback {

    @Override
    public final boolean areItemsTheSame (@NonNull Object oldItem, @NonNull Object newItem){

        return ((ProgramInfo)oldItem).equals((ProgramInfo)newItem);
    }

    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {

        return ((ProgramInfo)oldItem).equals((ProgramInfo)newItem);
    }


}
