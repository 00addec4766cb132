/*
 * One filter row: a name, a head label, and a list of FilterItem options read from the "datas"
 * JSON key. Setting the row id pushes that id onto every current item, and setSingleChoice does
 * the same for the choice mode, so both must be called after the items are in place.
 */
package com.ralsadex.waterfall.overseas.bean.filter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilterRowItem {

    /**
     * Row id constants from 1 to 12, assigned by FilterData.buildFilterRow, which does not use
     * SORTBY_ID.
     */
    public static final int SORTBY_ID = 1;
    public static final int SOURCE_ID = 2;
    public static final int CATEGORY_ID = 3;
    public static final int GENRE_ID = 4;
    public static final int DEFINITION_ID = 5;
    public static final int PAY_ID = 6;
    public static final int ACTOR_ID = 7;
    public static final int DIRECTOR_ID = 8;
    public static final int LANGUAGE_ID = 9;
    public static final int TAG_ID = 10;
    public static final int COUNTRY_ID = 11;
    public static final int FINISHED_ID = 12;

    public String name;
    public String head;

    /**
     * 0 means no id has been assigned yet.
     */
    public int id = 0;

    @SerializedName("datas")
    public List<FilterItem> filterItems = new ArrayList<>();

    private void generateSubItemId() {
        if (filterItems != null)
            for (FilterItem item : filterItems) {
                item.setId(id);
            }
    }

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    public String getHead() {
        return head;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Replacing the list does not reapply the id or the single-choice flag, so call setId and
     * setSingleChoice again after setting new items.
     */
    public void setFilterItems(List<FilterItem> filterItems) {
        this.filterItems = filterItems;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setId(int id) {
        this.id = id;
        generateSubItemId();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSingleChoice(boolean singleChoice) {
        if (filterItems != null)
            for (FilterItem item : filterItems) {
                item.setSingleChoice(singleChoice);
            }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FilterRowItem{");
        sb.append("name='").append(name).append('\'');
        sb.append(", filterItems=").append(filterItems);
        sb.append('}');
        return sb.toString();
    }
}
