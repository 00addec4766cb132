package media;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

/**
 * Turns a watch-history or favourite record into the block resource a library card shows.
 */
public final class BlockResourceFactory {

    private BlockResourceFactory() {
    }

    /**
     * Fields of the same name (ids, level, category ...) are copied through Gson; the card gets
     * the record's name as title and its image as background, the given size, and opens the
     * media detail page (resource type 1). local marks a record kept on the device, history one
     * of the watch history (otherwise a favourite).
     */
    public static BlockResource create(boolean local, boolean history, int width, int height, Gson gson,
                                       VideoData data) {
        BlockResource resource = gson.fromJson(gson.toJson(data), BlockResource.class);
        resource.setTitle(new String[]{data.getVideoName()});
        resource.setBackgroundUrl(data.getVideoImgUrl());
        resource.setLevel(data.getLevel());
        resource.setVideoId(data.getVideoId());
        resource.setWidth(width);
        resource.setHeight(height);
        resource.setResType("1");
        resource.setTabName(history ? "history" : "favorite");
        return resource;
    }
}
