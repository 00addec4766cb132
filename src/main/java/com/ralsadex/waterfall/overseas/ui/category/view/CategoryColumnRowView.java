/*
 * Renders one category row: a header frame holding a rounded image, a title and a loading spinner,
 * with the horizontal grid from RowContainerView attached into that frame. setupBeforeAttachGrid
 * must create container before initView and addGridToLayout add views to it. setData binds a
 * ColumnData2, shows the spinner, starts exposure tracking and styles the row title, and
 * clearAdapter undoes that binding. requestFocus and focusSearch route focus between an error
 * view, the grid and the tab view. getCategoryColumnExposeInfo reports which block is shown, based
 * on the selected tab.
 */
package com.ralsadex.waterfall.overseas.ui.category.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.e_2;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;

import com.google.android.gms.internal.ads.RtlCheck;
import com.google.android.gms.internal.ads.kr2;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.category.CategoryBlockInfo;
import com.ralsadex.waterfall.overseas.bean.category.CategoryColumn;
import com.ralsadex.waterfall.overseas.bean.category.CategoryData;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.GradientTextView;
import com.ralsadex.waterfall.overseas.widget.HorizontalTabView;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;

import category.CategoryColumnExposeInfo;

import util.StringBuilderFactory;

import tabs.TabItem;

import row.ColumnData2;
import row.ColumnInfo2;

import id.Logger2;

import java.util.List;

import constants.AnimationConstants;

/**
 * 表示一个行数据的view
 */
public class CategoryColumnRowView extends RowContainerView implements HorizontalTabView.KeyPadListener {

    private static final String TAG = "CategoryColumnRowView";
    public static final int NO_VALUE = 0;
    public ArrayObjectAdapter contentAdapter;
    public ArrayObjectAdapter blockAdapter;
    public HorizontalTabView tabView;
    public TextView titleView;
    public FrameLayout container;
    public ImageView categoryImage;
    public ProgressBar loadingView;
    public CategoryErrorView errorView;
    public String sourceId;
    /**
     * Volatile so the value written on bind and unbind is seen by any thread that reads it.
     */
    public volatile boolean alive;
    public CategoryData categoryData;
    /**
     * Created on the first setData and reused for later binds.
     */
    public kr2 exposeTracker;

    public CategoryColumnRowView(Context context) {
        super(context);
    }

