/*
 * Maps a MediaFile element. type, delivery, bitrate, height and width come from attributes, and
 * the element text becomes value. Every value stays a string as read, with null for an absent
 * attribute, so callers must parse numbers themselves. check reports whether any text was present.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import android.text.TextUtils;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * value is named as the text field; every other field is also marked as an attribute.
 */
@XStreamConverter(value = ToAttributedValueConverter.class, strings = {"value"})
public class MediaFile {

    @XStreamAsAttribute
    private String type;
    @XStreamAsAttribute
    private String delivery;
    @XStreamAsAttribute
    private String bitrate;
    @XStreamAsAttribute
    private String height;
    @XStreamAsAttribute
    private String width;

    // Public, so it can be changed directly as well as read through getValue.
    public String value;

    @Override
    public String toString() {
        return "MediaFile{" +
                "value='" + value + '\'' +
                ", bitrate='" + bitrate + '\'' +
                ", height='" + height + '\'' +
                ", width='" + width + '\'' +
                ", delivery='" + delivery + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    // TextUtils.isEmpty treats both null and the empty string as missing, so a MediaFile with
    // attributes but no text fails the check.
    public boolean check() {
        return !TextUtils.isEmpty(value);
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getHeight() {
        return height;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getWidth() {
        return width;
    }
}
