package com.ralsadex.waterfall.overseas.widget.privacy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A focusable choice row: a check icon followed by its label (android:text). The choice counts as
 * checked while it shows an icon.
 */
public class TextWithIconView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private int imageResource;

    public TextWithIconView(Context context) {
        this(context, null);
    }

    public TextWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        iconView = new ImageView(context);
        textView = new TextView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView.setText(a.getText(0));
        a.recycle();
    }

    public void setImageResource(int resId) {
        imageResource = resId;
        iconView.setImageResource(resId);
    }

    public boolean isChecked() {
        return imageResource != 0;
    }

    public void setContextText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }
}
