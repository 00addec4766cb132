/*
 * Shows a subscription reminder window sized to its content, built in onCreate from the
 * MessageInfo in the info field, which must be assigned before the dialog is first shown. The info
 * may carry shown, confirm, cancel and back-press handlers, which are called with the context and
 * info when the dialog is created, when the go-play or ignore button is clicked, and when the back
 * key is released. Closing goes through dismiss, which reports it to the MessagePresenter
 * listener.
 */
package app.message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.subscribe.SubscribeRemindConfirmHandler;
import app.subscribe.SubscribeRemindShownHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.SubscribeRemindIgnoreHandler;
import com.google.android.gms.internal.ads.SubscribeRemindBackHandler;
import com.ralsadex.waterfall.message.R;
import com.ralsadex.waterfall.message.data.MessageInfo;

import dispatch.DialogDismissHandler;

import playback.MessagePresenter;
import playback.Toggleable;

public final class SubscribeReminderDialog extends Dialog implements View.OnClickListener, MessagePresenter {
    public MessageInfo info;
    public Listener callback;

    public SubscribeReminderDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public final void dismiss() {
        // The listener is notified after the window closes, on both button clicks and on detach,
        // and it must be a DialogDismissHandler because of the cast.
        super.dismiss();
        Listener listener = this.callback;
        if (listener != null) {
            ((DialogDismissHandler) listener).onDismissed(this);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(@NonNull KeyEvent keyEvent) {
        // The back handler runs first, then normal dispatch still closes the dialog.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            MessageInfo messageInfo = this.info;
            // The back-press handler is called only when info and its handler are set, and only on
            // key release, so a single back press calls it once.
            if (!(messageInfo == null || messageInfo.getMessageBackPressHandler() == null)) {
                ((SubscribeRemindBackHandler) this.info.getMessageBackPressHandler()).handle(getContext(), this.info);
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onClick(View view) {
        // Each button calls its handler only when info and that handler are present; the dialog
        // then closes whichever view was clicked.
        if (view.getId() == R.id.subscribe_go_play) {
            MessageInfo messageInfo = this.info;
            if (!(messageInfo == null || messageInfo.getMessageConfirmHandler() == null)) {
                ((SubscribeRemindConfirmHandler) this.info.getMessageConfirmHandler()).onRemindConfirmClick(getContext(), this.info);
            }
        } else if (view.getId() == R.id.subscribe_ignore) {
            MessageInfo messageInfo2 = this.info;
            if (!(messageInfo2 == null || messageInfo2.getMessageCancelHandler() == null)) {
                ((SubscribeRemindIgnoreHandler) this.info.getMessageCancelHandler()).handle(getContext(), this.info);
            }
        }
        dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_subscribe_reminder_dialog);
        MessageInfo messageInfo = this.info;
        // The shown handler runs from onCreate, so once per dialog instance, before the layout is
        // filled in.
        if (!(messageInfo == null || messageInfo.getMessageShownHandler() == null)) {
            ((SubscribeRemindShownHandler) this.info.getMessageShownHandler()).handle(getContext(), this.info);
        }
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Gravity 8388661 places the dialog at the top-end corner.
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().getAttributes().gravity = 8388661;
        }
        MessageInfo messageInfo2 = this.info;
        // Without info the layout stays unfilled and no click or focus listeners are set.
        if (messageInfo2 != null) {
            TextView remindText = (TextView) findViewById(R.id.subscribe_remind);
            if (remindText != null) {
                remindText.setText(messageInfo2.getTextMessage());
            }
            TextView goPlayButton = (TextView) findViewById(R.id.subscribe_go_play);
            if (goPlayButton != null) {
                goPlayButton.setText(this.info.getPositiveBtnText());
                goPlayButton.setOnClickListener(this);
                // The focus request is posted to the button's queue, so it runs after onCreate
                // returns.
                goPlayButton.post(new FocusOrExposureTask(goPlayButton, 0));
                goPlayButton.setOnFocusChangeListener(new FocusTextColorListener(this, goPlayButton));
            }
            TextView ignoreButton = (TextView) findViewById(R.id.subscribe_ignore);
            if (ignoreButton != null) {
                ignoreButton.setText(this.info.getNegativeBtnText());
                ignoreButton.setOnClickListener(this);
                // The poster is set up only when the ignore button exists and a poster URL is
                // present.
                if (!TextUtils.isEmpty(this.info.getPosterUrl())) {
                    ImageView imageView = (ImageView) findViewById(R.id.subscribe_media_poster);
                    imageView.setClipToOutline(true);
                    imageView.setOutlineProvider(new PosterOutlineProvider(this, imageView));
                    int posterPlaceHolderResourceId = this.info.getPosterPlaceHolderResourceId();
                    // A negative placeholder id means no placeholder; for example -1 loads the URL
                    // directly, while 0 or more is passed to Glide as the placeholder resource.
                    if (posterPlaceHolderResourceId < 0) {
                        Glide.with(getContext()).load(this.info.getPosterUrl()).into(imageView);
                    } else {
                        ((RequestBuilder) Glide.with(getContext()).load(this.info.getPosterUrl()).placeholder(posterPlaceHolderResourceId)).into(imageView);
                    }
                }
                // The ignore button uses FocusTextColorButtonListener and the go-play button
                // FocusTextColorListener; both apply the same two colours.
                ignoreButton.setOnFocusChangeListener(new FocusTextColorButtonListener(this, ignoreButton));
            }
        }
    }

    /**
     * The toggleable argument is unused; the presenter methods map onto show, isShowing and
     * dismiss.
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
    public final void removeListener(Listener listener) {
        this.callback = null;
    }

    @Override
    public final MessageInfo getMessageInfo() {
        return this.info;
    }

    @Override
    public final void setListener(Listener listener) {
        this.callback = listener;
    }
}
