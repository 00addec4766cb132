/*
 * A focusable cell that shows and toggles the favorite state of one EPG row. The icon is one of
 * four drawables, chosen from the bound row's isCollected flag together with the isHighLight and
 * isFocus state. onBind, highLight, dim and focus changes each pick the icon again. A click either
 * deletes the row's "EpgCollect" record by videoId, or inserts a new record and marks the row
 * collected only when the insert returns a non-negative row id. Each successful toggle changes the
 * shared EPGRowData, notifies the listener, shows a toast and reports the click. Gaining focus
 * schedules a delayed focus report, and losing focus cancels it.
 */
package com.ralsadex.waterfall.overseas.widget.live;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.live.report.EPGList;

import utils.ToastHelper;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.shared.res.ResString;
import database.OrderDbHelper;
import ic.EpgReporter;
import order.OrderDbUtils;
import shared.launcher.module.core.live.epg.EPGRowData;

public class EPGFavoriteItem extends FrameLayout implements View.OnClickListener {
    /**
     * Called after a successful add or remove with the same EPGRowData instance this view changed,
     * so the receiver already sees the new isCollected value.
     */
    public interface FavoriteEventListener {
        void onFavoriteEventsChanged(EPGRowData data);
    }

    public ImageView mFavoriteIcon;
    public EPGRowData data;
    /**
     * Set by highLight and cleared by dim; while true, the unfocused icon still uses the focus
     * drawable.
     */
    public boolean isHighLight;
    /**
     * Mirrors the last onFocusChanged call and is read by onBind, so a row bound while this cell
     * is focused gets the focus icon.
     */
    public boolean isFocus;

    public FavoriteEventListener mFavoriteEventListener;

    public EPGFavoriteItem(@NonNull Context context) {
        this(context, null);
    }

    public EPGFavoriteItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Posted 200 ms after focus is gained; with no data bound, getReportData returns null and that
     * null is what reportFocus receives.
     */
    public Runnable report = () -> EpgReporter.reportFocus(getReportData());

    private void setup(Context context) {
        mFavoriteIcon = new ImageView(context);
        mFavoriteIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cell takes the favorite-column width and the shared row height, and the icon is a
        // smaller square centred inside it.
        int iconWidth = (int) context.getResources().getDimension(ResDimen.epg_favorite_item_width);
        int iconHeight = (int) context.getResources().getDimension(ResDimen.epg_item_height);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(iconWidth, iconHeight);
        setLayoutParams(lp);

        int selfSize = (int) context.getResources().getDimension(ResDimen.epg_favorite_item_icon_size);

        mFavoriteIcon.setImageResource(ResDrawable.ic_epg_uncollect_row_normal);
        LayoutParams llp = new LayoutParams(selfSize, selfSize);
        llp.gravity = Gravity.CENTER;
        addView(mFavoriteIcon, llp);

        setBackgroundResource(ResDrawable.epg_item_bg);
        setFocusable(true);
        setOnClickListener(this);
    }

    private void handleFocus() {
        if (data != null) {
            mFavoriteIcon.setImageResource(data.isCollected ? ResDrawable.ic_epg_collect_item_row_focus : ResDrawable.ic_epg_uncollect_row_focus);
        }
        // Removing before posting keeps at most one report pending, so focus that lands repeatedly
        // within 200 ms produces a single report after the last gain.
        removeCallbacks(report);
        postDelayed(report, 200);
    }

    /**
     * Leaving focus keeps the bright icon while the row is highlighted, otherwise it shows the
     * normal one. A pending report is cancelled here.
     */
    private void handleUnFocus() {
        removeCallbacks(report);
        if (data != null) {
            if (data.isCollected) {
                mFavoriteIcon.setImageResource(isHighLight ? ResDrawable.ic_epg_collect_item_row_focus : ResDrawable.ic_epg_collect_item_row_normal);
            } else {
                mFavoriteIcon.setImageResource(isHighLight ? ResDrawable.ic_epg_uncollect_row_focus : ResDrawable.ic_epg_uncollect_row_normal);
            }
        }
    }

    /**
     * Clears the highlight and shows the normal drawable right away, even if this cell currently
     * holds focus.
     */
    public void dim() {
        isHighLight = false;
        if (data != null) {
            mFavoriteIcon.setImageResource(data.isCollected ? ResDrawable.ic_epg_collect_item_row_normal : ResDrawable.ic_epg_uncollect_row_normal);
        }
    }

