/*
 * Shows a first-launch popup with an optional title above a rounded poster, plus confirm and exit
 * buttons. getNotificationView creates the title and poster views and must run before bindData.
 * bindData sets the button texts, hides or fills the title and loads the poster. Confirm opens the
 * first BlockResource of the inherited windowList, while exit only closes. Both finish the hosting
 * Activity when the context is one.
 */
package com.ralsadex.waterfall.overseas.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;

import imageload.DiskCacheStrategies;

import java.util.List;

import id.Logger2;

import imagetransform.RoundedCornersTransform;

/**
 * 首次启动的单标题弹窗(没有左右栏)
 */
public class FirstLaunchSingleTitleNotificationView extends BaseNotificationContentView {

    /**
     * Used for resources and, when it is an Activity, finished by onConfirm and onExit.
     */
    public final Context context;

    public TextView titleText;
    public ImageView posterImage;

    public FirstLaunchSingleTitleNotificationView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The server's confirm and exit texts override the resource defaults only when non-empty;
     * TextUtils.isEmpty treats null as empty too.
     */
    private void setBtnText(NotificationResponseEntity.WindowList windowList) {
        String leftBtnText = context.getResources().getString(R.string.notification_dialog_left_btn);
        String rightBtnText = context.getResources().getString(R.string.notification_dialog_right_btn);

        if (!TextUtils.isEmpty(windowList.getConfirmText())) {
            leftBtnText = windowList.getConfirmText();
        }
        if (!TextUtils.isEmpty(windowList.getExitText())) {
            rightBtnText = windowList.getExitText();
        }
        confirmButton.setText(leftBtnText);
        exitButton.setText(rightBtnText);
    }

    /**
     * An empty or null firstTitle hides the title view instead of leaving a blank line above the
     * poster; this method never makes it visible again.
     */
    private void setTitleText(NotificationResponseEntity.WindowList windowList) {
        String text = windowList.getFirstTitle();
        if (TextUtils.isEmpty(text)) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setText(text);
        }
    }


    /**
     * Reads the windowList inherited from the base class, not the bindData argument. Only the
     * first resource is opened, and an empty or missing list is just logged. The Activity is
     * finished in every case, even when nothing was opened.
     */
    @Override
    public final void onConfirm() {
        if(windowList != null){
            List<BlockResource> blockResourceList = windowList.getResources();
            if(blockResourceList != null && blockResourceList.size() > 0){
                openBlock(blockResourceList.get(0),1);
            } else {
                Logger2.log("BaseNotificationContentView","first launcher empty media Info");
            }
        }
        if(context instanceof Activity){
            ((Activity)context).finish();
        }
    }

    /**
     * Closes without opening anything; there is no timer or other state to clean up.
     */
    @Override
    public final void onExit() {
        if(context instanceof Activity){
            ((Activity)context).finish();
        }
    }



    /**
     * Same frame as the auto-play popup without the overlays: a value_900-wide vertical column
     * with the title over a value_506-high frame. The frame holds the rounded poster and sits
     * value_32 below the title.
     */
    @Override
    public View getNotificationView() {
        LinearLayout rootViewView = new LinearLayout(context);
        LinearLayout.LayoutParams rootViewParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.value_900), ViewGroup.LayoutParams.WRAP_CONTENT);
        rootViewView.setOrientation(LinearLayout.VERTICAL);
        rootViewView.setLayoutParams(rootViewParams);


        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.ralsadex.videoad.R.dimen.value_320dpi_20sp_px));
        titleText.setTextColor(ContextCompat.getColor(context, R.color.left_status_bar_layer_text_normal_color));
        titleText.setGravity(Gravity.LEFT);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setSingleLine(false);

        ViewGroup targetPost = new FrameLayout(context);
        FrameLayout.LayoutParams posterLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.value_506));
        posterLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.value_32);

        int posterRadius = (int) getContext().getResources().getDimension(R.dimen.value_24);
        posterImage = new ImageView(context);
        FrameLayout.LayoutParams targetParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        targetParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
        posterImage.setClipToOutline(true);
        posterImage.setOutlineProvider(new RoundedOutlineProvider(posterRadius));
        targetPost.addView(posterImage, targetParams);

        rootViewView.addView(titleText);
        rootViewView.addView(targetPost, posterLayoutParams);


        return rootViewView;
    }

    /**
     * Spoken for the confirm button: a fixed first-launch description instead of the title, then
     * the confirm text and two fixed prompts, separated by commas.
     */
    @Override
    public String getTalkBackLeftContent() {
        StringBuilder talkBack = new StringBuilder();
        talkBack.append(context.getResources().getString(R.string.notification_press_talkback_first_launcher));
        talkBack.append(",");
        talkBack.append(confirmButton.getText());
        talkBack.append(",");
        talkBack.append(context.getResources().getString(R.string.media_press_talkback_delete_ok));
        talkBack.append(",");
        talkBack.append(context.getResources().getString(R.string.media_press_talkback_btn));
        return talkBack.toString();
    }

    /**
     * Same as the left version but reads the exit button text.
     */
    @Override
    public String getTalkBackRightContent() {
        StringBuilder talkBack = new StringBuilder();
        talkBack.append(context.getResources().getString(R.string.notification_press_talkback_first_launcher));
        talkBack.append(",");
        talkBack.append(exitButton.getText());
        talkBack.append(",");
        talkBack.append(context.getResources().getString(R.string.media_press_talkback_delete_ok));
        talkBack.append(",");
        talkBack.append(context.getResources().getString(R.string.media_press_talkback_btn));
        return talkBack.toString();
    }


    /**
     * Writes to titleText and posterImage, so getNotificationView must have run first. The poster
     * request comes from the inherited loadPoster and is given the poster_default drawable and the
     * same value_900 and value_506 dimensions the layout uses. The final request targets
     * posterImage.
     */
    @Override
    public final void bindData(NotificationResponseEntity.WindowList windowList) {
        setBtnText(windowList);
        setTitleText(windowList);

        BaseRequestOptions builder = loadPoster(windowList.getWindowPoster());
        builder = (RequestBuilder) builder.transform(new RoundedCornersTransform(24));
        builder = (RequestBuilder) builder.placeholder(R.drawable.poster_default)
                .diskCacheStrategy(DiskCacheStrategies.POSTER_CACHE)
                .override((int) getResources().getDimension(R.dimen.value_900),
                        (int) getResources().getDimension(R.dimen.value_506));
        ((RequestBuilder) builder.centerCrop()).into(posterImage).clearOnDetach();
    }
}
