/*
 * Shows a fixed-size text label, used as a typed header cell in the program guide, whose look
 * follows its focus and selected state. Gaining focus always applies the focused style and
 * schedules a report 200 ms later. Losing focus before then cancels the report, so only a label
 * that stays focused is reported. On focus loss, the base class's isSelected flag picks between
 * the selected and plain styles. The report is built from the row data inside the bound
 * TypedEpgData, with "valueUnknown" filling any missing field.
 */
package com.ralsadex.waterfall.overseas.widget.live;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.bean.live.report.EPGList;

import app.shared.res.ResColor;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import lib.common.core.app.epg.EPGReporter;
import lib.common.core.app.epg.data.EpgItemSource;
import lib.common.core.app.util.Dimens;
import lib.common.core.app.widget.item.BaseEpgItem;

public class TypedEpgItem extends BaseEpgItem<EpgItemSource.TypedEpgData> {

    public TextView mTypeName;

    @Override
    public void bind(EpgItemSource.TypedEpgData data) {
        // A null data leaves the previous binding and text in place; otherwise the label is reset
        // to the plain unfocused style, so a reused view does not keep an earlier focused look.
        if (data != null) {
            mData = data;

            mTypeName.setText(data.name);
            mTypeName.setTextColor(ContextCompat.getColor(getContext(), ResColor.forty_percent_white));
            mTypeName.setBackgroundColor(0);
        }
    }

    public TypedEpgItem(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setFocusable(true);

        mTypeName = new TextView(context);
        int height = (int) context.getResources().getDimension(ResDimen.epg_item_height);
        int typeWidth = (int) context.getResources().getDimension(ResDimen.epg_type_header_width);
        mTypeName.setTextSize(14);
        mTypeName.setGravity(Gravity.CENTER);
        mTypeName.setTextColor(ContextCompat.getColor(context, ResColor.forty_percent_white));

        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(typeWidth, height);
        // The label is epg_type_header_width by epg_item_height, with itemMargin added above and
        // below.
        textParams.topMargin = textParams.bottomMargin = Dimens.itemMargin;
        addView(mTypeName, textParams);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction,
            @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Clearing isSelected first means every focus gain takes the handleFocus branch; the
        // selected style is only used after focus has left.
        if (gainFocus && isSelected) {
            isSelected = false;
        }

        if (gainFocus && !isSelected) {
            handleFocus();
        } else if (isSelected) {
            this.handleSelect();
        } else {
            this.handleUnFocus();
        }
    }

    public void handleFocus() {
        mTypeName.setTextColor(ContextCompat.getColor(getContext(), ResColor.ninty_percent_alpha_white));
        mTypeName.setBackgroundResource(ResDrawable.rec_white_live_radius);
        // Removing before posting restarts the 200 ms wait, so quick repeated focus gains leave at
        // most one pending report.
        removeCallbacks(reportTask);
        postDelayed(reportTask, 200);
    }

    @Override
    public void handleSelect() {
        // While the view is still focused, the selected style is not applied; the flag is cleared
        // instead so the focused style stays.
        if (!isFocused()) {
            mTypeName.setTextColor(ContextCompat.getColor(getContext(), ResColor.ninty_percent_alpha_white));
            mTypeName.setBackgroundColor(ContextCompat.getColor(getContext(), ResColor.percent_white));
        } else {
            isSelected = false;
        }
    }

    @Override
    public void handleUnFocus() {
        // A pending report is cancelled only when focus has really gone; a still-focused view
        // keeps its report and just clears isSelected.
        if (!isFocused()) {
            mTypeName.setTextColor(ContextCompat.getColor(getContext(), ResColor.forty_percent_white));
            mTypeName.setBackgroundColor(0);

            removeCallbacks(reportTask);
        } else {
            isSelected = false;
        }
    }

    @Override
    public boolean isNeedReport() {
        return false;
    }

    @Override
    public void animateFocusStateChanged(boolean gainFocusInPlay, int duration) {

    }

    private EPGList.EPGReportInfo getReportData() {
        // Returns null without bound data. Otherwise each field falls back to "valueUnknown" when
        // rowData is null, and the show name is the first program's title only when the program
        // list is non-empty.
        if (mData == null) {
            return null;
        }

        EPGList.EPGReportInfo reportInfo = new EPGList.EPGReportInfo();
        reportInfo.setCategory(mData.rowData != null ? mData.rowData.category : "valueUnknown");
        reportInfo.setChannelName(mData.rowData != null ? mData.rowData.channelName : "valueUnknown");
        reportInfo.setTvShowName(mData.rowData != null && mData.rowData.programs != null && mData.rowData.programs.size() > 0 ? mData.rowData.programs.get(0).title : "valueUnknown");
        reportInfo.setSourceId(mData.rowData != null ? mData.rowData.sourceId : "valueUnknown");
        reportInfo.setSourceName(mData.rowData != null ? mData.rowData.sourceName : "valueUnknown");
        reportInfo.setVideoId(mData.rowData != null ? mData.rowData.videoId : "valueUnknown");
        // liveType 1 maps to "deeplink"; every other value maps to "url", including the fallback 2
        // used when rowData is null.
        int liveType = mData.rowData != null ? mData.rowData.liveType : 2;
        reportInfo.setLiveType(liveType != 1 ? "url" : "deeplink");
        return reportInfo;
    }

    /**
     * Runs after the delay posted in handleFocus and builds the report at that moment from
     * whatever mData holds then.
     */
    public Runnable reportTask = () -> EPGReporter.report(getReportData());
}
