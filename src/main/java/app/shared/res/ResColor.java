package app.shared.res;

import com.ralsadex.waterfall.overseas.R;

/** The app's color resources under the names the modules read (each is the R.color value). */
public final class ResColor {
    public static final int common_focused_bg_color = R.color.common_focused_bg_color;
    public static final int element_description_text_color_select = R.color.element_description_text_color_select;
    public static final int element_primary_black_90 = R.color.element_primary_black_90;
    public static final int element_tcl_indicator_normal_color = R.color.element_tcl_indicator_normal_color;
    public static final int element_tcl_poster_ai_corner_text_color = R.color.element_tcl_poster_ai_corner_text_color;
    public static final int element_tcl_poster_corner_sign_text_color = R.color.element_tcl_poster_corner_sign_text_color;
    public static final int element_tcl_poster_episodes_text_color = R.color.element_tcl_poster_episodes_text_color;
    public static final int element_tcl_poster_score_text_color = R.color.element_tcl_poster_score_text_color;
    public static final int element_tcl_poster_title_text_color_select = R.color.element_tcl_poster_title_text_color_select;
    public static final int element_tcl_poster_title_text_color_ui5_select = R.color.element_tcl_poster_title_text_color_ui5_select;
    public static final int forty_percent_white = R.color.forty_percent_white;
    public static final int fourty_percent_alpha_white = R.color.fourty_percent_alpha_white;
    public static final int key_board_search_edittext_hint_color = R.color.key_board_search_edittext_hint_color;
    public static final int key_board_search_edittext_un_focus_color = R.color.key_board_search_edittext_un_focus_color;
    public static final int ninty_percent_alpha_white = R.color.ninty_percent_alpha_white;
    public static final int percent_white = R.color.percent_white;
    public static final int play_focus_text_color = R.color.play_focus_text_color;
    public static final int play_normal_text_color = R.color.play_normal_text_color;
    public static final int sixty_percent_alpha_white = R.color.sixty_percent_alpha_white;
    public static final int thirty_percent_alpha_white = R.color.thirty_percent_alpha_white;
    public static final int twenty_percent_alpha_white = R.color.twenty_percent_alpha_white;
    public static final int white = R.color.white;

    private ResColor() {
    }
}
