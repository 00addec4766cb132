package privacy.text;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.waterfall.overseas.R;

import format.StringFormatter;

/**
 * Puts this product's name (flavor_name) into the shared legal and privacy texts in place of the
 * name they were written with.
 */
public final class PrivacyTextFormatter {
    public static final PrivacyTextFormatter INSTANCE = new PrivacyTextFormatter();

    public final String format(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return StringFormatter.replace(text, "TCL Channel", AppContext.context.getString(R.string.flavor_name));
    }
}
