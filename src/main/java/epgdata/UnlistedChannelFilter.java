package epgdata;

import java.util.List;
import java.util.function.Predicate;

import jc.ChannelItem;

/** Matches the rows whose channel id is not in the given list. */
public final class UnlistedChannelFilter implements Predicate<ChannelItem> {
    public final List<String> channelIds;

    public UnlistedChannelFilter(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    @Override
    public boolean test(ChannelItem item) {
        return !channelIds.contains(item.channelId);
    }
}
