/*
 * Holds one media entry for the waterfall pages, the live tab and the player, and carries it
 * between Android components as a Parcelable. Instances come from four places: the empty
 * constructor, create with a dozen display fields, copy or clone, or the Parcel constructor that
 * CREATOR calls. writeToParcel and the Parcel constructor must keep the same field order, because
 * a Parcel stores values without field names. equals compares only some display fields, so two
 * entries with different titles or keys can still be equal.
 */
package com.ralsadex.waterfall.overseas.main.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.player.core.VideoItem;

public class WaterfallMedia implements Parcelable, Cloneable {
    public String mediaKey;
    /* title */
    public String title;

    public String cover;

    public VideoItem videoItem;

    /* 子标题 */
    public String subtitle;

    /* 描述 */
    public String description;

    public int type;

    /* 媒体分类 */
    public String category;

    public String[] tags;

    public String playUrl;

    public String trailerUrl;
    public String thumbnail;
    public String poster;
    public String backdrop;
    public String genre;
    public String rating;
    public String releaseDate;
    public long createTime;
    public long updateTime;
    public int position;
    public String language;
    public String region;
    public String country;

    public String extra;

    /** Live channel fields, set when the media is a channel of the live tab. */
    public String channelId;
    public String videoId;
    public String mediaId;
    public String groupName;
    public String tag;
    public String channelName;
    public String classificationName;

    public String sourceName;
    public String sourceUrl;

    /** Where the media was picked on the home page, its level, genres and logo (for the player). */
    public int level;
    public String[] genres;
    public String tabName;
    public String tabId;
    public String columnId;
    public String columnName;
    public String logo;

    /** Report fields of the play page. */
    public String source;
    public String year;
    public int clickSource;
    public String episodeId;
    public String pageTemplate;
    public String pageList;
    public String showTypeId;
    public int rowIndex;
    public String pageName;

    /**
     * Marks the entry as chosen in a list. It starts false, is not part of equals, and survives
     * parcelling as a single byte.
     */
    public boolean selected = false;


    public WaterfallMedia() {

    }

    /**
     * Sets only the twelve given fields. description, tags, trailerUrl and all channel, home-page
     * and report fields stay null or 0 until the caller assigns them.
     */
    public static WaterfallMedia create(String mediaKey, String title, String cover, VideoItem videoItem, int type, String subtitle, String category, String playUrl, String genre, String rating, String releaseDate, int position) {
        WaterfallMedia media = new WaterfallMedia();
        media.cover = cover;
        media.title = title;
        media.type = type;
        media.videoItem = videoItem;
        media.category = category;
        media.mediaKey = mediaKey;
        media.subtitle = subtitle;
        media.playUrl = playUrl;
        media.genre = genre;
        media.rating = rating;
        media.releaseDate = releaseDate;
        media.position = position;
        return media;
    }

    /**
     * Makes a shallow copy through Object.clone. Strings are immutable, so sharing them is
     * harmless, but tags, genres and videoItem are the same objects in both copies. Changing an
     * element of tags in one copy shows in the other.
     */
    @NonNull
    public final WaterfallMedia copy() {
        WaterfallMedia newMedia;
        try {
            newMedia = (WaterfallMedia) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            newMedia = new WaterfallMedia();
        }
        return newMedia;
    }

