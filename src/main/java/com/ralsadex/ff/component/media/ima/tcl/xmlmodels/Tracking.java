/*
 * Maps a Tracking element: the event and offset attributes, plus its text in value.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

@XStreamConverter(value = ToAttributedValueConverter.class, strings = { "value" })
public class Tracking {
    @XStreamAsAttribute
    private String event;
    @XStreamAsAttribute
    private String offset;
    // Public and reachable only directly; offset has no accessor at all.
    public String  value;

    @Override
    public String toString() {
        return "Tracking{" +
                "value='" + value + '\'' +
                ", event='" + event + '\'' +
                ", offset='" + offset + '\'' +
                '}';
    }

    // Returns the event attribute as written, or null when it is absent.
    public String getEvent() {
        return event;
    }
}
