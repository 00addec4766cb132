package jc;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab's data: every row of the channel list in order (the recent, favourite and playlist
 * sections, dividers, genre headers and channels) and the groups that the group list shows.
 */
public class ChannelGroups {
    public List<ChannelItem> channels = new ArrayList<>();
    public List<ChannelGroup> groups = new ArrayList<>();
    public List<ChannelItem> recentItems;
    public List<ChannelItem> favoriteItems;
    public List<ChannelItem> sectionItems;
    /** The rows a partial load has brought new data for. */
    public List<ChannelItem> changedItems;

    public int favoriteSectionSize() {
        return favoriteItems != null ? favoriteItems.size() : 0;
    }

    public boolean hasFavorites() {
        return favoriteItems != null && !favoriteItems.isEmpty();
    }

    /** Empties the favourite section after its last channel and header left the rows. */
    public void clearFavorites() {
        if (favoriteItems != null) {
            favoriteItems.clear();
        }
    }

    public static class ChannelGroup {
        public String name;
        public String icon;
        public int type;
        public ArrayList<ChannelItem> channels = new ArrayList<>();

        public void addItem(ChannelItem item) {
            channels.add(item);
        }
    }
}
