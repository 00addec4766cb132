package app.shared.res;

import com.ralsadex.waterfall.overseas.R;

/** The app's theme attributes under the names the modules read (each is the R.attr value). */
public final class ResAttr {
    public static final int element_tcl_corners_size = R.attr.element_tcl_corners_size;
    public static final int element_tcl_description_text_color_select = R.attr.element_tcl_description_text_color_select;
    public static final int element_tcl_focus_line_box_border_color = R.attr.element_tcl_focus_line_box_border_color;
    public static final int element_tcl_poster_title_text_color = R.attr.element_tcl_poster_title_text_color;

    private ResAttr() {
    }
}
