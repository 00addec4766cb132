/*
 * One subtitle description of a title (the "subtitles" list of a detail or episode).
 */
package com.ralsadex.waterfall.overseas.bean;

import java.io.Serializable;

public class Classification implements Serializable {
    private static final long serialVersionUID = 1L;
    private String description;

    public String getDescription() {
        return description;
    }
}
