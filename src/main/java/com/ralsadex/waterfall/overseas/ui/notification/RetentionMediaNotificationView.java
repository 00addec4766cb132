package com.ralsadex.waterfall.overseas.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import app.message.FocusOrExposureTask;
import app.notification.FocusChangeLogger;
import app.notification.RetentionSelectionListener;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.block.NotificationLiveItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The retention pop-up shown on Back from the home tab row: a title and a list of the window's
 * media, three at a time with arrows when there are more. Confirm keeps the user in the app, exit
 * returns RESULT_OK so that MainActivity finishes.
 */
public class RetentionMediaNotificationView extends BaseNotificationContentView {
    public final Context context;
    public NotificationResponseEntity.WindowList block;
    public List<BlockResource> dataList = new ArrayList<>();
    public int dataSize;
    public TextView titleView;
    public VerticalGridView itemContainer;
    public ImageView upArrowView;
    public ImageView downArrowView;
    public View upShadowView;
    public View downShadowView;
    public final Runnable selectedRunnable = new FocusOrExposureTask(this, 1);

    public RetentionMediaNotificationView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getNotificationView() {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        int width = (int) getResources().getDimension(R.dimen.value_900);
        titleView = new TextView(context);
        upArrowView = new ImageView(context);
        upArrowView.setImageResource(R.drawable.ic_epg_arrow_up_down);
        upShadowView = new View(context);
        itemContainer = new VerticalGridView(context);
        itemContainer.setOnFocusChangeListener(new FocusChangeLogger());
        itemContainer.setOnChildViewHolderSelectedListener(new RetentionSelectionListener(this));
        downShadowView = new View(context);
        downArrowView = new ImageView(context);
        downArrowView.setImageResource(R.drawable.ic_epg_arrow_up_down);
        rootView.addView(titleView);
        rootView.addView(upArrowView);
        // the shadows are strips over the list's ends (a bare view would take all the height left)
        int shadow = (int) getResources().getDimension(R.dimen.value_20);
        rootView.addView(upShadowView, new LinearLayout.LayoutParams(width, shadow));
        rootView.addView(itemContainer, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(downShadowView, new LinearLayout.LayoutParams(width, shadow));
        rootView.addView(downArrowView);
        return rootView;
    }

    @Override
    public void bindData(NotificationResponseEntity.WindowList windowList) {
        block = windowList;
        dataList = windowList.getResources() != null ? windowList.getResources() : new ArrayList<>();
        dataSize = dataList.size();
        for (BlockResource item : dataList) { // the window's media come without a size: each is a notification tile
            item.setWidth(getResources().getDimensionPixelSize(R.dimen.notification_type_single_title_width));
            item.setHeight(getResources().getDimensionPixelSize(R.dimen.notification_type_single_title_height));
        }
        titleView.setText(windowList.getFirstTitle());
        confirmButton.setText(!TextUtils.isEmpty(windowList.getConfirmText()) ? windowList.getConfirmText()
                : context.getString(R.string.notification_dialog_left_btn));
        exitButton.setText(!TextUtils.isEmpty(windowList.getExitText()) ? windowList.getExitText()
                : context.getString(R.string.notification_dialog_right_btn));
        int arrows = dataSize > 3 ? View.VISIBLE : View.INVISIBLE;
        upArrowView.setVisibility(View.INVISIBLE);
        upShadowView.setVisibility(View.INVISIBLE);
        downArrowView.setVisibility(arrows);
        downShadowView.setVisibility(arrows);
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new Presenter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                NotificationLiveItem item = new NotificationLiveItem(parent.getContext());
                item.setFocusable(true);
                return new ViewHolder(item);
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object item) {
                ((NotificationLiveItem) viewHolder.view).onBind((BlockResource) item);
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {
            }
        });
        adapter.addAll(0, dataList);
        itemContainer.setAdapter(new ItemBridgeAdapter(adapter));
    }

    @Override
    public void onConfirm() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onExit() {
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
        }
    }

    @Override
    public String getTalkBackLeftContent() {
        return titleView.getText() + "," + confirmButton.getText() + ","
                + context.getString(R.string.media_press_talkback_btn);
    }

    @Override
    public String getTalkBackRightContent() {
        return titleView.getText() + "," + exitButton.getText() + ","
                + context.getString(R.string.media_press_talkback_btn);
    }
}
