/*
 * Describes one search hit: title, description, category, level, year and duration as strings, an
 * actor list, a live flag, a video id and a nested set of poster strings. Every member is a plain
 * field with a getter and setter, and nothing is validated or derived, so null or empty values
 * pass straight through to callers.
 */
package com.ralsadex.waterfall.overseas.bean.gtvsearch;

import java.util.List;

public class GTVSearchData {
    public List<String> actors;
    public String category;
    /**
     * May be null, in which case getDefaultPoster returns null and callers must check it before
     * reading any poster string.
     */
    public Defaultposter defaultPoster;
    public String description;
    /**
     * Duration and year stay raw strings, so no numeric parsing or range check happens in this
     * class.
     */
    public String duration;
    public boolean isLive;
    public String level;
    public String title;
    public String videoId;
    public String year;

    /**
     * Non-static inner class, so Java code that builds one needs an enclosing GTVSearchData
     * instance, as in outer.new Defaultposter(). It holds horizontal, square and vertical poster
     * variants as strings.
     */
    public class Defaultposter {
        public String horizontalPoster;
        public String squarePoster;
        public String verticalPoster;

        public String getHorizontalPoster() {
            return horizontalPoster;
        }

        public String getSquarePoster() {
            return squarePoster;
        }

        public String getVerticalPoster() {
            return verticalPoster;
        }

        public void setHorizontalPoster(String horizontalPoster) {
            this.horizontalPoster = horizontalPoster;
        }

        public void setSquarePoster(String squarePoster) {
            this.squarePoster = squarePoster;
        }

        public void setVerticalPoster(String verticalPoster) {
            this.verticalPoster = verticalPoster;
        }
    }

    public List<String> getActors() {
        return actors;
    }

    public String getCategory() {
        return category;
    }

    public Defaultposter getDefaultPoster() {
        return defaultPoster;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getYear() {
        return year;
    }

    /**
     * The field is isLive, the getter is isLive() and the setter is setLive(boolean), so the
     * accessor names do not all mirror the field name.
     */
    public boolean isLive() {
        return isLive;
    }

    public void setActors(List<String> actors) {
        this.actors = actors;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDefaultPoster(Defaultposter defaultPoster) {
        this.defaultPoster = defaultPoster;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
