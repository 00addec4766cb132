/*
 * Represents one category column parsed from JSON, mapping the JSON key "specialId" to columnId
 * and holding its list of CategoryBlockInfo blocks. setup walks the blocks in order and stamps
 * each with its position, span and the column and tab context passed in. It then appends a
 * generated view-more resource where the block overflows, and calls the block's initResource so
 * its resources inherit that context. createMoreResource builds the extra entry by copying ids
 * from the block's first resource.
 */
package com.ralsadex.waterfall.overseas.bean.category;

import android.text.TextUtils;

import device.AppConfig;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.ff.component.utils.common.TrackUtils;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

import java.io.Serializable;
import java.util.List;

public class CategoryColumn implements Serializable {
    private static final long serialVersionUID = -8213556221097470228L;
    /**
     * Index set on generated view-more entries; initResource later replaces it with the entry's
     * list position.
     */
    private static final int VIEW_MORE_POS = 10;
    @SerializedName("blocks")
    private List<CategoryBlockInfo> blocks;
    @SerializedName("specialId")
    private int columnId;
    private String name;
    private int publishColumnId;
    private String specialCoverImage;
    private String title;
    private String uiType;
    private boolean isLaunchFullScreen;

    public List<CategoryBlockInfo> getBlocks() {
        return blocks;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getName() {
        return name;
    }

    public int getPublishColumnId() {
        return publishColumnId;
    }

    public String getSpecialCoverImage() {
        return specialCoverImage;
    }

    public String getTitle() {
        return title;
    }

    public String getUiType() {
        return uiType;
    }

    @Override
    public String toString() {
        return "CategoryColumn{" +
                "blocks=" + blocks +
                ", uiType='" + uiType + '\'' +
                ", publishColumnId=" + publishColumnId +
                ", columnId=" + columnId +
                ", name='" + name + '\'' +
                '}';
    }

    public boolean isLaunchFullScreen() {
        return isLaunchFullScreen;
    }

    public void setLaunchFullScreen(boolean isLaunchFullScreen) {
        this.isLaunchFullScreen = isLaunchFullScreen;
    }

    /**
     * blocks must be non-null. Each call appends to the resource lists, so calling it twice adds a
     * second view-more entry to every block whose mediaOverflow is "1".
     */
    public void setup(int parentType, int columnIndex, String columnName, String columnTitle,
            int tabIndex, int tabId, String tabName) {
        for (int blockPos = 0; blockPos < blocks.size(); blockPos++) {
            CategoryBlockInfo blockInfo = blocks.get(blockPos);
            boolean hasMore = TextUtils.equals(blockInfo.getMediaOverflow(), "1");
            boolean isSingleSeries = TextUtils.equals(blockInfo.getIsSingleSeries(), "1");
            blockInfo.setIndex(blockPos);
            blockInfo.initSpan();
            // Names cross over here: columnName becomes the block's tab name and tabName its
            // column name, while columnTitle becomes the tab title and this column's own title
            // becomes the column title.
            blockInfo.setTabName(columnName);
            blockInfo.setTabTitle(columnTitle);
            // Blocks get publishColumnId as their column id, not the columnId parsed from
            // specialId.
            blockInfo.setColumnId(getPublishColumnId());
            blockInfo.setColumnIndex(columnIndex);
            blockInfo.setColumnName(tabName);
            blockInfo.setColumnTitle(getTitle());
            blockInfo.setTabIndex(tabIndex);
            blockInfo.setTabId(tabId);
            blockInfo.setLaunchFullScreen(isLaunchFullScreen);
            // The view-more entry copies ids from the first resource, so a block with no resources
            // gets none even when its mediaOverflow is "1".
            if (hasMore && blockInfo.getResources() != null && !blockInfo.getResources().isEmpty()) {
                blockInfo.getResources().add(
                        createMoreResource(blockInfo.getResources().get(0), isSingleSeries,
                                blockInfo.getTitle()));
            }
            // Runs after the append so the new view-more entry also receives the block's context.
            blockInfo.initResource(parentType);
        }
    }

    /**
     * Builds the trailing view-more card from a template resource. It uses UI type 213 for a
     * single series and 212 otherwise, which initResource keeps. Root id, season, levels and
     * category come from the template, the title is the localized view_more string and the summary
     * is the block title.
     */
    private BlockResource createMoreResource(BlockResource blockResource, boolean isSingleSeries,
            String title) {
        BlockResource moreBlockResource = new BlockResource();
        moreBlockResource.setUiType(isSingleSeries ? 213 : 212);
        moreBlockResource.setBackgroundUrl(
                "android.resource://" + AppConfig.getInstance().packageName + "/drawable/category_view_more");
        moreBlockResource.setTitle(
                new String[]{LauncherApp.getInstance().application.getString(R.string.view_more)});
        moreBlockResource.setSummary(title);
        // The video id is set to the template's root id, not to its own video id.
        moreBlockResource.setVideoId(blockResource.getRootId());
        moreBlockResource.setRootId(blockResource.getRootId());
        moreBlockResource.setSeasonNumber(blockResource.getSeasonNumber());
        moreBlockResource.setEpisodeNumber(-1);
        moreBlockResource.setLevel(String.valueOf(blockResource.getRootLevel()));
        moreBlockResource.setRootLevel(blockResource.getRootLevel());
        moreBlockResource.setCategory(blockResource.getCategory());
        moreBlockResource.setContentSource("2");
        moreBlockResource.setWidth(TrackUtils.getApp().getResources().getDimensionPixelSize(R.dimen.value_304));
        moreBlockResource.setHeight(TrackUtils.getApp().getResources().getDimensionPixelSize(R.dimen.value_170));
        moreBlockResource.setResType("10");
        moreBlockResource.setIndex(VIEW_MORE_POS);
        return moreBlockResource;
    }

}
