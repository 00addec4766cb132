package jc;

import android.text.TextUtils;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.ralsadex.waterfall.overseas.live2.EpgConstants;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the live tab's channel list: a channel with its programmes (and the adapter that
 * shows them), or a genre header or divider row (rowType). A channel is the same channel as
 * another when their channel ids match.
 */
public class ChannelItem {
    public String channelId;
    public String videoId;
    public String title;
    public String channelName;
    public String posterUrl;
    public String sourceId;
    public String sourceName;
    public String category;
    public String categoryId;
    public String typeName;
    public String reportStr;
    /** 1 when the channel plays through a deep link, else through a URL. */
    public int liveType;
    public String name;
    public String channelUuid;
    public String epgId;
    public String deepLinkType;
    public int jumpType;
    public String jumpParams;
    public String thirdId;
    public int level;
    /** The home mode ("standard", "kids") a favourite was made in. */
    public String fromMode;
    public String groupName;
    /** Header fallbacks when no programme gives them, and the channel's stream. */
    public String ratingIcon;
    public String classification;
    public String description;
    public String videoUrl;
    public ChannelGroups.ChannelGroup group;
    public String tag;
    public int genreId;
    /** 1 a channel, 2 a genre or section header, 3 the slot closing the recent section. */
    public int rowType;
    /** 2 for a channel that the player's playlist takes. */
    public int kind;
    public String rowTypeName;
    public int playType;
    public boolean favorite;
    public WaterfallMedia media;
    public ArrayObjectAdapter adapter;
    public List<ProgramInfo> programs = new ArrayList<>();
    public List<ProgramInfo> originalPrograms;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean hasPrograms() {
        return programs != null && !programs.isEmpty();
    }

    /** Header, divider and slot rows are not channels that can be chosen. */
    public boolean isHidden() {
        return rowType != 1;
    }

    /** A copy of the channel in the recent section. */
    public boolean isRecent() {
        return TextUtils.equals(tag, EpgConstants.TAG_RECENT);
    }

    public boolean isSameChannel(ChannelItem other) {
        return other != null && TextUtils.equals(channelId, other.channelId);
    }
}
