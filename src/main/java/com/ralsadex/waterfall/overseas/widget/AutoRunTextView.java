/*
 * A single-line text that scrolls (marquee) while setMarquee(true) holds and stands still,
 * ellipsized, otherwise.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoRunTextView extends AppCompatTextView {

    public AutoRunTextView(Context context) {
        this(context, null);
    }

    public AutoRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
    }

    public void setMarquee(boolean marquee) {
        setEllipsize(marquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        setSelected(marquee);
    }
}
