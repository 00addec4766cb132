/*
 * Wraps a title's subtitle descriptions for the player ("classifications_list" extra).
 */
package com.ralsadex.waterfall.overseas.bean;

import java.io.Serializable;
import java.util.List;

public class ClassificationsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Classification> classifications;

    public List<Classification> getClassifications() {
        return classifications;
    }

    public void setClassifications(List<Classification> classifications) {
        this.classifications = classifications;
    }
}
