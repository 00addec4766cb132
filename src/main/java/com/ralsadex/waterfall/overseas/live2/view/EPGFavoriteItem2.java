/*
 * A focusable frame that shows a background strip and a favourite icon for one channel row in the
 * EPG. A click adds or removes the channel through FavoriteManager, flips channelData.favorite,
 * and forwards the change to the row container's favourite listener. Two observers link the view
 * to the view model: channelObserver decides whether this row is the selected one and redraws it,
 * and favoriteFocusObserver pulls focus to the selected row. On gaining focus, the view publishes
 * its channel as the selected row, redraws, schedules focusRunnable after 200 ms, and may ask for
 * a time line reset. The background and icon always derive from three inputs: focus, isRowSelected
 * and channelData.favorite.
 */
package com.ralsadex.waterfall.overseas.live2.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.media.e_2;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ralsadex.ff.component.utils.common.ResourceUtils;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.live.report.EPGList;
import com.ralsadex.waterfall.overseas.live2.vm.EPGLiveFragmentViewModel;

import gesture.GestureHelper;

import java.util.ArrayList;
import java.util.List;

import epg.live.tasks.LiveStateHolder;

import logging.ErrorLogger;

import jc.ChannelGroups;
import jc.ChannelItem;
import jc.ProgramInfo;

import pool.DispatchTask;

import ic.ChannelDataHolder;
import ic.EpgReporter;
import favorite.FavoriteManager;

/**
 * 收藏界面 类型此行的焦点view
 */
public class EPGFavoriteItem2 extends FrameLayout implements View.OnClickListener {
    /**
     * The channel this button acts on. While it is null, clicks do nothing and getReportData
     * returns null.
     */
    public ChannelItem channelData;

    /**
     * Created in setup before the first updateCollectIcon call, which dereferences it.
     */
    public ImageView collectIcon;
    /**
     * Must be an EPGRowContainerView2 at runtime, because notifyFavoriteChanged casts it to that
     * type. The interface itself declares no methods.
     */
    public FavoriteEventListener favoriteListener;

    public final static int DEFAULT_INDEX = 0;

    /**
     * 此行是否被选中
     */
    public boolean isRowSelected = false;

    /**
     * Optional. Without it, gaining focus neither publishes the selected row nor resets the time
     * line, and reports fall back to the "home_epg" type.
     */
    public EPGLiveFragmentViewModel viewModel;
    /**
     * Compares the published selected channel with channelData by equals to set isRowSelected,
     * then redraws. If either value is null, the previous selection state is kept.
     */
    public final Observer channelObserver = new Observer() {
        @Override
        public final void onChanged(Object value) {
            ChannelItem item = (ChannelItem)value;
            if (channelData!=null&&item!=null){
                isRowSelected = item.equals(channelData);
                updateBackground();
            }
        }
    };

    /**
     * Strip sized from the value_60 and value_96 dimensions. Its drawable shows the focused,
     * selected-row or default state.
     */
    public View leftBgView;

    public boolean focused;

    /** Takes the focus when the view model asks for the favourite button of the selected row. */
    public final Observer<Boolean> favoriteFocusObserver = focus -> {
        // Both conditions are needed: among the items observing this value, only the ones marked
        // selected by channelObserver request focus.
        if (Boolean.TRUE.equals(focus) && isRowSelected) {
            requestFocus();
        }
    };

    public final GestureHelper gestureHelper = new GestureHelper(this);
    public EPGFavoriteItem2(@NonNull Context context) {
        // Delegates to the two-argument constructor, so setup runs exactly once.
        this(context,null);
    }

    public EPGFavoriteItem2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public void setFavoriteEventListener(FavoriteEventListener favoriteEventListener){
        this.favoriteListener = favoriteEventListener;
    }



