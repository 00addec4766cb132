/*
 * A favorite toggle built on the BaseMediaOptionView option row rather than the control bar. Like
 * MediaControlFavoriteView, it keeps its state in a PreferenceStore flag keyed by root id or video
 * id. A click flips the flag, updates FavoriteManager and the stored preference, shows a toast and
 * logs analytics. On window refocus the flag is re-read. This view is bound from a
 * MediaDetailOption, sets up its label in bindViews, and sends a shorter BI report with no season,
 * episode or added/removed parameter.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetailOption;
import com.ralsadex.waterfall.overseas.bi.BIReporter;

import analytics.Analytics;

import id.Logger2;
import id.SpUtils;

import config2.ActionFlags;

import favorite.FavoriteManager;

public class MediaFavoriteView extends BaseMediaOptionView {

    public MediaDetail mediaDetail;
    /**
     * Mirrors the stored preference flag. Together with focused, it determines which of the
     * four collect drawables is shown.
     */
    public boolean favorited;

    public MediaFavoriteView(Context context) {
        this(context, null);
    }

    public MediaFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusGained(direction, previouslyFocusedRect);
        // Unlike the control-bar variant, this does not touch text visibility on focus changes.
        if (favorited) {
            setImageResource(R.drawable.ic_collected_focus);
        } else {
            setImageResource(R.drawable.ic_collect_focus);
        }
    }

    @Override
    public final void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusLost(direction, previouslyFocusedRect);
        if (favorited) {
            setImageResource(R.drawable.ic_collected_normal);
        } else {
            setImageResource(R.drawable.ic_collect_normal);
        }
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        setOptionText(R.string.portal_browse_btn_favorite);
        setImageResource(R.drawable.ic_collect_normal);
    }

    public final void bind(MediaDetailOption mediaDetailOption) {
        // mediaDetailOption itself must be non-null. A null detail is still stored, which then
        // disables clicks and refreshes until a later bind supplies a detail.
        mediaDetail = mediaDetailOption.getMediaDetail();
        if (mediaDetail == null) {
            return;
        }
        // The key is built the same way as in MediaControlFavoriteView, so both views read and
        // write the same stored flag for a given item.
        favorited = SpUtils.getBoolean(getContext(), "sp_name_favorite_media",
                "sp_key_media_favorite_" + getUniqueId());
        updateFavoriteIcon();
    }

    public final void refreshFavorite() {
        Logger2.debug("MediaFavoriteView", "refreshFavorite");
        if (mediaDetail == null) {
            return;
        }
        favorited = SpUtils.getBoolean(getContext(), "sp_name_favorite_media",
                "sp_key_media_favorite_" + getUniqueId());
        updateFavoriteIcon();
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens on click until bind has stored a non-null detail.
        if (mediaDetail != null) {
            Analytics.logEvent("app_botton_favorite");
            if (favorited) {
                favorited = false;
                FavoriteManager.removeFavorite(mediaDetail.getVideoId());
                String hasRemovedMsg = getResources().getString(R.string.has_remove_from_favorite);
                ToastUtils.show(hasRemovedMsg);
                SpUtils.remove(getContext(), "sp_key_media_favorite_" + getUniqueId());
            } else {
                favorited = true;
                FavoriteManager.addFavorite(FavoriteManager.toFavoriteItem(mediaDetail));
                String addedMsg = getResources().getString(R.string.add_to_favorite);
                ToastUtils.show(addedMsg);
                SpUtils.putBoolean(getContext(), "sp_name_favorite_media", "sp_key_media_favorite_" + getUniqueId(), true);
                String adId = ActionFlags.getInstance().getValue(ActionFlags.MODE);
                Bundle bundle = new Bundle();
                bundle.putString("tab_id", mediaDetail.getTabId());
                bundle.putString("tab_name", mediaDetail.getTabName());
                bundle.putString("row_id", mediaDetail.getColumnId());
                bundle.putString("row_name", mediaDetail.getColumnName());
                bundle.putString("resId", mediaDetail.getVideoId());
                bundle.putString("resTitle", mediaDetail.getTitle());
                bundle.putString("optType", adId);
                Analytics.logBundleEvent("COLLECT_CLICK", bundle);
                Analytics.logEvent("CLICK_COLLECT_BUTTON");
            }
            // The icon is redrawn first so it matches the toggled flag. The same fixed label is
            // then reported whether the click added or removed the favorite.
            updateFavoriteIcon();
            BIReporter.formatParamsAndReport("32422E147E", 5, new String[]{
                    mediaDetail.getVideoId(),
                    mediaDetail.getTitle(),
                    mediaDetail.getLicenseName(),
                    mediaDetail.getLicenseId(),
                    "Add to my favorite"
            });
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            refreshFavorite();
        }
    }

    public final void updateFavoriteIcon() {
        // focused is kept by BaseButtonView and selects between the focused and normal
        // drawable sets.
        if (!focused) {
            if (favorited) {
                setImageResource(R.drawable.ic_collected_normal);
            } else {
                setImageResource(R.drawable.ic_collect_normal);
            }
        } else {
            if (favorited) {
                setImageResource(R.drawable.ic_collected_focus);
            } else {
                setImageResource(R.drawable.ic_collect_focus);
            }
        }
    }

    /**
     * Requires mediaDetail to be non-null. It falls back to the video id when the root id is null
     * or empty.
     */
    private String getUniqueId() {
        return TextUtils.isEmpty(mediaDetail.getRootId()) ? mediaDetail.getVideoId() : mediaDetail.getRootId();
    }

}
