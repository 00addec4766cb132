/*
 * The subject (special topic) a home resource points to; its cover replaces the poster.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;

public class SubjectInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String specialCover;

    public String getSpecialCover() {
        return specialCover;
    }
}