    public CategoryColumnRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor fixes the row width from a dimension with wrapped height; the
        // single-argument constructor sets no layout params here.
        int rowWidth = context.getResources().getDimensionPixelSize(R.dimen.value_1800);
        setLayoutParams(new ViewGroup.LayoutParams(rowWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getExposeDelay() {
        return 1000;
    }

    @Override
    public String getContentSource() {
        return "1";
    }

    @Override
    public final void initView(Context context) {
        // The title is added into container after super.initView, so container must already exist
        // from setupBeforeAttachGrid, or addView throws a NullPointerException.
        super.initView(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        titleView = new TextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.value_320dpi_16sp_px));
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        int titleViewSize = context.getResources().getDimensionPixelSize(R.dimen.value_880);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(titleViewSize,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.value_495));
        layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.value_124);
        // The title sits at the bottom-start corner of the header on one line, with an end
        // ellipsis.
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        container.addView(titleView, layoutParams);
    }

    @Override
    public final boolean onKeyPadMove(View view, boolean vertical) {
        // Marks a selectable item as selected and returns false, leaving the move itself unhandled
        // here.
        if (view instanceof TabItem) {
            ((TabItem) view).setViewSelected(true);
        }
        return false;
    }


    @Override
    public final void addGridToLayout(Context context) {
        MarginLayoutParams gridParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The grid shares the header frame and is offset from the start edge by its own margin.
        gridParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.value_490));
        container.addView(gridView, gridParams);
    }


    @Override
    public final void setupGridView(Context context) {
        super.setupGridView(context);
        gridView.setHorizontalSpacing(context.getResources().getDimensionPixelSize(R.dimen.value_19));
        // Items get a fixed gap, and the window alignment keyline is placed at rowAlignmentOffset
        // with low-edge alignment.
        gridView.setWindowAlignmentOffset(AnimationConstants.rowAlignmentOffset);
        gridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_LOW_EDGE);
    }

    @Override
    public final void setData(Object object) {
        // object must be a non-null ColumnData2, because its info is read below; a null or another
        // type fails there.
        data = object;
        setAlive(true);
        Logger2.debug(TAG, "bind data : " + object + ", view : " + this);
        if (exposeTracker == null) {
            exposeTracker = new kr2(this);
        }
        if (exposeTracker != null) {
            Context context = getContext();
            // The spinner is created once, centered in the header, and shown again on every bind.
            if (loadingView == null) {
                loadingView = new ProgressBar(context);
                loadingView.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_loading_img));
                loadingView.setProgressDrawable(getResources().getDrawable(R.drawable.progress_loading_img));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        AnimationConstants.loadingSize, AnimationConstants.loadingSize);
                layoutParams.gravity = Gravity.CENTER;
                container.addView(loadingView, layoutParams);
            }
            if (loadingView != null) {
                loadingView.setVisibility(VISIBLE);
            }
            // The tracker gets a show event with the bound data and the same RtlCheck.isRtl flag that
            // setupBeforeAttachGrid passes to setSetRtlMode.
            exposeTracker.c("show", (ColumnData2) data, RtlCheck.isRtl(getContext()));
        }
        // Text and size always come from info, while color, padding, typeface and visibility are
        // applied only when the title already has layout params.
        ColumnInfo2 title = ((ColumnData2) object).header;
        GradientTextView textView = getTitle();
        textView.setText(title.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.textSize);
        if (textView.getLayoutParams() != null) {
            textView.getLayoutParams().width = FrameLayout.LayoutParams.WRAP_CONTENT;
            textView.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            textView.setTextColor(title.textColor);
            // Only the left and bottom padding come from info; top and right are zero.
            textView.setPadding(title.paddingLeft, NO_VALUE, NO_VALUE, title.paddingBottom);
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            textView.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void clearAdapter() {
        // Unbinding clears the alive flag, source id, content items, image and title text, while
        // the spinner and expose tracker are kept for the next bind.
        super.clearAdapter();
        Logger2.debug(TAG,
                StringBuilderFactory.create("view unbind : ").append(getData()).append(", view : ").append(this).toString());
        setAlive(false);
        sourceId = null;
        if (contentAdapter != null) {
            contentAdapter.clear();
        }
        if (categoryImage != null) {
            categoryImage.setImageDrawable(null);
        }
        if (titleView != null) {
            titleView.setText("");
        }
    }

    @Override
    public void setupBeforeAttachGrid(Context context) {
        // The header frame has a fixed height, and container has to exist before initView and
        // addGridToLayout add views to it.
        container = new FrameLayout(context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.value_450));
        addView(container, containerParams);
        categoryImage = new ImageView(context);
        categoryImage.setScaleType(ImageView.ScaleType.FIT_XY);
        categoryImage.setClipToOutline(true);
        // Clipping to this outline rounds the image corners; the outline is widened by the corner
        // radius, and its RTL mode follows the flag that also picks the rtl placeholder.
        RoundedOutlineProvider outlineProvider = new RoundedOutlineProvider(AnimationConstants.cornerRadius);
        outlineProvider.setWidthOffset(AnimationConstants.cornerRadius);
        outlineProvider.setSetRtlMode(RtlCheck.isRtl(context));
        categoryImage.setOutlineProvider(outlineProvider);
        MarginLayoutParams imageParams = new LinearLayout.LayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.MATCH_PARENT);
        if (RtlCheck.isRtl(context)) {
            categoryImage.setBackgroundResource(R.drawable.category_place_holder_rtl);
        } else {
            categoryImage.setBackgroundResource(R.drawable.category_place_holder);
        }
        imageParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.value_20));
        container.addView(categoryImage, imageParams);


    }

    @Override
    public final View focusSearch(View v, int direction) {
        View next = super.focusSearch(v, direction);
        // Moving up from a focused grid goes to the attached tab view instead of the default
        // target; if the tab is already focused, detached or missing, the default result stands.
        if (direction == View.FOCUS_UP) {
            Logger2.debug(TAG,
                    StringBuilderFactory.create("focus search , up : ").append(tabView).append(", next view : ").append(next).toString());
            if (getGridView().hasFocus() && tabView != null && !tabView.hasFocus()) {
                if (tabView.getParent() != null) {
                    return tabView;
                }
            }
        }
        return next;
    }

    @Override
    public final void onRowSelected(int selectedPosition) {
        e_2.c("on child selected : ", selectedPosition, TAG);
        // Positions outside 0 to size-1, or a missing block adapter, leave the title unchanged.
        if (blockAdapter != null && blockAdapter.size() > selectedPosition && selectedPosition >= 0) {
            updateEpisodeTitle((BlockResource) blockAdapter.get(selectedPosition));
        }
    }

    @Override
    public CategoryColumnExposeInfo getCategoryColumnExposeInfo() {
        // Without categoryData, the parent's expose info is used.
        if (categoryData != null) {

            CategoryColumnExposeInfo exposeInfo = new CategoryColumnExposeInfo();
            exposeInfo.tabIndex = NO_VALUE;
            List<CategoryBlockInfo> blocks = categoryData.getTabs();
            // With no tabs or no tab view, the first block of the column data is reported at tab
            // index 0 and named by getName; if that block is also missing, only tabIndex 0 is set.
            if (blocks == null || tabView == null || blocks.isEmpty()) {
                CategoryColumn data = categoryData.getData();
                if (data != null && data.getBlocks() != null && !data.getBlocks().isEmpty()) {
                    CategoryBlockInfo blockInfo = data.getBlocks().get(NO_VALUE);
                    if (blockInfo != null) {
                        exposeInfo.blockName = blockInfo.getName();
                        exposeInfo.blockId = blockInfo.getBlockId();
                    }
                }
                return exposeInfo;
            }
            // Otherwise the selected tab index is reported and the block name comes from getTitle.
            // With 3 tabs, selection 1 reports tabs[1], selection 5 reports index 5 with no block,
            // and -1 leaves index 0.
            int selectedIndex = tabView.getSelectedPosition();
            if (selectedIndex >= NO_VALUE) {
                exposeInfo.tabIndex = selectedIndex;
                if (selectedIndex < blocks.size()) {
                    CategoryBlockInfo blockInfo = blocks.get(selectedIndex);
                    if (blockInfo != null) {
                        exposeInfo.blockName = blockInfo.getTitle();
                        exposeInfo.blockId = blockInfo.getBlockId();
                    }
                }
            }
            return exposeInfo;
        }
        return super.getCategoryColumnExposeInfo();
    }

    private void setAlive(boolean aLive) {
        this.alive = aLive;
    }

    @Override
    public final void reportExposure() {
        // Exposure is skipped until both the category data and the grid exist.
        if (categoryData == null || getGridView() == null) {
            return;
        }
        super.reportExposure();
    }

    public final void updateEpisodeTitle(BlockResource resource) {
        if (resource != null) {
            StringBuilder builder = new StringBuilder();
            // Season 2, episode 5 with the title Pilot gives "S2E5 Pilot", while a zero season or
            // episode gives " Pilot" with a leading space. With no titles, the text is left
            // unchanged.
            if (resource.getSeasonNum() > 0 && resource.getEpisodeNum() > 0) {
                builder.append("S");
                builder.append(resource.getSeasonNum());
                builder.append("E");
                builder.append(resource.getEpisodeNum());
            }
            if (titleView != null && resource.getTitle() != null && resource.getTitle().length > 0) {
                builder.append(" ").append(resource.getTitle()[0]);
                titleView.setText(builder.toString());
            }
        }
    }

    @Override
    public final boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        e_2.c("requestFocus : ", direction, TAG);
        // Downward focus tries, in order, a shown error view, an attached grid, and then a
        // visible, attached tab view on a featured column.
        if (direction == View.FOCUS_DOWN) {
            if (errorView != null && errorView.isShown()) {
                return errorView.requestFocus();
            }
            if (getGridView() != null && getGridView().getParent() != null) {
                return getGridView().requestFocus();
            }
            boolean hasTab = getData() != null && tabView != null && tabView.getVisibility() == VISIBLE
                    && tabView.getParent() != null
                    && isFeaturedBlock((ColumnData2) getData());

            if (hasTab) {
                return tabView.requestFocus();
            }
        } else if (direction == View.FOCUS_UP) {
            // Upward focus tries a shown error view and then the attached grid, but never the tab.
            if (errorView != null && errorView.isShown()) {
                return errorView.requestFocus();
            }
            if (getGridView() != null && getGridView().getParent() != null) {
                return getGridView().requestFocus();
            }
        }
        // Other directions, or no matching target, fall back to the default request.
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public final boolean isFeaturedBlock(ColumnData2 columnData) {
        // Only type 11 counts, and the tab takes downward focus only for such columns.
        return columnData.laneType == 11;
    }
}
