/*
 * Styles a text view as a small ad corner label. It sets a medium sans-serif font, a pixel text
 * size, a background drawable, a white text color, centered text and equal horizontal padding. The
 * one- and two-argument constructors pass through to the three-argument one, so styling happens
 * the same way whatever the inflation path.
 */
package com.ralsadex.videoad.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.ralsadex.ff.component.overseabannerad.R;
import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;

public final class AdCornerTip extends AppCompatTextView {
    public AdCornerTip(Context context) {
        this(context, null);
    }

    public AdCornerTip(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdCornerTip(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        try {
            // Guarded so that a failure to create the font leaves the default typeface and the
            // rest of the styling still runs.
            setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without font padding and with zero vertical padding, the box hugs the glyphs.
        setIncludeFontPadding(false);

        // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a scaled unit would
        // scale them twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
                R.dimen.oversea_ad_value_22));
        setBackgroundResource(R.drawable.oversea_ad_textview_tip_bg);
        setTextColor(ResourcesCompat.getColor(context.getResources(),
                R.color.oversea_ad_white_90, context.getTheme()));
        setGravity(Gravity.CENTER);
        // Padding is read through GlobalContext rather than the passed context, using the same
        // dimension on the left and right and zero on the top and bottom.
        setPadding(GlobalContext.getAppContext().getResources().getDimensionPixelOffset(R.dimen.oversea_ad_value_6),
                0,
                GlobalContext.getAppContext().getResources().getDimensionPixelOffset(R.dimen.oversea_ad_value_6),
                0);
    }
}