    /**
     * Children are added strip first, then icon. FrameLayout draws children in order, so the icon
     * sits on top of the background.
     */
    private void setup(Context context){
        setFocusable(true);
        setOnClickListener(this);

        leftBgView=new View(context);
        leftBgView.setBackground(ResourceUtils.getDrawable(R.drawable.epg_item_fav_left_bg));
        FrameLayout.LayoutParams leftBgParams=new FrameLayout.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.value_60),this.getResources().getDimensionPixelSize(R.dimen.value_96));
        this.setFocusable(true);
        this.addView(leftBgView,leftBgParams);


        collectIcon = new ImageView(context);
        collectIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        int collectIconSize = ((int) context.getResources().getDimension(R.dimen.value_28));
        // Shows the not-favourite icon until channel data arrives. The view is not focused yet, so
        // this picks the ic_epg_uncollect_row_focus2 variant.
        updateCollectIcon(false);
        LayoutParams collectIconLP = new LayoutParams(collectIconSize,collectIconSize);
        collectIconLP.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        collectIconLP.leftMargin = (int) this.getResources().getDimension(R.dimen.value_16);
        // Keeps D-pad focus and clicks on the frame itself, where the click and focus handlers
        // live.
        collectIcon.setFocusable(false);
        addView(collectIcon,collectIconLP);

        setContentDescription(getResources().getText(R.string.epg_favorite_title));
    }

    /**
     * Posted 200 ms after this view gains focus and removed when it loses focus, so it runs only
     * if focus is held that long.
     */
    public DispatchTask focusRunnable = new DispatchTask(this, 1);

    /**
     * Calls getReportData twice, so each reporter call receives its own freshly built object. Both
     * receive null when channelData is null.
     */
    public static void reportFocusedItem(EPGFavoriteItem2 item) {
        EpgReporter.reportFocus(item.getReportData());
        EpgReporter.reportExposure(item.getReportData());
    }

    /**
     * Copies channel fields into a new EPGReportInfo. For example, liveType 1 becomes "deeplink"
     * and any other value becomes "url". The show name comes from the first program when the list
     * is non-empty.
     */
    private EPGList.EPGReportInfo getReportData() {
        ChannelItem channelItem = this.channelData;
        List<ChannelGroups.ChannelGroup> groups = null;
        if (channelItem != null) {
            String epgType;
            if (viewModel != null) {
                epgType = viewModel.getEpgType();
            } else {
                epgType = "home_epg";
            }
            EPGList.EPGReportInfo info = new EPGList.EPGReportInfo();
            info.setCategory(channelData.category);
            info.setChannelName(channelData.channelName);
            info.setSourceId(channelData.sourceId);
            info.setSourceName(channelData.sourceName);
            info.setVideoId(channelData.videoId);
            info.setReportStr(channelData.reportStr);
            info.setLiveType(channelData.liveType == 1 ? "deeplink" : "url");
            List<ProgramInfo> programs = channelData.programs;
            if (programs != null && programs.size() > 0) {
                info.setTvShowName(programs.get(0).programName);
            }
            info.setTypeName(channelData.typeName);
            info.setSourceOfPlay(epgType.equals("home_epg") ? "epgChannel" : "sidebar");
            // Both indices stay -1 when the channel or its group is not found. indexOf also yields
            // -1 for a missing channel, which is reported as "-1".
            int columnIndex = -1;
            int channelIndex = -1;
            // 频道在当前列表中的位置
            ChannelGroups typeGroups = epgType.equals("home_epg") ? ChannelDataHolder.channelGroups : LiveStateHolder.currentTabs;
            if (typeGroups != null && typeGroups.channels != null) {
                channelIndex = typeGroups.channels.indexOf(channelData);
            }
            ChannelGroups homeGroups = ChannelDataHolder.channelGroups;
            // The home holder's groups must be non-null even for the sidebar type. Otherwise
            // groups stays null and columnIndex stays -1.
            if (homeGroups != null && homeGroups.groups != null) {
                groups = epgType.equals("home_epg") ? ChannelDataHolder.channelGroups.groups
                        : (LiveStateHolder.currentTabs != null ? LiveStateHolder.currentTabs.groups : null);
            }
            // 频道所在分类的位置
            if (groups != null) {
                // The first group whose channel list contains the channel, by equals, wins. If the
                // channel sits in groups 1 and 3, columnIndex is 1.
                for (int i = 0; i < groups.size(); i++) {
                    ArrayList groupChannels = groups.get(i).channels;
                    if (groupChannels != null && groupChannels.size() > 0 && groupChannels.contains(channelData)) {
                        columnIndex = i;
                        break;
                    }
                }
            }
            info.setColumnIndex(String.valueOf(columnIndex));
            info.setChannelIndex(String.valueOf(channelIndex));
            return info;
        }
        return null;
    }

    /**
     * Has no methods of its own. The real callback is reached through the container cast in
     * notifyFavoriteChanged.
     */
    public interface FavoriteEventListener {
    }

    /**
     * Runs after onClick has already flipped the flag. true calls onFavoriteAdded and false calls
     * onFavoriteRemoved. It does nothing when either listener is missing, and it relies on
     * onClick's non-null check of channelData.
     */
    public final void notifyFavoriteChanged() {
        if (this.favoriteListener != null) {
            ChannelItem channelItem = this.channelData;
            /**
             * 收藏
             */
            EPGRowContainerView2 rowContainer = (EPGRowContainerView2) favoriteListener;
            ErrorLogger.appendAndLog(new StringBuilder().append("On favorite event change : , data : "), channelItem.channelName, "EPGRowContainer");
            EPGRowContainerView2.OnFavoriteChangeListener listener = rowContainer.onFavoriteChangeListener;
            if (listener != null) {
                if (channelItem.favorite) {
                    listener.onFavoriteAdded(channelItem);
                } else {
                    listener.onFavoriteRemoved(channelItem);
                }
            }
        }
    }

    /**
     * A favourited channel shows the collect drawable whatever the focus state. Otherwise the
     * drawable variant depends on whether this view is focused.
     */
    public final void updateCollectIcon(boolean isCollect){
        if(isCollect){
            collectIcon.setImageResource(R.drawable.ic_epg_collect_item_row_focus2);
        }else{
            collectIcon.setImageResource(this.isFocused()?R.drawable.ic_epg_uncollect_row_focus:R.drawable.ic_epg_uncollect_row_focus2);
        }
    }

    public void setViewModel(EPGLiveFragmentViewModel viewModel){
        this.viewModel = viewModel;
    }

    /**
     * Precedence is focus, then selected row, then default. The focused branch leaves the icon
     * unchanged; onFocusChanged refreshes it right after this call.
     */
    public final void updateBackground(){
        if(this.isFocused()){
            leftBgView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.epg_favorite_focus_bg));
        }else if(isRowSelected){
            leftBgView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.epg_second_focus_bg));
            if (this.channelData != null){
                updateCollectIcon(channelData.favorite);
            }
        }else {
            if (this.channelData != null){
                updateCollectIcon(channelData.favorite);
            }
            leftBgView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.epg_favorite_default_bg));
        }
    }

    /**
     * Removal always clears the flag and notifies. Adding changes the flag and notifies only when
     * FavoriteManager.add returns true. The icon is refreshed in every case.
     */
    @Override
    public final void onClick(View v) {
        if (channelData != null) {
            ErrorLogger.appendAndLog(e_2.a(" on favorite click , "), channelData.channelName, "EPGFavoriteItem2");
            if (channelData.favorite) {
                // The flag is cleared without checking any result from remove.
                FavoriteManager.getInstance().remove(getContext(),channelData);
                channelData.favorite= false;
                notifyFavoriteChanged();
            } else {
                if ( FavoriteManager.getInstance().add(getContext(),channelData)){
                    channelData.favorite= true;
                    notifyFavoriteChanged();
                }
            }
            updateCollectIcon(channelData.favorite);
        }
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // An already selected row does not publish itself again. Losing focus never publishes.
        if (viewModel!= null&&channelData!=null&&!isRowSelected&&gainFocus){
            viewModel.getCurrentSelectedRowVideoId().setValue(channelData);
        }
        updateBackground();
        if (isFocused()){
            if (channelData != null){
                updateCollectIcon(channelData.favorite);
            }
            // Removing before posting keeps at most one pending task, so each new focus gain
            // restarts the 200 ms delay.
            removeCallbacks(focusRunnable);
            postDelayed(focusRunnable, 200);
        } else {
            removeCallbacks(focusRunnable);
        }
        // The time line is reset only when a view model is set, as above.
        if (gainFocus && viewModel != null && !viewModel.timeLineIsIntPos()){
            viewModel.getResetTimeLine().setValue(true);
        }
    }
}
