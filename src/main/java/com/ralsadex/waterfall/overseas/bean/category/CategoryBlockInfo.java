/*
 * Represents one block of a category page, adding name, title, cover image and two flag strings to
 * the inherited BlockInfo data, plus transient selection state that Java serialization skips.
 * initResource pushes the block's placement (column, tab and block ids, indices and titles) down
 * into each of its BlockResource children. CategoryColumn.setup fills that placement on the block
 * and may append a view-more resource before calling initResource, so the copied values are
 * current.
 */
package com.ralsadex.waterfall.overseas.bean.category;

import com.ralsadex.ff.component.utils.common.TrackUtils;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

import java.util.List;

public class CategoryBlockInfo extends BlockInfo {

    private static final long serialVersionUID = 8031408866690450638L;
    private String isSingleSeries;
    /**
     * Only the exact string "1" makes CategoryColumn.setup append a view-more resource to this
     * block; null or any other text does not.
     */
    private String mediaOverflow;
    private String name;
    private String specialCoverImage;
    private String title;

    private transient int categoryTabIndex;
    private transient boolean isSelected;

    public String getIsSingleSeries() {
        return isSingleSeries;
    }

    public String getMediaOverflow() {
        return mediaOverflow;
    }

    public String getName() {
        return name;
    }

    public String getSpecialCoverImage() {
        return specialCoverImage;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void initResource(int parentColumnType) {
        List<BlockResource> resources = getResources();
        if (resources == null || resources.isEmpty()) {
            return;
        }
        for (int i = 0; i < resources.size(); i++) {
            BlockResource blockResource = resources.get(i);
            blockResource.setColumnName(getColumnName());
            blockResource.setTabName(getTabName());
            blockResource.setColumnId(getColumnId());
            blockResource.setColumnIndex(getColumnIndex());
            blockResource.setColumnBlockId(getBlockId());
            blockResource.setParentColumnType(parentColumnType);
            blockResource.setTabIndex(getTabIndex());
            blockResource.setTabId(getTabId());
            blockResource.setTabTitle(getTabTitle());
            blockResource.setColumnTitle(getColumnTitle());
            // view-more entries (212 / 213) keep their own UI type
            if (blockResource.getUiType() != 212
                    && blockResource.getUiType() != 213) {
                blockResource.setContentSource("1");
                blockResource.setUiType(210);
            }
            // Focus play is turned on only when the block's flag equals 1.
            blockResource.setSupportFocusPlay(getIsSupportFocus() == 1);
            blockResource.setLaunchFullScreen(isLaunchFullScreen());
            // Every resource, view-more entries included, gets this same size, replacing the size
            // createMoreResource gave them.
            blockResource.setWidth(TrackUtils.getApp().getResources().getDimensionPixelSize(R.dimen.value_392));
            blockResource.setHeight(TrackUtils.getApp().getResources().getDimensionPixelSize(R.dimen.value_219));
            blockResource.setParentColumnType(parentColumnType);
            blockResource.setSubColumnTabId(getBlockId());
            // The index is the list position: with three resources plus a view-more entry, that
            // entry gets 3, replacing the 10 it was created with.
            blockResource.setIndex(i);

            blockResource.setSubColumnTabName(getName());
            blockResource.setSubColumnTabIndex(getIndex());
        }
    }

}
