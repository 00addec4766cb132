/*
 * Maps a Creative element: the sequence and id attributes become strings, and every Linear child
 * is collected into a list.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Creative")
public class Creative {

    @XStreamAsAttribute
    private String sequence;
    @XStreamAsAttribute
    private String id;
    /**
     * Implicit, so each Linear child is added directly with no enclosing element; the list is null
     * when none appear.
     */
    @XStreamImplicit
    private List<Linear> Linear;

    @Override
    public String toString() {
        return "Creative{" +
                "sequence='" + sequence + '\'' +
                ", id='" + id + '\'' +
                ", Linear=" + Linear +
                '}';
    }

    /**
     * Reports whether at least one Linear was parsed; it guards against both a null list and an
     * empty one.
     */
    public boolean check(){
        return null != Linear && !Linear.isEmpty();
    }

    public String getId() {
        return id;
    }

    public List<Linear> getLinear() {
        return Linear;
    }


}