    /**
     * Dereferences data without a check, so the caller must make sure a row is bound; onClick only
     * calls it inside its null check. A type of 1 maps to "deeplink" and any other value to "url".
     */
    public EPGList.EPGReportInfo getReportInfo(boolean isCollect) {
        EPGList.EPGReportInfo reportInfo = new EPGList.EPGReportInfo();
        reportInfo.setCategory(data.category);
        reportInfo.setCollect(isCollect);
        reportInfo.setChannelName(data.channelName);
        reportInfo.setLiveType(data.type == 1 ? "deeplink" : "url");
        reportInfo.setSourceId(data.sourceId);
        reportInfo.setVideoId(data.videoId);
        return reportInfo;
    }

    public void highLight() {
        isHighLight = true;
        if (data != null) {
            mFavoriteIcon.setImageResource(data.isCollected ? ResDrawable.ic_epg_collect_item_row_focus : ResDrawable.ic_epg_uncollect_row_focus);
        }
    }

    /**
     * A null row leaves the previous icon in place. For an uncollected row, focus wins over
     * highlight: with isHighLight false and isFocus true, the uncollect focus drawable is shown.
     */
    public void onBind(EPGRowData data) {
        this.data = data;
        if (data != null) {
            if (data.isCollected) {
                mFavoriteIcon.setImageResource(isHighLight ? ResDrawable.ic_epg_collect_item_row_focus : ResDrawable.ic_epg_collect_item_row_normal);
            } else {
                mFavoriteIcon.setImageResource(isHighLight ? ResDrawable.ic_epg_uncollect_row_focus : ResDrawable.ic_epg_uncollect_row_normal);
                if (isFocus) {
                    mFavoriteIcon.setImageResource(ResDrawable.ic_epg_uncollect_row_focus);
                }
            }
        }
    }

    /**
     * Returns null when no row is bound; the show name comes from the first program, and only when
     * the list is non-empty.
     */
    private EPGList.EPGReportInfo getReportData() {
        if (data != null) {
            EPGList.EPGReportInfo reportInfo = new EPGList.EPGReportInfo();
            reportInfo.setCategory(data.category);
            reportInfo.setChannelName(data.channelName);
            reportInfo.setSourceId(data.sourceId);
            reportInfo.setSourceName(data.sourceName);
            reportInfo.setVideoId(data.videoId);
            reportInfo.setLiveType(data.type == 1 ? "deeplink" : "url");
            if (data.programs != null && data.programs.size() > 0) {
                reportInfo.setTvShowName(data.programs.get(0).tvShowName);
            }
            return reportInfo;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            if (data.isCollected) {
                // The flag is cleared and the icon switched right after the delete call; the focus
                // variant is used because a click arrives at the focused cell.
                OrderDbUtils.deleteRecord(getContext(), "EpgCollect", data.videoId);
                data.isCollected = false;
                mFavoriteIcon.setImageResource(ResDrawable.ic_epg_uncollect_row_focus);
                notifyEvent();
                ToastHelper.show(getContext(), getResources().getString(ResString.epg_item_remove_from_favorites));
                EpgReporter.reportClick(getReportInfo(false));
            } else {
                ContentValues values = new ContentValues();
                values.put("poster", data.poster);
                values.put("sourceId", data.sourceId);
                values.put("videoId", data.videoId);
                values.put("level", data.level);
                values.put("thirdId", data.thirdId);
                // A negative row id counts as failure: the row stays uncollected, and the limit
                // toast is shown instead of the confirmation.
                long rowId = OrderDbUtils.insert("EpgCollect", values, OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase());
                if (rowId >= 0) {
                    data.isCollected = true;
                    mFavoriteIcon.setImageResource(ResDrawable.ic_epg_collect_item_row_focus);
                    notifyEvent();
                    ToastHelper.show(getContext(), getResources().getString(ResString.epg_item_add_to_favorites));
                    EpgReporter.reportClick(getReportInfo(true));
                } else {
                    Toast.makeText(getContext(), ResString.favorite_items_limit_toast,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void notifyEvent() {
        if (mFavoriteEventListener != null) {
            mFavoriteEventListener.onFavoriteEventsChanged(data);
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Stored before the handlers run, so an onBind triggered from the listener chain already
        // sees the new focus state.
        isFocus = gainFocus;
        if (gainFocus) {
            handleFocus();
        } else {
            handleUnFocus();
        }
    }

    public void setFavoriteEventListener(FavoriteEventListener favoriteEventListener) {
        mFavoriteEventListener = favoriteEventListener;
    }
}
