/*
 * Adapts a lane item view for category rows: it drops two rounded corners and the video preview,
 * and changes behaviour for items whose UI type is 212 or 213. startPlayVODMediaByMediaDetail
 * routes clicks. Type 212 opens a subject page built from the block's column fields, and type 213
 * or level "3" opens the media detail page through openMediaDetail. Anything else falls back to
 * the parent lane behaviour. getClickSource and getDiskStrategy read the bound data from
 * getData(), not the clicked resource.
 */
package com.ralsadex.waterfall.overseas.ui.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.subject.SubjectActivity;
import com.ralsadex.waterfall.overseas.ui.subject.SubjectExtra;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeNoTitleView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CategoryRowItemView extends LaneTypeNoTitleView {
    public CategoryRowItemView(@NonNull Context context) {
        super(context);
    }

    public CategoryRowItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isNeedLeftBottomCorner() {
        return false;
    }

    @Override
    public final boolean isNeedRightTopCorner() {
        return false;
    }

    @Override
    public final void initVideoPreview() {
        // no video preview
    }

    @Override
    public int getClickSource() {
        // Null data, or any UI type other than 213, keeps the parent's click source. For 213, the
        // value 15 is also what openMediaDetail passes on, since it calls this method.
        if(getData()!=null && getData().getUiType() == 213) {
            return 15;
        }
        return super.getClickSource();
    }

    @Override
    public DiskCacheStrategy getDiskStrategy() {
        if (getData() != null) {
            int uiType = getData().getUiType();
            // Both special UI types share the disk strategy NONE. Null data or any other type falls
            // through to the parent.
            if (uiType == 213 || uiType == 212) {
                return DiskCacheStrategy.NONE;
            }

        }
        return super.getDiskStrategy();
    }

    // 重写点击事件,处理VOD栏目跳转中间页
    @Override
    public final void startPlayVODMediaByMediaDetail(BlockResource blockResource) {
        if (blockResource != null) {
            // UI type is tested before level, so a 212 item whose level is "3" still opens the
            // subject page. A null blockResource does nothing at all.
            if (blockResource.getUiType() == 212) {
                // 专辑跳转
                SubjectExtra subjectExtra = new SubjectExtra();
                // The column id fills both the resource id and the columns id. The column block id
                // fills both the block id and the subject entry id.
                subjectExtra.setResourceId(String.valueOf(blockResource.getColumnId()));
                subjectExtra.setBlockId(String.valueOf(blockResource.getColumnBlockId()));
                subjectExtra.setTabId(String.valueOf(blockResource.getTabId()));
                subjectExtra.setTabName(blockResource.getTabName());
                subjectExtra.setColumnsId(String.valueOf(blockResource.getColumnId()));
                subjectExtra.setColumnsName(blockResource.getColumnName());
                subjectExtra.setSubjectEntryId(String.valueOf(blockResource.getColumnBlockId()));
                subjectExtra.setSubjectEntryName(blockResource.getResourceBlockSpecialName());
                subjectExtra.setLaunchFullScreen(blockResource.isLaunchFullScreen());

                SubjectActivity.start(getContext(), subjectExtra);
            } else if (blockResource.getUiType() == 213) {
                openMediaDetail(blockResource);
            } else if (TextUtils.equals(blockResource.getLevel(), "3")) {
                openMediaDetail(blockResource);
            } else {
                super.startPlayVODMediaByMediaDetail(blockResource);
            }
        }
    }

    public final void openMediaDetail(BlockResource blockResource) {
        // Passes the resource's own ids, names and image data, with tab, column, root level and
        // indexes turned into strings. The click-source argument works out to getClickSource() in
        // every case, so for bound data of type 213 it is 15.
        MediaDetailActivity.startMediaDetail(getContext(),
                blockResource.getRootId(),
                false,
                blockResource.isFromSearch(),
                blockResource.getBackgroundUrl(),
                blockResource.getFocusPosterUrl(),
                blockResource.getWidth(),
                blockResource.getHeight(),
                String.valueOf(blockResource.getRootLevel()),
                blockResource.getId(), blockResource.getLicenceId(),
                blockResource.getLicenceName(),
                String.valueOf(blockResource.getTabId()),
                blockResource.getTabName(),
                String.valueOf(blockResource.getColumnId()),
                blockResource.getColumnName(),
                getClickSource() != 1 ? getClickSource() : 1,
                String.valueOf(blockResource.getColumnId()),
                blockResource.getTabTitle(),
                blockResource.getColumnTitle(),
                blockResource.getContentSource(),
                blockResource.getSubjectId(),
                blockResource.getSubjectName(),
                blockResource.getVideoPackageId(),
                String.valueOf(blockResource.getTabIndex()),
                String.valueOf(blockResource.getColumnIndex()),
                blockResource.isLaunchFullScreen(),
                null,
                blockResource.getEpisodeNum(),
                blockResource.getSeasonNum());
    }
}
