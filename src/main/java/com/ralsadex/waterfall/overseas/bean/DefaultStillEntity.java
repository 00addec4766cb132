/*
 * Serializable holder for one horizontal poster string and a list of such strings, with plain
 * getters and setters and no checks; either field may be null.
 */
package com.ralsadex.waterfall.overseas.bean;

import java.io.Serializable;
import java.util.List;

public class DefaultStillEntity implements Serializable {
    public String horizontalPoster;
    public List<String> horizontalPosters;

    public String getHorizontalPoster() {
        return this.horizontalPoster;
    }

    public List<String> getHorizontalPosters() {
        return this.horizontalPosters;
    }

    public void setHorizontalPoster(String horizontalPoster) {
        this.horizontalPoster = horizontalPoster;
    }

    public void setHorizontalPosters(List<String> horizontalPosters) {
        this.horizontalPosters = horizontalPosters;
    }
}
