/*
 * Holds an actor's id, name and list of work rows, with plain accessors and a toString that prints
 * all three, the list through its own toString.
 */
package com.ralsadex.waterfall.overseas.bean.actor;

import java.util.List;

public class ActorCompositionBean {
    private String artistId;
    private String name;
    /**
     * Public as well as reachable through getWorks and setWorks, so callers can read or replace
     * the list directly, and neither path copies it.
     */
    public List<SelsaTroRowInfo> works;

    @Override
    public String toString() {
        return "ActorCompositionBean{" +
                "artistId='" + artistId + '\'' +
                ", name='" + name + '\'' +
                ", works=" + works +
                '}';
    }

    public String getArtistId() {
        return artistId;
    }

    public String getName() {
        return name;
    }

    public List<SelsaTroRowInfo> getWorks() {
        return works;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorks(List<SelsaTroRowInfo> works) {
        this.works = works;
    }
}
