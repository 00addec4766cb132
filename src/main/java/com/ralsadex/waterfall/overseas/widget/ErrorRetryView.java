/*
 * A vertical, centered error panel with a message and a retry button that starts hidden. Callers
 * set the display type, then call updateForErrorCode to pick the message and decide whether the
 * button shows; display type 12 with code -2 is the only case that shows it and moves focus to it.
 * A click on the button runs the handler given to setRetryHandler, if one is set.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsadex.uicompat.TCLButton;
import com.ralsadex.waterfall.overseas.R;

import constants.AnimationConstants;
import focus.RetryButtonFocusListener;

public class ErrorRetryView extends LinearLayout implements View.OnClickListener {

    public TextView messageView;
    public TCLButton retryButton;
    public Runnable retryHandler;
    /**
     * Defaults to 12, so without a setDisplayType call a -2 code shows the retry button.
     */
    public int displayType = 12;

    public ErrorRetryView(Context context) {
        this(context, null);
    }

    public ErrorRetryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(context);
        messageView.setText(R.string.payment_error_msg);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_18sp_px));

        retryButton = new com.ralsadex.uicompat.TCLButton(context, null, R.style.Button_Large);
        retryButton.setText(R.string.retry);
        retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_18sp_px));
        retryButton.setGravity(Gravity.CENTER);
        retryButton.setPadding(AnimationConstants.horizontalPadding, AnimationConstants.verticalPadding, AnimationConstants.horizontalPadding, AnimationConstants.verticalPadding);

        retryButton.setBackgroundResource(R.drawable.selector_30_radius_white_focus);
        retryButton.setFocusable(true);
        retryButton.setOnFocusChangeListener(new RetryButtonFocusListener(this));
        retryButton.setOnClickListener(this);

        setGravity(Gravity.CENTER);
        // Only a panel built from code with no XML attributes gives itself a fixed width and
        // wrapped height; inflated panels keep the params from their layout.
        if (attrs == null) {
            setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.error_view_default_width), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(messageView);
        MarginLayoutParams retryParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        retryParams.topMargin = (int) context.getResources().getDimension(R.dimen.error_view_btn_top_margin);
        // Hidden until updateForErrorCode decides otherwise, so it takes no space below the
        // message.
        retryButton.setVisibility(View.GONE);
        addView(retryButton, retryParams);
    }

    public int getDisplayType() {
        return this.displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    // Display type 11 uses a narrower message with smaller text; only type 12 offers the retry button
    public final void updateForErrorCode(int errorCode) {
        if (this.displayType == 11) {
            int containerWidth = (int) getResources().getDimension(R.dimen.epg_fragment_video_preview_width);
            // The cast holds because messageView was added to this LinearLayout without explicit
            // params and so carries LinearLayout params.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
            // Half the preview width, e.g. 800 px gives a 400 px message; these changes stay in
            // place even if the display type is changed later.
            layoutParams.width = containerWidth / 2;
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_12);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_10sp_px));
            messageView.setLayoutParams(layoutParams);
        }
        // Codes other than -1, -2 and -3 leave the message and button as they were, though the
        // type 11 sizing above still applies.
        switch (errorCode) {
            case -1:
                messageView.setText(R.string.video_network_error_tips);
                retryButton.setVisibility(GONE);
                break;

            case -2:
                messageView.setText(R.string.payment_error_msg);
                if (this.displayType == 12) {
                    retryButton.setVisibility(VISIBLE);
                    // Focus goes straight to the button as soon as it shows.
                    retryButton.requestFocus();
                } else {
                    retryButton.setVisibility(GONE);
                }
                break;

            case -3:
                messageView.setText(R.string.video_format_not_supported_tips);
                retryButton.setVisibility(GONE);
                break;

        }
    }

    @Override
    public final void onClick(View v) {
        // The click listener is installed only on retryButton; this check keeps clicks from any
        // other view from running the handler.
        if (v == retryButton) {
            if (retryHandler != null) {
                retryHandler.run();
            }
        }
    }

    public void setRetryHandler(Runnable retryHandler) {
        this.retryHandler = retryHandler;
    }
}
