/*
 * The base of every home block view. It holds the bound data and a FocusContainer that the
 * subclass fills in initChildView, adds corner badges (right top, left bottom) from the first
 * resource's corner list, and switches the container's focus state, with a small spring-like
 * scale, as focus moves on and off the block. Clicks run the first resource's action. It also
 * answers the exposure questions of BlockLayout (visible on screen, exposure strings, base info)
 * from the bound BlockInfo, and takes the breath settings of the focus glow. LayoutParams place
 * a block in its row at the position and size its BlockInfo gives.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.de_2;
import com.ralsadex.waterfall.overseas.accessibility.AccessibilityDelegateFactory;
import com.ralsadex.waterfall.overseas.bean.v3.AdInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.block.BlockLayout;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import java.util.List;

public abstract class BaseBreathBlockView<D> extends FrameLayout {

    public static final String RIGHT_TOP = "2";
    public static final String LEFT_BOTTOM = "3";
    private static final float FOCUS_SCALE = 1.05f;
    private static final long FOCUS_SCALE_DURATION = 200;

    public FocusContainer mContainer;
    public D mData;
    public boolean isFocused;
    public ImageView mRightTopCorner;
    public ImageView mLeftBottomCorner;

    private boolean breathEffectEnabled = true;
    private int breathGravity;
    private Rect breathRect;

    public BaseBreathBlockView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * initChildView runs here, before the subclass's own constructor body and field
     * initializers.
     */
    public BaseBreathBlockView(@NonNull Context context, D info) {
        super(context);
        mData = info;
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        mContainer = new FocusContainer(context);
        initChildView(context, mContainer);
        if (!isCustomFocusContainer()) {
            addView(mContainer);
        }
        mContainer.initialize(context);
        initCorners(context);
        initVideoPreview();
        setOnClickListener(this::handleClick);
    }

    public abstract void initChildView(Context context, FocusContainer container);

    public boolean isCustomFocusContainer() {
        return false;
    }

    public void initVideoPreview() {
    }

    public boolean isNeedRightTopCorner() {
        return true;
    }

    public boolean isNeedLeftBottomCorner() {
        return true;
    }

    public boolean isSupportSpringAnim() {
        return true;
    }

    private void initCorners(Context context) {
        if (isNeedRightTopCorner()) {
            mRightTopCorner = createCorner(context, Gravity.TOP | Gravity.END);
        }
        if (isNeedLeftBottomCorner()) {
            mLeftBottomCorner = createCorner(context, Gravity.BOTTOM | Gravity.START);
        }
    }

    private ImageView createCorner(Context context, int gravity) {
        ImageView corner = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        corner.setVisibility(GONE);
        mContainer.addView(corner, lp);
        return corner;
    }

    public void onBind(D data) {
        mData = data;
        ViewCompat.setAccessibilityDelegate(this,
                AccessibilityDelegateFactory.create(data, getAccessibilitySituation()));
        bindCorners();
    }

    /**
     * Shows the corner badges of the first resource: position "2" at the right top and "3" at
     * the left bottom; a corner without a badge is hidden.
     */
    private void bindCorners() {
        String rightTop = null;
        String leftBottom = null;
        BlockResource resource = getFirstResource();
        List<BlockResource.CornerList> corners = resource != null ? resource.getCornerList() : null;
        if (corners != null) {
            for (BlockResource.CornerList corner : corners) {
                if (corner == null || TextUtils.isEmpty(corner.getCornerImg())) {
                    continue;
                }
                if (RIGHT_TOP.equals(corner.getCornerPosition())) {
                    rightTop = corner.getCornerImg();
                } else if (LEFT_BOTTOM.equals(corner.getCornerPosition())) {
                    leftBottom = corner.getCornerImg();
                }
            }
        }
        showCorner(mRightTopCorner, rightTop);
        showCorner(mLeftBottomCorner, leftBottom);
    }

    private void showCorner(ImageView corner, String url) {
        if (corner == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            corner.setVisibility(GONE);
            return;
        }
        corner.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).into(corner);
    }

    public AccessibilityDelegateFactory.SITUATION getAccessibilitySituation() {
        return AccessibilityDelegateFactory.SITUATION.BLOCK_VIEW;
    }

    public void unbind() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onScrollStateChanged(int newState) {
    }

    public BlockInfo getBlockInfo() {
        return mData instanceof BlockInfo ? (BlockInfo) mData : null;
    }

    private BlockResource getFirstResource() {
        BlockInfo info = getBlockInfo();
        if (info != null && info.getResources() != null && info.getResources().size() > 0) {
            return info.getResources().get(0);
        }
        return null;
    }

    public boolean isAlignLeft() {
        BlockInfo info = getBlockInfo();
        return info != null && info.isAlignLeft();
    }

    public boolean isSubject() {
        BlockResource resource = getFirstResource();
        return resource != null && resource.getSpecial() != null;
    }

    public String getImageUrl() {
        return "";
    }

    public int getImageRadius() {
        return (int) mContainer.getDefaultRadius() - 2;
    }

    public <T> RequestBuilder<T> getRequestBuilder() {
        return (RequestBuilder<T>) Glide.with(getContext()).load(getImageUrl());
    }

    public void handleClick(View view) {
        BlockResource resource = getFirstResource();
        if (resource != null) {
            dealResourceAction(resource);
        }
    }

    public void dealResourceAction(BlockResource resource) {
        de_2.b(getContext(), "launcher_", resource.getAction(), resource.getDefaultAction());
    }

    public void dealResourceAction(BlockResource resource, String subjectId, String subjectName) {
        dealResourceAction(resource);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        isFocused = gainFocus;
        mContainer.setFocusState(gainFocus);
        if (isSupportSpringAnim() && breathEffectEnabled) {
            float scale = gainFocus ? FOCUS_SCALE : 1f;
            mContainer.animate().scaleX(scale).scaleY(scale).setDuration(FOCUS_SCALE_DURATION).start();
        }
    }

    public void setBreathEffectEnabled(boolean enabled) {
        breathEffectEnabled = enabled;
    }

    public void setBreathGravity(int gravity) {
        breathGravity = gravity;
    }

    public void setBreathRect(Rect rect) {
        breathRect = rect;
    }

    public boolean isFullVisibleOnScreen() {
        Rect rect = new Rect();
        return getGlobalVisibleRect(rect) && rect.width() >= getWidth() && rect.height() >= getHeight();
    }

    public String getReportStr() {
        BlockResource resource = getFirstResource();
        return resource != null && resource.getReportStr() != null ? resource.getReportStr() : "";
    }

    public String getExposedAdInfo() {
        BlockResource resource = getFirstResource();
        AdInfo adInfo = resource != null ? resource.getAdInfo() : null;
        return adInfo != null ? adInfo.getDescription() : "valueUnknown";
    }

    /**
     * Block id, video id, title (without "_" and "|"), licence id, licence name and media type of
     * the first resource, then "valueUnknown" and the resource index, joined by "_"; empty values
     * become "valueUnknown".
     */
    public String getExposedInfo() {
        BlockResource resource = getFirstResource();
        if (resource == null) {
            return "";
        }
        String title = orUnknown(resource.getMediaTitle()).replaceAll("_", "").replaceAll("\\|", "");
        return String.valueOf(resource.getColumnBlockId()) + "_" + orUnknown(resource.getVideoId()) + "_"
                + title + "_" + orUnknown(resource.getLicenceId()) + "_"
                + orUnknown(resource.getLicenceName()) + "_" + resource.getMediaType() + "_"
                + "valueUnknown" + "_" + resource.getIndex();
    }

    private static String orUnknown(String value) {
        return TextUtils.isEmpty(value) ? "valueUnknown" : value;
    }

    public BlockLayout.ExposedBaseInfo getExposedBaseInfo() {
        BlockInfo info = getBlockInfo();
        if (info == null) {
            return null;
        }
        BlockLayout.ExposedBaseInfo exposedBaseInfo = new BlockLayout.ExposedBaseInfo();
        exposedBaseInfo.tabID = String.valueOf(info.getTabId());
        exposedBaseInfo.tabname = info.getTabName();
        exposedBaseInfo.tabTitle = info.getTabTitle();
        exposedBaseInfo.tabindex = String.valueOf(info.getTabIndex());
        exposedBaseInfo.columnsID = String.valueOf(info.getColumnId());
        exposedBaseInfo.columnsname = info.getColumnName();
        exposedBaseInfo.columnsposition = String.valueOf(info.getColumnIndex());
        exposedBaseInfo.columnTitle = TextUtils.isEmpty(info.getColumnTitle()) ? "valueUnknown" : info.getColumnTitle();
        BlockResource resource = getFirstResource();
        if (resource != null) {
            exposedBaseInfo.searchSource = resource.isSearchClick();
        }
        return exposedBaseInfo;
    }

    /**
     * Places a block in its row: left and top from the BlockInfo position, width and height from
     * its size.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        private int left;
        private int top;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setup(BlockInfo info) {
            left = info.x();
            top = info.y();
            width = info.width();
            height = info.height();
        }

        public int left() {
            return left;
        }

        public int top() {
            return top;
        }

        public int right() {
            return left + width;
        }

        public int bottom() {
            return top + height;
        }
    }
}
