package epgdata;

import java.util.function.Predicate;

import jc.ChannelItem;

/** Matches the rows of the same channel as the given one. */
public final class SameChannelFilter implements Predicate<ChannelItem> {
    public final ChannelItem channel;

    public SameChannelFilter(ChannelItem channel) {
        this.channel = channel;
    }

    @Override
    public boolean test(ChannelItem item) {
        return channel.isSameChannel(item);
    }
}
