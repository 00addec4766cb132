/*
 * Passes a ChannelItem only when its channelId is absent from the excluded list, so a filter using
 * it drops the channels whose ids are listed.
 */
package epg.live.tasks;

import jc.ChannelItem;

import java.util.List;
import java.util.function.Predicate;

public final class NotInListPredicate implements Predicate {
    public final List excludedIds;

    public NotInListPredicate(List excludedIds) {
        this.excludedIds = excludedIds;
    }

    @Override
    public final boolean test(Object t) {
        return !excludedIds.contains(((ChannelItem) t).channelId);
    }
}
