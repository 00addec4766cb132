/*
 * Maps the Creatives element, collecting each Creative child into an implicit list.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Creatives")
public class Creatives {

    @XStreamImplicit
    private List<Creative> Creative;

    @Override
    public String toString() {
        return "Creatives{" +
                "Creative=" + Creative +
                '}';
    }

    /**
     * False when no Creative element was parsed, because the implicit list then stays null rather
     * than empty.
     */
    public boolean check(){
        return null != Creative && !Creative.isEmpty();
    }


    public List<Creative> getCreative() {
        return Creative;
    }

}
