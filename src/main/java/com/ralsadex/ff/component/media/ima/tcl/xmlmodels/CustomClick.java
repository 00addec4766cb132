/*
 * Maps a CustomClick element whose text becomes value through ToAttributedValueConverter. The
 * field is public and can also be reached through the getter and setter.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

@XStreamConverter(value = ToAttributedValueConverter.class, strings = { "value" })
public class CustomClick {

    public String value;

    @Override
    public String toString() {
        return "CustomClick{" +
                "value='" + value + '\'' +
                '}';
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
