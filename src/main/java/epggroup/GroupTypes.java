package epggroup;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.live2.EpgConstants;

import jc.ChannelGroups;

/** Tells the favourite and the recent channel group from the genre groups. */
public final class GroupTypes {

    public static boolean isFavoriteGroup(ChannelGroups.ChannelGroup group) {
        return group != null && TextUtils.equals(group.name, EpgConstants.DEFAULT_GROUP);
    }

    public static boolean isRecentGroup(ChannelGroups.ChannelGroup group) {
        return group != null && TextUtils.equals(group.name, EpgConstants.LIVE_GROUP);
    }

    private GroupTypes() {
    }
}
