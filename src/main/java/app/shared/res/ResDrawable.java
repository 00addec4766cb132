package app.shared.res;

import com.ralsadex.waterfall.overseas.R;

/** The app's drawable resources under the names the modules read (each is the R.drawable value). */
public final class ResDrawable {
    public static final int bg_home_bottom_shadow = R.drawable.bg_home_bottom_shadow;
    public static final int bg_home_left = R.drawable.bg_home_left;
    public static final int bg_home_top_shadow = R.drawable.bg_home_top_shadow;
    public static final int check_box_bg = R.drawable.check_box_bg;
    public static final int check_box_select = R.drawable.check_box_select;
    public static final int check_box_selected_focus = R.drawable.check_box_selected_focus;
    public static final int element_poster_layer_list_ai_corner = R.drawable.element_poster_layer_list_ai_corner;
    public static final int element_poster_text_background_select = R.drawable.element_poster_text_background_select;
    public static final int element_poster_text_below_background_select = R.drawable.element_poster_text_below_background_select;
    public static final int element_poster_text_overlay_mask_background = R.drawable.element_poster_text_overlay_mask_background;
    public static final int element_tcl_poster_corner_sign_background = R.drawable.element_tcl_poster_corner_sign_background;
    public static final int element_tcl_poster_score_background = R.drawable.element_tcl_poster_score_background;
    public static final int epg_fake_extra_item_bg = R.drawable.epg_fake_extra_item_bg;
    public static final int epg_item_bg = R.drawable.epg_item_bg;
    public static final int epg_real_extra_item_bg = R.drawable.epg_real_extra_item_bg;
    public static final int filter_focus = R.drawable.filter_focus;
    public static final int filter_search_focus = R.drawable.filter_search_focus;
    public static final int filter_search_normal = R.drawable.filter_search_normal;
    public static final int filter_search_select = R.drawable.filter_search_select;
    public static final int filter_state_normal = R.drawable.filter_state_normal;
    public static final int filter_state_select = R.drawable.filter_state_select;
    public static final int ic_epg_collect_item_row_focus = R.drawable.ic_epg_collect_item_row_focus;
    public static final int ic_epg_collect_item_row_normal = R.drawable.ic_epg_collect_item_row_normal;
    public static final int ic_epg_uncollect_row_focus = R.drawable.ic_epg_uncollect_row_focus;
    public static final int ic_epg_uncollect_row_normal = R.drawable.ic_epg_uncollect_row_normal;
    public static final int ic_focus_indicator = R.drawable.ic_focus_indicator;
    public static final int ic_main_play_focus = R.drawable.ic_main_play_focus;
    public static final int ic_main_play_normal = R.drawable.ic_main_play_normal;
    public static final int ic_search_common = R.drawable.ic_search_common;
    public static final int ic_search_focus_common = R.drawable.ic_search_focus_common;
    public static final int ic_sponsor_logo = R.drawable.ic_sponsor_logo;
    public static final int ic_voice_record_focus = R.drawable.ic_voice_record_focus;
    public static final int ic_voice_record_normal = R.drawable.ic_voice_record_normal;
    public static final int input_search_focus_bg = R.drawable.input_search_focus_bg;
    public static final int input_search_normal_bg = R.drawable.input_search_normal_bg;
    public static final int normal_default_wallpaper = R.drawable.normal_default_wallpaper;
    public static final int poster_default = R.drawable.poster_default;
    public static final int rec_blue_play_focus_shape = R.drawable.rec_blue_play_focus_shape;
    public static final int rec_gry_play_normal_shape = R.drawable.rec_gry_play_normal_shape;
    public static final int rec_white_live_radius = R.drawable.rec_white_live_radius;
    public static final int search_poster_default = R.drawable.search_poster_default;
    public static final int shape_vp_indicator_bg = R.drawable.shape_vp_indicator_bg;
    public static final int status_bar_focus_bg = R.drawable.status_bar_focus_bg;
    public static final int status_bar_select_item_bg = R.drawable.status_bar_select_item_bg;
    public static final int status_item_search_focus = R.drawable.status_item_search_focus;
    public static final int status_item_search_normal = R.drawable.status_item_search_normal;
    public static final int status_item_search_select = R.drawable.status_item_search_select;
    public static final int voice_search_icon_bg = R.drawable.voice_search_icon_bg;
    public static final int white_rec_with_radius = R.drawable.white_rec_with_radius;

    private ResDrawable() {
    }
}
