/*
 * Shows a message popup whose poster, text, colours, screen corner and lifetime come from a
 * MessageInfo. The info field must be set before show, because show first runs the dialog's
 * onCreate, which reads the display position, and then styles the views, starts a per-second
 * countdown through a RepeatingTask with a DialogCountdownTask callback and loads the poster.
 * Cancel closes the dialog, confirm opens a media detail screen and closes it, and dismissals
 * reach onDismiss, which saves the checkbox choice, stops the countdown and notifies the
 * MessagePresenter listener.
 */
package app.message;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.ColorUtils;
import app.repeat.RepeatingTask;

import imageload.DiskCacheStrategies;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.waterfall.message.MessageManager;
import com.ralsadex.waterfall.message.R;
import com.ralsadex.waterfall.message.data.MessageInfo;
import com.ralsadex.waterfall.overseas.widget.TCLCheckBox;

import dispatch.DialogDismissHandler;

import imagetransform.RoundedCornersTransform;

import playback.MessagePresenter;
import playback.Toggleable;

public final class MessageDialog extends Dialog implements View.OnClickListener, MessagePresenter, DialogInterface.OnDismissListener {
    public MessagePresenter.Listener callback;
    public TextView cancelButton;
    public TCLCheckBox checkBox;
    public TextView confirmButton;
    public LinearLayout contentBg;
    public TextView countDownText;
    /**
     * Replaced by a new task on each show; onDismiss cancels whichever task is current.
     */
    public RepeatingTask countdownTask;
    /**
     * Seconds left before auto-dismiss; show overwrites this default with the info's duration and
     * DialogCountdownTask counts it down.
     */
    public int countdownSeconds = 10;
    public TextView describeText;
    public MessageInfo info;
    public ImageView posterView;

    /**
     * Views are bound and listeners set here, before any info is known; content that depends on
     * the info is applied in onCreate and show.
     */
    public MessageDialog(Context context) {
        super(context);
        setContentView(R.layout.message_dialog);
        this.countDownText = (TextView) findViewById(R.id.count_down);
        this.posterView = (ImageView) findViewById(R.id.poster);
        this.describeText = (TextView) findViewById(R.id.describe);
        this.checkBox = (TCLCheckBox) findViewById(R.id.check_box);
        this.cancelButton = (TextView) findViewById(R.id.dialog_cancel);
        this.confirmButton = (TextView) findViewById(R.id.dialog_check);
        this.contentBg = (LinearLayout) findViewById(R.id.dialog_content_bg);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == this.cancelButton) {
            dismiss();
        } else if (view == this.confirmButton) {
            // The detail screen is opened by an implicit VIEW intent carrying the media id, level
            // and license fields of the current info, so info must be non-null when confirm is
            // clicked.
            Uri parse = Uri.parse("tcl://com.ralsadex.waterfall.overseas.detail");
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.putExtra("extra_media_id", this.info.getVideoId());
            intent.putExtra("extra_media_level", this.info.getLevel());
            intent.putExtra("license_id", this.info.getLicenseId());
            intent.putExtra("license_name", this.info.getLicenseName());
            // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", 3);
            getContext().startActivity(intent);
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // Clearing FLAG_DIM_BEHIND stops the screen behind from dimming.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Display positions 1 to 4 each map to a fixed window gravity; any other value keeps the
        // window's default gravity.
        if (this.info.getDisplayPosition() == 1) {
            window.setGravity(8388659);
        } else if (this.info.getDisplayPosition() == 3) {
            window.setGravity(8388691);
        } else if (this.info.getDisplayPosition() == 2) {
            window.setGravity(8388661);
        } else if (this.info.getDisplayPosition() == 4) {
            window.setGravity(8388693);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A checked box stores this message's id as the disable-pop value; an unchecked box stores
        // an empty string instead.
        if (this.checkBox.checked) {
            if (this.info != null) {
                MessageManager.getInstance().putDisablePopValue(this.info.getMessageId());
            }
        } else {
            MessageManager.getInstance().putDisablePopValue("");
        }
        // Cancelling here stops the countdown for every way of closing, including the cancel and
        // confirm buttons.
        RepeatingTask repeatingTask = this.countdownTask;
        if (repeatingTask != null) {
            repeatingTask.cancel();
        }
        MessagePresenter.Listener listener = this.callback;
        // The listener is cast to DialogDismissHandler, so any listener set must be of that type.
        if (listener != null) {
            ((DialogDismissHandler) listener).onDismissed(this);
        }
    }

    @Override
    public final void show() {
        super.show();
        // The background colour drops the first character of the info's colour string and passes
        // the rest with the transparency to ColorUtils.applyTransparency before parsing; the text
        // colour is parsed directly.
        int backgroundColor = Color.parseColor(ColorUtils.applyTransparency(this.info.getBgColor().substring(1), this.info.getTransparence()));
        this.contentBg.setBackgroundColor(backgroundColor);
        int textColor = Color.parseColor(this.info.getTextMessageColor());
        this.describeText.setTextColor(textColor);
        this.confirmButton.requestFocus();
        // The countdown starts from the info's duration; a duration of 0 or less makes the first
        // tick close the dialog.
        this.countdownSeconds = this.info.getDuration();
        RepeatingTask repeatingTask = new RepeatingTask();
        this.countdownTask = repeatingTask;
        repeatingTask.callback = new DialogCountdownTask(this);
        repeatingTask.cancelled = false;
        // The first tick is posted only when the task has a handler; with none the countdown does
        // not start.
        Handler handler = repeatingTask.handler;
        if (handler != null) {
            handler.post(repeatingTask);
        }
        MessageInfo messageInfo = this.info;
        // The description is shown only for type 3 messages with a non-empty description;
        // otherwise the poster gets its width and height from the message_dialog_image dimension
        // resources.
        boolean showDescription = (messageInfo == null || TextUtils.isEmpty(messageInfo.getDescription()) || this.info.getType() != 3) ? false : true;
        if (showDescription) {
            this.describeText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.info.getDescription())) {
                this.describeText.setText(this.info.getDescription());
            }
        } else {
            int dimension = (int) getContext().getResources().getDimension(R.dimen.message_dialog_image_width);
            int dimension2 = (int) getContext().getResources().getDimension(R.dimen.message_dialog_image_height);
            this.posterView.setLayoutParams(new LinearLayout.LayoutParams(dimension, dimension2));
        }
        // The poster is loaded only when a URL is present, with the standard disk cache strategy
        // and a rounded-corner transform given 3.
        if (!TextUtils.isEmpty(this.info.getPosterUrl())) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(this.info.getPosterUrl()).diskCacheStrategy(DiskCacheStrategies.STANDARD)).transform(new RoundedCornersTransform(3))).into(this.posterView);
        }
    }

    /**
     * The toggleable argument is unused; adding a listener simply shows the dialog.
     */
    @Override
    public final void addListener(Toggleable toggleable) {
        show();
    }

    @Override
    public final boolean isBooked() {
        return isShowing();
    }

    @Override
    public final void detach() {
        dismiss();
    }

    @Override
    public final void removeListener(MessagePresenter.Listener listener) {
        // Clears the callback whatever listener is passed, as SubscribeReminderDialog does.
        this.callback = null;
    }

    @Override
    public final MessageInfo getMessageInfo() {
        return this.info;
    }

    @Override
    public final void setListener(MessagePresenter.Listener listener) {
        this.callback = listener;
    }
}
