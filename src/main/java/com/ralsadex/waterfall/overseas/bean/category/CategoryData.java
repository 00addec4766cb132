/*
 * Wraps a response whose "data" field is one CategoryColumn and offers shortcuts into it; every
 * accessor returns null, and setup does nothing, when data is absent.
 */
package com.ralsadex.waterfall.overseas.bean.category;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

import java.util.List;

public class CategoryData extends BaseResponse {
    private static final long serialVersionUID = -6166034660096499288L;
    @SerializedName("data")
    private CategoryColumn data;

    public CategoryColumn getData() {
        return data;
    }

    public String getBlockImage() {
        CategoryColumn column = getData();
        if (column != null) {
            return column.getSpecialCoverImage();
        }
        return null;
    }

    public List<BlockResource> getTabMediaDataAt(int pos) {
        CategoryColumn column = getData();
        if (column == null) {
            return null;
        }
        List<CategoryBlockInfo> blocks = column.getBlocks();
        // Example: with 3 blocks, pos 2 returns the last block's resources and pos 3 returns null;
        // pos must not be negative, since List.get rejects it.
        if (blocks == null || blocks.size() <= pos) {
            return null;
        }
        return blocks.get(pos).getResources();
    }

    /**
     * The column's blocks serve as tabs, so a tab position passed to getTabMediaDataAt is a block
     * index.
     */
    public List<CategoryBlockInfo> getTabs() {
        CategoryColumn column = getData();
        if (column != null) {
            return column.getBlocks();
        }
        return null;
    }

    @Override
    public String toString() {
        return "CategoryData{" +
                "data=" + data +
                '}';
    }

    public void setup(int parentType, int columnIndex, String columnName, String columnTitle,
            int tabIndex, int tabId, String tabName) {
        if (getData() == null) {
            return;
        }
        getData().setup(parentType, columnIndex, columnName, columnTitle, tabIndex, tabId, tabName);
    }
}
