/*
 * Implements a favorite toggle for the media control bar. Its state is a boolean stored in
 * PreferenceStore under a key built from the media's root id, or from the video id when no root id
 * is set. bind loads that flag, and a click flips it, updates FavoriteManager and the stored flag,
 * shows a toast, and sends analytics and BI reports. When the window regains focus the flag is
 * re-read, so changes made on another screen appear without rebinding. The icon always derives
 * from both the favorite flag and the base class's focused flag.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.bi.BIReporter;

import analytics.Analytics;

import java.util.HashMap;

import id.Logger2;
import id.SpUtils;

import config2.ActionFlags;

import favorite.FavoriteManager;

public class MediaControlFavoriteView extends BaseMediaControlView {
    public MediaDetail mediaDetail;
    /**
     * In-memory copy of the stored preference flag. It is updated on bind, on refresh and on every
     * click.
     */
    public boolean favorited;
    public NestedScrollView scrollView;
    public SingleEpisode episode;

    public MediaControlFavoriteView(Context context) {
        this(context, null);
    }

    public MediaControlFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusGained(direction, previouslyFocusedRect);
        setNeedGoneText(false);
        if (favorited) {
            setImageResource(R.drawable.ic_collected_focus);
        } else {
            setImageResource(R.drawable.ic_collect_focus);
        }
    }

    @Override
    public final void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusLost(direction, previouslyFocusedRect);
        setNeedGoneText(false);
        if (favorited) {
            setImageResource(R.drawable.ic_collected_normal);
        } else {
            setImageResource(R.drawable.ic_collect_normal);
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        setNeedGoneText(false);
        setOptionText(R.string.portal_browse_btn_favorite);
        setImageResource(R.drawable.ic_collect_normal);
    }

    /**
     * A null mediaDetail is ignored, so the previous binding and icon remain in place. The episode
     * is stored only for the click report.
     */
    public final void bind(MediaDetail mediaDetail, SingleEpisode episode) {
        if (mediaDetail == null) {
            return;
        }
        this.mediaDetail = mediaDetail;
        this.episode = episode;
        // Key example: a root id of "r9" gives "sp_key_media_favorite_r9". An empty root id with
        // video id "v1" gives "sp_key_media_favorite_v1".
        favorited = SpUtils.getBoolean(getContext(), "sp_name_favorite_media",
                "sp_key_media_favorite_" + getUniqueId());
        updateFavoriteIcon();
    }

    public final void refreshFavorite() {
        Logger2.debug("MediaFavoriteView", "refreshFavorite");
        // Before the first successful bind there is no key to read, so refreshing does nothing.
        if (mediaDetail == null) {
            return;
        }
        favorited = SpUtils.getBoolean(getContext(), "sp_name_favorite_media",
                "sp_key_media_favorite_" + getUniqueId());
        updateFavoriteIcon();
    }

    @Override
    public final void onClick(View v) {
        // Clicks are ignored until bind has supplied a media detail.
        if (mediaDetail != null) {
            Analytics.logEvent("app_botton_favorite");
            if (favorited) {
                // FavoriteManager is keyed by video id, while the stored flag uses getUniqueId,
                // which may be the root id.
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
                // The opt-type value from AdConfig is attached to the collect analytics event. It
                // is only sent on additions.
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
            // The icon is redrawn after the toggle so it reflects the new state under the current
            // focus.
            updateFavoriteIcon();

            HashMap<String, String> params = new HashMap<>();
            //1表示添加到收藏，0表示从收藏中移除
            params.put("addFavorite", favorited ? "1" : "0");
            BIReporter.formatParamsAndReport("37A3486B10", params, 7, new String[]{
                    "Favorite",
                    mediaDetail.getVideoId(),
                    mediaDetail.getTitle(),
                    mediaDetail.getLicenseName(),
                    mediaDetail.getLicenseId(),
                    String.valueOf(MediaDetail.getCurrentSeasonNumber(mediaDetail, episode)),
                    String.valueOf(MediaDetail.getCurrentEpisodeNumber(mediaDetail, episode))});
        }
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && scrollView != null) {
            scrollView.scrollTo(0, 0);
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
        // focused is state kept by the base class. It selects between the focused and normal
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

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Requires mediaDetail to be non-null. Items that share a root id also share one stored
     * favorite flag.
     */
    private String getUniqueId() {
        return TextUtils.isEmpty(mediaDetail.getRootId()) ? mediaDetail.getVideoId() : mediaDetail.getRootId();
    }

}
