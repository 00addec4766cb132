/*
 * Maps an AdSystem element through ToAttributedValueConverter: the version attribute fills version
 * and the element text fills value.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * The strings entry names the field that receives the element text, so renaming value also
 * requires changing it here.
 */
@XStreamConverter(value = ToAttributedValueConverter.class,strings = {"value"})
public class AdSystem {

    @XStreamAsAttribute
    private String  version;
    private String  value;
    @Override
    public String toString() {
        return "AdSystem{" +
                "version='" + version + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
