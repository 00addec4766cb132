/*
 * An actor or director of a title as the detail lists them: the artist id (for the actor page)
 * and the name.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;

public class SimpleActor implements Serializable {
    private static final long serialVersionUID = 1L;
    private String artistId;
    private String name;

    public String getArtistId() {
        return artistId;
    }

    public String getName() {
        return name;
    }
}
