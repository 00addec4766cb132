/*
 * A block that lays its resources side by side as small poster cards, each with its title under
 * the picture. After each bind the cards are sized to share the block's width. A row whose first
 * block is this view lets it report its own exposure: one entry per card.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.widget.block.BlockLayout;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import java.util.List;

public class HorizontalGridBlockView extends BaseBreathBlockView<BlockInfo> {

    private static final int ITEM_SPACING = 16;
    private static final int TITLE_HEIGHT = 40;

    public LinearLayout mGrid;

    public HorizontalGridBlockView(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {
        mGrid = new LinearLayout(context);
        mGrid.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(mGrid);
    }

    @Override
    public void onBind(BlockInfo data) {
        super.onBind(data);
        mGrid.removeAllViews();
        List<BlockResource> resources = data.getResources();
        if (resources != null) {
            for (BlockResource resource : resources) {
                mGrid.addView(createItem(resource));
            }
        }
        post(() -> updateLayout(this));
    }

    private LinearLayout createItem(BlockResource resource) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        ImageView poster = new ImageView(getContext());
        poster.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(getContext()).load(resource.getBackgroundUrl()).placeholder(R.drawable.poster_default).into(poster);
        item.addView(poster);
        TextView title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER);
        if (resource.getTitle() != null && resource.getTitle().length > 0) {
            title.setText(resource.getTitle()[0]);
        }
        item.addView(title);
        return item;
    }

    /**
     * Gives every card an equal share of the block's width, less the spacing between cards, and
     * the poster the block's height less the title strip.
     */
    public static void updateLayout(HorizontalGridBlockView view) {
        BlockInfo info = view.mData;
        int count = view.mGrid.getChildCount();
        if (info == null || count == 0) {
            return;
        }
        int itemWidth = (info.width() - ITEM_SPACING * (count - 1)) / count;
        for (int i = 0; i < count; i++) {
            LinearLayout item = (LinearLayout) view.mGrid.getChildAt(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, info.height());
            lp.leftMargin = i == 0 ? 0 : ITEM_SPACING;
            item.setLayoutParams(lp);
            item.getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams(itemWidth, info.height() - TITLE_HEIGHT));
            item.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(itemWidth, TITLE_HEIGHT));
        }
        view.mGrid.setLayoutParams(new FrameLayout.LayoutParams(info.width(), info.height()));
    }

    /**
     * Sends one exposure report for the block, listing every card's resource.
     */
    public void exposeBlockView() {
        BlockLayout.ExposedBaseInfo base = getExposedBaseInfo();
        if (base == null || mData.getResources() == null) {
            return;
        }
        StringBuilder items = new StringBuilder();
        List<BlockResource> resources = mData.getResources();
        for (int i = 0; i < resources.size(); i++) {
            BlockResource resource = resources.get(i);
            if (i > 0) {
                items.append("|");
            }
            items.append(resource.getColumnBlockId()).append("_").append(resource.getVideoId())
                    .append("_").append(resource.getMediaTitle()).append("_").append(i);
        }
        BIReporter.formatParamsAndReport("3JU0UG4YE7", 20, new String[]{base.tabID, base.tabTitle,
                base.columnsID, base.columnsname, base.columnTitle, base.columnsposition, base.templateid,
                base.tabnote, base.tabname, base.tabindex, items.toString(), "0", "", "",
                base.searchSource ? "search" : "waterfall", getReportStr(), "", "", "", ""});
    }
}
