/*
 * Base for focusable control-bar buttons that show either an icon or a bold text label, centred
 * inside a RelativeLayout. Each item registers itself as its own click listener. Its final
 * onFocusChanged sends every focus change to the onFocusGained and onFocusLost hooks, which
 * subclasses override to swap drawables. The icon, label and layout params are created once in the
 * constructor, and showLabel and setImageResource only change which of the two children is
 * attached.
 */
package com.ralsadex.waterfall.overseas.widget.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.ralsadex.waterfall.overseas.R;

@SuppressLint("AppCompatCustomView")
public abstract class BaseControllerBarItem extends RelativeLayout implements View.OnClickListener {


    public interface ControlBarClickListener {

    }

    public TextView label;
    public ImageView icon;
    public RelativeLayout.LayoutParams layoutParams;
    public ControlBarClickListener clickListener;

    public NestedScrollView scrollView;

    public BaseControllerBarItem(Context context) {
        this(context, null);
    }

    public BaseControllerBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);

        // One centred WRAP_CONTENT params object is reused for both the icon and the label, so
        // whichever child is attached sits in the middle of the item.
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);

        icon = new ImageView(context);
        label = new TextView(context);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.ninety_six_percent_alpha_black));
        label.setTypeface(label.getTypeface(), Typeface.BOLD);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_9sp_px));
        // Only the icon is attached at first; the label stays detached until showLabel is called.
        addView(icon, layoutParams);
    }

    // Replaces the icon with a text label
    public final void showLabel(int stringId, int textColor) {
        // Removing every child first makes the label the only child, so the icon and the label are
        // never shown together.
        removeAllViews();
        label.setTextColor(textColor);
        addView(label, layoutParams);
        label.setText(stringId);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            onFocusGained();
            // The hooks run first, and then a scroll view that has been set is scrolled back to
            // the top-left.
            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }
        } else {
            onFocusLost();
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void onFocusGained() {

    }

    public void onFocusLost() {

    }

    public void setImageResource(int id) {
        // ClarityView is the subclass here that calls showLabel, so for it the icon is re-attached
        // before its drawable changes. Other subclasses keep the icon attached from construction.
        if (this instanceof ClarityView) {
            removeAllViews();
            addView(icon, layoutParams);
        }
        icon.setImageResource(id);
    }

    public void setControlBarClickListener(ControlBarClickListener controlBarClickListener) {
        this.clickListener = controlBarClickListener;
    }

    public void setScrollView(NestedScrollView sv) {
        this.scrollView = sv;
    }
}
