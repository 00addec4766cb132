package com.ralsadex.waterfall.overseas.ui.notification;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

import app.notification.TalkBackLeftDelegate;
import app.notification.TalkBackRightDelegate;
import id.Logger2;

/**
 * The frame of an operator pop-up (NotificationActivity): the content view a subclass builds, and
 * under it the confirm and exit buttons, whose clicks go to onConfirm and onExit.
 */
public abstract class BaseNotificationContentView extends FrameLayout {
    public NotificationResponseEntity.WindowList windowList;
    private final LinearLayout root;
    public final TextView confirmButton;
    public final TextView exitButton;

    public BaseNotificationContentView(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        confirmButton = createButton(context);
        exitButton = createButton(context);
        buttons.addView(confirmButton);
        buttons.addView(exitButton);
        confirmButton.setOnClickListener(v -> onConfirm());
        exitButton.setOnClickListener(v -> onExit());
        confirmButton.setAccessibilityDelegate(new TalkBackLeftDelegate(this));
        exitButton.setAccessibilityDelegate(new TalkBackRightDelegate(this));
        root.addView(buttons);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.root = root;
    }

    private static TextView createButton(Context context) {
        TextView button = new TextView(context);
        button.setFocusable(true);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.notification_btn_bg);
        int padding = (int) context.getResources().getDimension(R.dimen.value_32);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }

    /**
     * Builds the subclass's content (after its constructor, so its fields are set) and binds the
     * window to it.
     */
    public void setWindowList(NotificationResponseEntity.WindowList windowList) {
        this.windowList = windowList;
        if (root.getChildCount() == 1) {
            root.addView(getNotificationView(), 0);
        }
        bindData(windowList);
        confirmButton.requestFocus();
    }

    public RequestBuilder loadPoster(String url) {
        return Glide.with(getContext()).load(url);
    }

    /**
     * Opens the detail page of a block's media through the detail deep link; the source goes into
     * the extra "from".
     */
    public void openBlock(BlockResource resource, int source) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tcl://com.ralsadex.waterfall.overseas.detail"));
        intent.putExtra("extra_media_id", resource.getVideoId());
        intent.putExtra("license_id", resource.getLicenceId());
        intent.putExtra("license_name", resource.getLicenceName());
        intent.putExtra("from", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.log("BaseNotificationContentView", "no detail page for " + resource.getVideoId());
        }
    }

    public abstract View getNotificationView();

    public abstract void bindData(NotificationResponseEntity.WindowList windowList);

    public abstract void onConfirm();

    public abstract void onExit();

    public abstract String getTalkBackLeftContent();

    public abstract String getTalkBackRightContent();
}
