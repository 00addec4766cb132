/*
 * The base of the lane cards that show a poster with text under it (live channels, history and
 * continue-watching items, notification items). It builds a column centred in the card: the
 * focus frame holding the loading background, the poster and a bottom strip, then a text
 * container that the subclass fills in initChildTextView. onBind sizes the poster to the
 * resource, loads it and hands the resource to onChildBind. Focus shows the frame's focus state
 * and the shimmer, and tells the subclass through childFocusChange.
 */
package com.ralsadex.waterfall.overseas.widget.v3.lane;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.block.FocusShimmerLayer;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import java.util.Date;

public abstract class BaseEpgLiveView extends BaseItemView<BlockResource> {

    public LinearLayout mContentContainer;
    public LinearLayout mTextContainer;
    public View loadingBg;
    public ImageView mImage;
    public RelativeLayout mRelativeLayout;
    public int mUiType;
    public ImageView mDeleteIcon;
    private boolean deleteStatus;

    public BaseEpgLiveView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean isCustomFocusContainer() {
        return true;
    }

    @Override
    public void initChildView(Context context, FocusContainer focusContainer) {
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setClipChildren(false);
        mContentContainer.setClipToPadding(false);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLp.gravity = Gravity.CENTER;
        addView(mContentContainer, contentLp);

        loadingBg = new View(context);
        loadingBg.setBackgroundResource(R.drawable.poster_default);
        focusContainer.addView(loadingBg);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.FIT_XY);
        focusContainer.addView(mImage, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mRelativeLayout = new RelativeLayout(context);
        FrameLayout.LayoutParams stripLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        stripLp.gravity = Gravity.BOTTOM;
        focusContainer.addView(mRelativeLayout, stripLp);
        mContentContainer.addView(focusContainer);

        mTextContainer = new LinearLayout(context);
        mTextContainer.setOrientation(LinearLayout.VERTICAL);
        initChildTextView(context, mTextContainer);
        mContentContainer.addView(mTextContainer);
    }

    /**
     * Hook for the text under the poster; the subclass adds its views to the given layout.
     */
    public void initChildTextView(Context context, LinearLayout layout) {
    }

    @Override
    public void initShimmer(BlockResource data) {
        if (mShimmer == null) {
            mShimmer = new FocusShimmerLayer(getContext());
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(data.getWidth(), data.getHeight());
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        mShimmer.setLayoutParams(lp);
    }

    @Override
    public void onBind(BlockResource data) {
        super.onBind(data);
        mUiType = data.getUiType();
        mFocusContainer.setLayoutParams(new LinearLayout.LayoutParams(data.getWidth(), data.getHeight()));
        loadingBg.setLayoutParams(new FrameLayout.LayoutParams(data.getWidth(), data.getHeight()));
        if (!TextUtils.isEmpty(getImageUrl())) {
            getRequestBuilder().placeholder(R.drawable.poster_default).override(data.getWidth(), data.getHeight())
                    .into(mImage);
        }
        onChildBind(data);
    }

    /**
     * Hook called at the end of onBind with the bound resource.
     */
    public void onChildBind(BlockResource data) {
    }

    /**
     * Hook for the programme now on air: its start and stop time, its episode title and title.
     */
    public void upDataChildTime(Date startTime, Date stopTime, String episodeTitle, String title) {
    }

    @Override
    public String getImageUrl() {
        return mData != null ? mData.getBackgroundUrl() : "";
    }

    public String getMainTitle() {
        String[] titles = mData != null ? mData.getTitle() : null;
        return titles != null && titles.length > 0 ? titles[0] : "";
    }

    public String getSubtitle() {
        String[] titles = mData != null ? mData.getTitle() : null;
        return titles != null && titles.length > 1 ? titles[1] : "";
    }

    /**
     * History (207) and continue-watching (201) items can be deleted from their lane.
     */
    public boolean isDeletable() {
        return mUiType == 201 || mUiType == 207;
    }

    public boolean isDeleteStatus() {
        return deleteStatus;
    }

    /**
     * In delete mode the poster carries a delete mark, focused or normal as the card is.
     */
    public void setDeleteMode(boolean deleteMode) {
        deleteStatus = deleteMode;
        if (mDeleteIcon == null) {
            mDeleteIcon = new ImageView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            mFocusContainer.addView(mDeleteIcon, lp);
        }
        mDeleteIcon.setImageResource(isFocused ? R.drawable.ic_delete_media_focus : R.drawable.ic_delete_media_normal);
        mDeleteIcon.setVisibility(deleteMode ? VISIBLE : GONE);
    }

    public boolean isNeedProgressBar() {
        return false;
    }

    @Override
    public boolean isNeedProgressbar() {
        return isNeedProgressBar();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mFocusContainer.setFocusState(gainFocus);
        if (deleteStatus) {
            setDeleteMode(true);
        }
        if (gainFocus) {
            showShimmer();
        } else {
            hideShimmer();
        }
        childFocusChange(gainFocus);
    }

    /**
     * Hook told of every focus change after the frame and shimmer have followed it.
     */
    public void childFocusChange(boolean hasFocus) {
    }
}
