/*
 * One season of a series in the episode picker: its number, title, whether it holds the episode
 * being watched, and its episodes.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;
import java.util.List;

public class SingleSeason implements Serializable {
    private static final long serialVersionUID = 1L;
    private int number;
    private String title;
    private boolean selected;
    private List<SingleEpisode> episodes;

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public List<SingleEpisode> getEpisodes() {
        return episodes;
    }
}