    /**
     * Works like copy, including the shared arrays and videoItem, but returns Object, so callers
     * have to cast the result.
     */
    @Override
    @NonNull
    public final Object clone() {
        WaterfallMedia newMedia;
        try {
            newMedia = (WaterfallMedia) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            newMedia = new WaterfallMedia();
        }
        return newMedia;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Uses exact class comparison, so an instance of a subclass never equals a plain
        // WaterfallMedia, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        WaterfallMedia that = (WaterfallMedia) o;
        // TextUtils.equals treats two nulls as equal and treats null and "" as different. For
        // example, two entries with the same cover, subtitle and other compared strings, both at
        // position 3 but with different mediaKey or title, are equal. Changing one entry's
        // position to 4 makes them unequal.
        return type == that.type
        &&
        TextUtils.equals(this.cover, that.cover)
        &&
        TextUtils.equals(this.subtitle, that.subtitle)
        &&
        TextUtils.equals(description, that.description)
        &&
        TextUtils.equals(category, that.category)
        &&
        TextUtils.equals(playUrl, that.playUrl)
        &&
        TextUtils.equals(rating, that.rating)
        &&
        TextUtils.equals(releaseDate, that.releaseDate)
        &&
        TextUtils.equals(trailerUrl, that.trailerUrl)
        &&
        position == that.position;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mediaKey);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        // writeParcelable records the item's class name before its data, so the reader can
        // recreate the item. A null videoItem is also written and read back as null.
        dest.writeParcelable(this.videoItem, flags);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeInt(this.type);
        dest.writeString(this.category);
        // writeStringArray writes a length of -1 for a null array, and createStringArray turns
        // that back into null, so null tags and genres survive the round trip.
        dest.writeStringArray(this.tags);
        dest.writeString(this.playUrl);
        dest.writeString(this.trailerUrl);
        dest.writeString(this.thumbnail);
        dest.writeString(this.poster);
        dest.writeString(this.backdrop);
        dest.writeString(this.genre);
        dest.writeString(this.rating);
        dest.writeString(this.releaseDate);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.position);
        dest.writeString(this.language);
        dest.writeString(this.region);
        dest.writeString(this.country);
        // Encodes the boolean as 1 or 0. The reader treats only 1 as true.
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeString(this.extra);
        dest.writeString(this.channelId);
        dest.writeString(this.videoId);
        dest.writeString(this.mediaId);
        dest.writeString(this.groupName);
        dest.writeString(this.tag);
        dest.writeString(this.channelName);
        dest.writeString(this.classificationName);
        dest.writeString(this.sourceName);
        dest.writeString(this.sourceUrl);
        dest.writeInt(this.level);
        dest.writeStringArray(this.genres);
        dest.writeString(this.tabName);
        dest.writeString(this.tabId);
        dest.writeString(this.columnId);
        dest.writeString(this.columnName);
        dest.writeString(this.logo);
        dest.writeString(this.source);
        dest.writeString(this.year);
        dest.writeInt(this.clickSource);
        dest.writeString(this.episodeId);
        dest.writeString(this.pageTemplate);
        dest.writeString(this.pageList);
        dest.writeString(this.showTypeId);
        dest.writeInt(this.rowIndex);
        dest.writeString(this.pageName);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with selected and extra followed
     * by the channel, home-page and report fields.
     */
    public WaterfallMedia(Parcel in) {
        // The value read from the parcel further down replaces this reset.
        this.selected = false;
        this.mediaKey = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        // Needs VideoItem's class loader so that Parcel can load the class named in the stream.
        // The default loader may not find app classes.
        this.videoItem = in.readParcelable(VideoItem.class.getClassLoader());
        this.subtitle = in.readString();
        this.description = in.readString();
        this.type = in.readInt();
        this.category = in.readString();
        this.tags = in.createStringArray();
        this.playUrl = in.readString();
        this.trailerUrl = in.readString();
        this.thumbnail = in.readString();
        this.poster = in.readString();
        this.backdrop = in.readString();
        this.genre = in.readString();
        this.rating = in.readString();
        this.releaseDate = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.position = in.readInt();
        this.language = in.readString();
        this.region = in.readString();
        this.country = in.readString();
        this.selected = in.readByte() == 1;
        this.extra = in.readString();
        this.channelId = in.readString();
        this.videoId = in.readString();
        this.mediaId = in.readString();
        this.groupName = in.readString();
        this.tag = in.readString();
        this.channelName = in.readString();
        this.classificationName = in.readString();
        this.sourceName = in.readString();
        this.sourceUrl = in.readString();
        this.level = in.readInt();
        this.genres = in.createStringArray();
        this.tabName = in.readString();
        this.tabId = in.readString();
        this.columnId = in.readString();
        this.columnName = in.readString();
        this.logo = in.readString();
        this.source = in.readString();
        this.year = in.readString();
        this.clickSource = in.readInt();
        this.episodeId = in.readString();
        this.pageTemplate = in.readString();
        this.pageList = in.readString();
        this.showTypeId = in.readString();
        this.rowIndex = in.readInt();
        this.pageName = in.readString();
    }


    /**
     * Android looks up this static field by the name CREATOR to rebuild instances. newArray is
     * used when a whole array of entries is read back.
     */
    public static final Parcelable.Creator<WaterfallMedia> CREATOR = new Parcelable.Creator<WaterfallMedia>() {
        @Override
        public final WaterfallMedia createFromParcel(Parcel source) {
            return new WaterfallMedia(source);
        }

        @Override
        public final WaterfallMedia[] newArray(int size) {
            return new WaterfallMedia[size];
        }
    };

}
