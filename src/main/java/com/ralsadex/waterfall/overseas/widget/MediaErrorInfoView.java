package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.telrovex.data.ResultCode;
import com.ralsadex.waterfall.overseas.R;

/**
 * The player's error view: the error text with the player's error codes, and the buttons exit,
 * next channel (only while the channel is in a channel list) and retry, whose clicks go to the
 * handle listener.
 */
public class MediaErrorInfoView extends FrameLayout implements View.OnClickListener {
    public final TextView messageView;
    public final TextView exitButton;
    public final TextView nextChannelButton;
    public final TextView retryButton;
    public OnErrorActionListener listener;
    private int errorWhat;
    private int errorExtra;

    public interface OnErrorActionListener {
        void onExit();

        void onNextChannel();

        void onRetry();
    }

    public MediaErrorInfoView(Context context) {
        this(context, null);
    }

    public MediaErrorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView = new TextView(context);
        messageView.setTextColor(0xFFFFFFFF);
        content.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        exitButton = addButton(context, buttons, R.string.media_error_exit);
        nextChannelButton = addButton(context, buttons, R.string.media_error_next_channel);
        retryButton = addButton(context, buttons, R.string.retry);
        content.addView(buttons);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(0xE6000000);
        setVisibility(GONE);
    }

    private TextView addButton(Context context, LinearLayout parent, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setFocusable(true);
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundResource(R.drawable.notification_btn_bg);
        int padding = getResources().getDimensionPixelSize(R.dimen.value_24);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, padding, 0);
        parent.addView(button, params);
        return button;
    }

    public void setOnHandleListener(OnErrorActionListener listener) {
        this.listener = listener;
    }

    public void showError(boolean inChannelList, ResultCode code, int what, int extra) {
        errorWhat = what;
        errorExtra = extra;
        messageView.setText(getResources().getString(R.string.error_text) + " (" + what + "_" + extra + ")");
        nextChannelButton.setVisibility(inChannelList ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        retryButton.requestFocus();
    }

    public int getErrorWhat() {
        return errorWhat;
    }

    public int getErrorExtra() {
        return errorExtra;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == exitButton) {
            listener.onExit();
        } else if (v == nextChannelButton) {
            listener.onNextChannel();
        } else {
            listener.onRetry();
        }
    }
}
