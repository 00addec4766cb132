/*
 * Holds the filter rows of one classification; each row is a FilterRowItem that may be missing
 * from the data. init gives each present row a head label. buildFilterRow stamps each present row
 * with its FilterRowItem id constant and returns the rows in a fixed display order, skipping null
 * rows. The two methods are independent, so a caller that needs both heads and ids must call each.
 */
package com.ralsadex.waterfall.overseas.bean.filter;

import java.util.ArrayList;
import java.util.List;

public class FilterData {

    public FilterRowItem source;
    public FilterRowItem category;
    public FilterRowItem genre;
    public FilterRowItem tag;
    public FilterRowItem language;
    public FilterRowItem country;
    public FilterRowItem definition;
    public FilterRowItem pay;
    public FilterRowItem actor;
    public FilterRowItem director;
    public FilterRowItem finish;
    public String name;
    public String id;

    public FilterRowItem getActor() {
        return actor;
    }

    public FilterRowItem getCategory() {
        return category;
    }

    public FilterRowItem getCountry() {
        return country;
    }

    public FilterRowItem getDefinition() {
        return definition;
    }

    public FilterRowItem getDirector() {
        return director;
    }

    public FilterRowItem getFinish() {
        return finish;
    }

    public FilterRowItem getGenre() {
        return genre;
    }

    public String getId() {
        return id;
    }

    public FilterRowItem getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public FilterRowItem getPay() {
        return pay;
    }

    public FilterRowItem getSource() {
        return source;
    }

    public FilterRowItem getTag() {
        return tag;
    }

    /**
     * Worked example: data holding only genre and finish yields [genre with id 4, finish with id
     * 12], and every FilterItem in those rows takes the same id, because setId copies it down. The
     * list is new on each call but holds the same row objects, so a second call repeats the side
     * effects on them.
     */
    public List<FilterRowItem> buildFilterRow() {
        final List<FilterRowItem> rowItems = new ArrayList<FilterRowItem>();
        if (source != null) {
            // The source row gets SOURCE_ID (2); SORTBY_ID is not assigned here.
            source.setId(FilterRowItem.SOURCE_ID);
            rowItems.add(source);
        }
        if (category != null) {
            category.setId(FilterRowItem.CATEGORY_ID);
            rowItems.add(category);
        }
        if (genre != null) {
            genre.setId(FilterRowItem.GENRE_ID);
            rowItems.add(genre);
        }
        if (tag != null) {
            tag.setId(FilterRowItem.TAG_ID);
            rowItems.add(tag);
        }
        if (language != null) {
            language.setId(FilterRowItem.LANGUAGE_ID);
            rowItems.add(language);
        }
        if (country != null) {
            country.setId(FilterRowItem.COUNTRY_ID);
            rowItems.add(country);
        }
        if (definition != null) {
            definition.setId(FilterRowItem.DEFINITION_ID);
            rowItems.add(definition);
        }
        if (actor != null) {
            actor.setId(FilterRowItem.ACTOR_ID);
            rowItems.add(actor);
        }
        if (director != null) {
            director.setId(FilterRowItem.DIRECTOR_ID);
            rowItems.add(director);
        }
        if (pay != null) {
            pay.setId(FilterRowItem.PAY_ID);
            rowItems.add(pay);
        }
        if (finish != null) {
            // Only the finish row is made single-choice here. Both this call and setId loop over
            // the row's current items, so items added later keep the defaults (not single-choice,
            // id 0).
            finish.setSingleChoice(true);
            finish.setId(FilterRowItem.FINISHED_ID);
            rowItems.add(finish);
        }
        return rowItems;
    }

    /**
     * Sets the head string for each present row; the source row gets "sortBy" rather than its
     * field name. Null rows are skipped, and no ids or choice modes are assigned here.
     */
    public void init() {
        if (source != null) {
            source.setHead("sortBy");
        }

        if (category != null) {
            category.setHead("category");
        }

        if (tag != null) {
            tag.setHead("tag");
        }

        if (genre != null) {
            genre.setHead("genre");
        }

        if (language != null) {
            language.setHead("language");
        }

        if (country != null) {
            country.setHead("country");
        }

        if (definition != null) {
            definition.setHead("definition");
        }

        if (actor != null) {
            actor.setHead("actor");
        }

        if (director != null) {
            director.setHead("director");
        }

        if (pay != null) {
            pay.setHead("pay");
        }
        if (finish != null) {
            finish.setHead("finish");
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FilterData{");
        sb.append("name='").append(name).append('\'');
        sb.append(", source=").append(source);
        sb.append(", category=").append(category);
        sb.append(", genre=").append(genre);
        sb.append(", language=").append(language);
        sb.append(", country=").append(country);
        sb.append('}');
        return sb.toString();
    }
}
