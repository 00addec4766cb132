/*
 * Holds the parts shared by the inline and wrapper ad entries: ad systems, impressions, a
 * Creatives element and error entries. The repeated items are implicit lists, which XStream fills
 * from sibling elements with no enclosing element and leaves null when none appear. addImpressions
 * and addErrors let callers merge further entries into these lists.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

public class BaseAdInfo {

    @XStreamAlias("AdSystem")
    @XStreamImplicit
    private List<AdSystem>   adSystem;
    @XStreamAlias("Impression")
    @XStreamImplicit
    private List<Impression> impressions;
    /**
     * A single Creatives child element, null when absent. The field name matches its type name.
     */
    @XStreamAlias("Creatives")
    private Creatives        Creatives;
    @XStreamAlias("Error")
    @XStreamImplicit
    private List<Error>      errors;

    /**
     * Appends rather than replaces. A null or empty argument changes nothing, and the list is
     * created lazily because parsing leaves it null when there was no Error element.
     */
    public void addErrors(List<Error> errors) {
        if (errors != null && !errors.isEmpty()) {
            if (this.errors == null) {
                this.errors = new ArrayList<>();
            }
            this.errors.addAll(errors);
        }
    }

    /**
     * Same merge rule as addErrors: a null or empty argument is ignored, and the list is created
     * only when something is added.
     */
    public void addImpressions(List<Impression> impressions) {
        if (impressions != null && !impressions.isEmpty()) {
            if (this.impressions == null) {
                this.impressions = new ArrayList<>();
            }
            this.impressions.addAll(impressions);
        }
    }

    @Override
    public String toString() {
        // Prints only the errors, not the other fields.
        return "Base{" +
                " Error='" + errors + '\'' +
                '}';
    }

    public List<AdSystem> getAdSystem() {
        return adSystem;
    }

    public Creatives getCreatives() {
        return Creatives;
    }

    public List<Error> getError() {
        return errors;
    }

    public List<Impression> getImpression() {
        return impressions;
    }
}
