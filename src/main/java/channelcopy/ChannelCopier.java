package channelcopy;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

import jc.ChannelItem;

import java.util.ArrayList;

/**
 * Copies a channel row into another row (a favourite or recent copy of the channel): its channel,
 * media and programmes, shown by a new adapter of the given selector. The target keeps its own
 * section (favourite flag, row type name, tag).
 */
public final class ChannelCopier {

    public static void copyTo(ChannelItem target, ChannelItem source, PresenterSelector selector) {
        target.channelId = source.channelId;
        target.videoId = source.videoId;
        target.title = source.title;
        target.channelName = source.channelName;
        target.posterUrl = source.posterUrl;
        target.groupName = source.groupName;
        target.genreId = source.genreId;
        target.playType = source.playType;
        target.rowType = source.rowType;
        target.kind = source.kind;
        target.media = source.media != null ? source.media.copy() : null;
        target.programs = source.programs != null ? new ArrayList<>(source.programs) : new ArrayList<>();
        target.originalPrograms = new ArrayList<>(target.programs);
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(selector);
        adapter.addAll(0, target.programs);
        target.adapter = adapter;
    }

    private ChannelCopier() {
    }
}
