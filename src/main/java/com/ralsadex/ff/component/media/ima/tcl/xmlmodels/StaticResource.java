/*
 * Maps a StaticResource element: the creativeType attribute and the element text in value. Only
 * toString reads either field.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

@XStreamConverter(value = ToAttributedValueConverter.class, strings = { "value" })
public class StaticResource {


    private String value;
    @XStreamAsAttribute
    private String  creativeType;

    @Override
    public String toString() {
        return "StaticResource{" +
                "creativeType='" + creativeType + '\'' +
                ", value='" + value + '\'' +
                '}';
    }


}
