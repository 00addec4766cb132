package app.shared.res;

import com.ralsadex.waterfall.overseas.R;

/** The app's layout resources under the names the modules read (each is the R.layout value). */
public final class ResLayout {
    public static final int activity_subject = R.layout.activity_subject;
    public static final int browse_fragment_layout = R.layout.browse_fragment_layout;
    public static final int new_vp_sub_item = R.layout.new_vp_sub_item;

    private ResLayout() {
    }
}
