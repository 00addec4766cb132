/*
 * One selectable option in a filter row. Gson fills the display text from "key" and the value from
 * "value", while the selection, single-choice and all-item flags, the group name and the row id
 * are set in code. Equality depends only on filterText, so two options with the same text but
 * different values compare equal.
 */
package com.ralsadex.waterfall.overseas.bean.filter;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FilterItem{

    @SerializedName("key")
    public String filterText;

    @SerializedName("value")
    public String filterValue;

    public String groupName;
    public boolean isSelected;
    /**
     * FilterRowItem.setSingleChoice sets this in bulk; FilterData sets it for the finish row.
     */
    public boolean isSingleChoice;
    public boolean isAllItem;
    /**
     * Copied from the owning FilterRowItem by its setId, so it identifies the row rather than the
     * item; 0 until the row gets an id.
     */
    public int id;


    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two null texts as equal, so items with no key text match each
        // other.
        if (obj instanceof FilterItem) {
            return TextUtils.equals(filterText, ((FilterItem) obj).getFilterText());
        }
        // Any object that is not a FilterItem falls back to identity comparison through
        // Object.equals.
        return super.equals(obj);
    }

    public String getFilterText() {
        return filterText;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isAllItem() {
        return isAllItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSingleChoice() {
        return isSingleChoice;
    }

    public void setAllItem(boolean allItem) {
        isAllItem = allItem;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSingleChoice(boolean singleChoice) {
        isSingleChoice = singleChoice;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FilterItem{");
        sb.append("filterText='").append(filterText).append('\'');
        sb.append(", filterValue='").append(filterValue).append('\'');
        sb.append(", isSelected=").append(isSelected);
        sb.append(", isAllItem=").append(isAllItem);
        sb.append(", id=").append(id);
        sb.append('}');
        return sb.toString();
    }
}
