/*
 * Maps an Error element whose text becomes value. getValue trims surrounding whitespace such as
 * indentation and returns null when no text was read.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

@XStreamConverter(
    value = ToAttributedValueConverter.class,
    strings = "value")
public class Error {

    /**
     * ToAttributedValueConverter reads every field except value from attributes, so id comes from
     * an id attribute even without XStreamAsAttribute.
     */
    private String id;
    private String value;

    @Override
    public String toString() {
        return "Error{" +
                "id='" + id + '\'' +
                ", value='" + getValue() + '\'' +
                '}';
    }

    public String getValue() {
        if (value != null) {
            return value.trim();
        }
        return null;
    }
}
