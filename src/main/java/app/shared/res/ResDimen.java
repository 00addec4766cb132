package app.shared.res;

import com.ralsadex.waterfall.overseas.R;

/** The app's dimen resources under the names the modules read (each is the R.dimen value). */
public final class ResDimen {
    public static final int common_poster_border_size = R.dimen.common_poster_border_size;
    public static final int common_poster_self_corner_height = R.dimen.common_poster_self_corner_height;
    public static final int common_poster_self_corner_right_margin = R.dimen.common_poster_self_corner_right_margin;
    public static final int common_poster_self_corner_top_margin = R.dimen.common_poster_self_corner_top_margin;
    public static final int common_poster_self_corner_width = R.dimen.common_poster_self_corner_width;
    public static final int element_poster_image_default_height = R.dimen.element_poster_image_default_height;
    public static final int element_poster_image_default_width = R.dimen.element_poster_image_default_width;
    public static final int element_poster_line_box_width = R.dimen.element_poster_line_box_width;
    public static final int element_poster_normal_height = R.dimen.element_poster_normal_height;
    public static final int element_poster_normal_width = R.dimen.element_poster_normal_width;
    public static final int element_poster_text_overlay_height = R.dimen.element_poster_text_overlay_height;
    public static final int element_poster_text_overlay_padding_left_right = R.dimen.element_poster_text_overlay_padding_left_right;
    public static final int element_poster_text_padding_left_right = R.dimen.element_poster_text_padding_left_right;
    public static final int element_poster_text_padding_top_bottom = R.dimen.element_poster_text_padding_top_bottom;
    public static final int element_poster_title_two_line_height = R.dimen.element_poster_title_two_line_height;
    public static final int element_tcl_indicator_normal_view_space = R.dimen.element_tcl_indicator_normal_view_space;
    public static final int element_tcl_indicator_select_size = R.dimen.element_tcl_indicator_select_size;
    public static final int element_tcl_indicator_size = R.dimen.element_tcl_indicator_size;
    public static final int element_tcl_poster_ai_corner_size = R.dimen.element_tcl_poster_ai_corner_size;
    public static final int element_tcl_poster_ai_margin_left_bottom = R.dimen.element_tcl_poster_ai_margin_left_bottom;
    public static final int element_tcl_poster_ai_padding_left_right = R.dimen.element_tcl_poster_ai_padding_left_right;
    public static final int element_tcl_poster_ai_text_size = R.dimen.element_tcl_poster_ai_text_size;
    public static final int element_tcl_poster_common_padding_left_right = R.dimen.element_tcl_poster_common_padding_left_right;
    public static final int element_tcl_poster_content_line_height = R.dimen.element_tcl_poster_content_line_height;
    public static final int element_tcl_poster_episodes_margin_right_bottom = R.dimen.element_tcl_poster_episodes_margin_right_bottom;
    public static final int element_tcl_poster_episodes_text_line_height = R.dimen.element_tcl_poster_episodes_text_line_height;
    public static final int element_tcl_poster_episodes_text_size = R.dimen.element_tcl_poster_episodes_text_size;
    public static final int element_tcl_poster_line_box_corners_size_offset = R.dimen.element_tcl_poster_line_box_corners_size_offset;
    public static final int element_tcl_poster_normal_focus_text_margin = R.dimen.element_tcl_poster_normal_focus_text_margin;
    public static final int element_tcl_poster_offset_between_title_content = R.dimen.element_tcl_poster_offset_between_title_content;
    public static final int element_tcl_poster_offset_between_two_lines_title_content = R.dimen.element_tcl_poster_offset_between_two_lines_title_content;
    public static final int element_tcl_poster_score_line_height = R.dimen.element_tcl_poster_score_line_height;
    public static final int element_tcl_poster_score_margin_left_top = R.dimen.element_tcl_poster_score_margin_left_top;
    public static final int element_tcl_poster_score_text_size = R.dimen.element_tcl_poster_score_text_size;
    public static final int element_tcl_poster_sign_height = R.dimen.element_tcl_poster_sign_height;
    public static final int element_tcl_poster_sign_margin_right_top = R.dimen.element_tcl_poster_sign_margin_right_top;
    public static final int element_tcl_poster_sign_text_size = R.dimen.element_tcl_poster_sign_text_size;
    public static final int element_tcl_poster_title_content_focus_text_margin = R.dimen.element_tcl_poster_title_content_focus_text_margin;
    public static final int element_tcl_poster_title_content_offset = R.dimen.element_tcl_poster_title_content_offset;
    public static final int element_tcl_poster_title_line_height = R.dimen.element_tcl_poster_title_line_height;
    public static final int element_tcl_poster_two_lines_content_focus_text_margin = R.dimen.element_tcl_poster_two_lines_content_focus_text_margin;
    public static final int element_tcl_poster_two_lines_focus_text_margin = R.dimen.element_tcl_poster_two_lines_focus_text_margin;
    public static final int element_text_Text_Body3_line_height = R.dimen.element_text_Text_Body3_line_height;
    public static final int element_text_size_Text_Body2 = R.dimen.element_text_size_Text_Body2;
    public static final int element_text_size_Text_Body3 = R.dimen.element_text_size_Text_Body3;
    public static final int epg_favorite_item_icon_size = R.dimen.epg_favorite_item_icon_size;
    public static final int epg_favorite_item_width = R.dimen.epg_favorite_item_width;
    public static final int epg_item_header_divider_height = R.dimen.epg_item_header_divider_height;
    public static final int epg_item_height = R.dimen.epg_item_height;
    public static final int epg_item_left_padding = R.dimen.epg_item_left_padding;
    public static final int epg_item_max_width = R.dimen.epg_item_max_width;
    public static final int epg_row_header_icon_width = R.dimen.epg_row_header_icon_width;
    public static final int epg_type_header_width = R.dimen.epg_type_header_width;
    public static final int horizontal_item_height = R.dimen.horizontal_item_height;
    public static final int horizontal_item_width = R.dimen.horizontal_item_width;
    public static final int input_search_edit_text_size = R.dimen.input_search_edit_text_size;
    public static final int input_search_icon_right_margin = R.dimen.input_search_icon_right_margin;
    public static final int input_search_icon_size = R.dimen.input_search_icon_size;
    public static final int input_search_padding_horizontal = R.dimen.input_search_padding_horizontal;
    public static final int input_search_padding_vertical = R.dimen.input_search_padding_vertical;
    public static final int lane_item_default_space_size = R.dimen.lane_item_default_space_size;
    public static final int search_header_left_padding = R.dimen.search_header_left_padding;
    public static final int search_result_header_text_size = R.dimen.search_result_header_text_size;
    public static final int search_row_left_padding = R.dimen.search_row_left_padding;
    public static final int tmdb_logo_height = R.dimen.tmdb_logo_height;
    public static final int tmdb_logo_width = R.dimen.tmdb_logo_width;
    public static final int v_tab_item_text_padding_right = R.dimen.v_tab_item_text_padding_right;
    public static final int voice_search_default_icon_size = R.dimen.voice_search_default_icon_size;
    public static final int voice_search_icon_default_padding = R.dimen.voice_search_icon_default_padding;
    public static final int voice_search_icon_right_margin = R.dimen.voice_search_icon_right_margin;
    public static final int voice_search_poster_height = R.dimen.voice_search_poster_height;
    public static final int voice_search_poster_width = R.dimen.voice_search_poster_width;
    public static final int voice_search_recognizing_anim_view_size = R.dimen.voice_search_recognizing_anim_view_size;
    public static final int wallpaper_home_bottom_shadow_height = R.dimen.wallpaper_home_bottom_shadow_height;
    public static final int wallpaper_home_screen_height = R.dimen.wallpaper_home_screen_height;
    public static final int wallpaper_home_screen_width = R.dimen.wallpaper_home_screen_width;
    public static final int wallpaper_home_top_shadow_height = R.dimen.wallpaper_home_top_shadow_height;

    private ResDimen() {
    }
}
