/*
 * Maps an Impression element whose text becomes value, returned unchanged by getValue.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

@XStreamConverter(value = ToAttributedValueConverter.class, strings = { "value" })
public class Impression {



    // ToAttributedValueConverter takes every non-value field from attributes, so id is read from
    // an id attribute.
    private String id;
    private String value;

    @Override
    public String toString() {
        return "Impression{" +
                "id='" + id + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    public String getValue() {
        return value;
    }
}
