/*
 * Builds a network-error panel entirely in code: an icon, a message and a retry label stacked in a
 * FrameLayout, each centred horizontally and placed only by its top margin. The container itself
 * takes focus, and each focus change restyles the retry label so it looks like a highlighted
 * button.
 */
package com.ralsadex.waterfall.overseas.ui.category.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;

public class CategoryErrorView extends FrameLayout {
    /**
     * Public so callers can reach the retry label; onFocusChanged restyles it whenever this
     * container gains or loses focus.
     */
    public TextView retryText;

    public CategoryErrorView(@NonNull Context context) {
        this(context, null);
    }

    public CategoryErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ImageView iconView = new ImageView(context);
        int width = context.getResources().getDimensionPixelSize(R.dimen.value_160);
        // The icon is square, with the value_160 size used for both width and height.
        LayoutParams params = new LayoutParams(width, width);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.value_32);
        iconView.setImageResource(R.drawable.category_error_icon);
        addView(iconView, params);

        TextView errorText = new TextView(context);
        errorText.setText(context.getString(R.string.network_error_tips));
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.value_320dpi_12sp_px));
        errorText.setTextColor(ContextCompat.getColor(context, R.color.seventy_percent_alpha_white));
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity=Gravity.CENTER_HORIZONTAL;
        // Children do not push each other down in a FrameLayout, so the value_168 and value_232
        // margins must clear the items above them, or the icon, text and label overlap when a size
        // changes.
        textParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.value_168);
        addView(errorText, textParams);

        retryText = new TextView(context);
        retryText.setText(context.getString(R.string.retry));
        retryText.setGravity(Gravity.CENTER);
        retryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.value_320dpi_14sp_px));
        retryText.setTextColor(ContextCompat.getColor(getContext(), R.color.ninty_percent_alpha_white));
        LayoutParams bgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bgParams.gravity = Gravity.CENTER_HORIZONTAL;
        bgParams.topMargin=context.getResources().getDimensionPixelSize(R.dimen.value_232);
        int bgWidth = context.getResources().getDimensionPixelSize(R.dimen.value_180);
        int bgHeight = context.getResources().getDimensionPixelSize(R.dimen.value_64);
        // Minimum sizes rather than fixed params let the label grow for longer text while still
        // giving the focus background at least a value_180 by value_64 area.
        retryText.setMinHeight(bgHeight);
        retryText.setMinWidth(bgWidth);
        addView(retryText, bgParams);

        // Focus is set on the container, not on retryText, so onFocusChanged below is what drives
        // the label's look.
        setFocusable(true);
    }

    @Override
    public final boolean isShown() {
        // The framework version also checks the visibility of every ancestor. This one counts the
        // view as shown when it is VISIBLE and attached to any parent, even if that parent is
        // hidden.
        return getVisibility() == VISIBLE && getParent() != null;
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // When focused, the label gets black text on the left_layer_bar_bg_shape background. When
        // focus is lost, the background is removed and the text turns seventy-percent white.
        if (gainFocus) {
            retryText.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            retryText.setBackgroundResource(R.drawable.left_layer_bar_bg_shape);
        } else {
            retryText.setBackground(null);
            retryText.setTextColor(ContextCompat.getColor(getContext(), R.color.seventy_percent_alpha_white));
        }
    }
}
