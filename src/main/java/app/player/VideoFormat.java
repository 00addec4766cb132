/*
 * Holds the description of one playable track (dimensions, bitrate, indices, language, label and
 * flags) and renders it as text for logs. The two constructors fill different subsets. The first
 * sets trackType 2 and a trackId. The second sets trackType 3 plus selected, language, label and
 * forced.
 */
package app.player;

import android.support.v4.media.e_2;

import bi.com.tcl.bi.TextAppender;

public final class VideoFormat {
    public int bitrate;
    public int groupIndex;
    public int height;
    public String label;
    public String language;
    public int renderIndex;
    /**
     * Only the second constructor sets selected and forced; the first leaves both false.
     */
    public boolean selected;
    /**
     * The second constructor leaves this null, and the first leaves language and label null.
     */
    public String trackId;
    public int trackIndex;
    public int trackType;
    public int width;
    public boolean forced;

    public VideoFormat(int trackIndex, int width, int height, int groupIndex, int bitrate, int renderIndex, String trackId) {
        this.trackIndex = trackIndex;
        this.height = height;
        this.width = width;
        this.groupIndex = groupIndex;
        this.bitrate = bitrate;
        this.renderIndex = renderIndex;
        this.trackType = 2;
        this.trackId = trackId;
    }

    public VideoFormat(int trackIndex, int width, int height, int groupIndex, int bitrate, int renderIndex, boolean selected, String language, String label, boolean forced) {
        this.trackIndex = trackIndex;
        this.height = height;
        this.width = width;
        this.groupIndex = groupIndex;
        this.bitrate = bitrate;
        this.renderIndex = renderIndex;
        this.selected = selected;
        this.language = language;
        this.trackType = 3;
        this.label = label;
        this.forced = forced;
    }

    @Override
    public final String toString() {
        // Prints every field except selected; fields the chosen constructor did not set appear as
        // null, 0 or false.
        StringBuilder builder = e_2.a("VideoFormat{trackId=");
        builder.append(this.trackId);
        builder.append(", trackIndex=");
        builder.append(this.trackIndex);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", groupIndex=");
        builder.append(this.groupIndex);
        builder.append(", bitrate=");
        builder.append(this.bitrate);
        builder.append(", renderIndex=");
        builder.append(this.renderIndex);
        builder.append(", language='");
        TextAppender.append(builder, this.language, '\'', ", trackType=");
        builder.append(this.trackType);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", forced=");
        builder.append(this.forced);
        builder.append(", label='");
        return androidx.core.util.a_2.a(builder, this.label, '\'', '}');
    }
}
