package app.shared.res;

import com.ralsadex.waterfall.overseas.R;

/** The app's id resources under the names the modules read (each is the R.id value). */
public final class ResId {
    public static final int ad_player_view = R.id.ad_player_view;
    public static final int ad_widget_container = R.id.ad_widget_container;
    public static final int banner_indicator = R.id.banner_indicator;
    public static final int bottom_video_list = R.id.bottom_video_list;
    public static final int cancel_button = R.id.cancel_button;
    public static final int cp_image = R.id.cp_image;
    public static final int element_indicator_select_view = R.id.element_indicator_select_view;
    public static final int error_retry = R.id.error_retry;
    public static final int filter_icon = R.id.filter_icon;
    public static final int filter_title = R.id.filter_title;
    public static final int filter_view = R.id.filter_view;
    public static final int focus_container = R.id.focus_container;
    public static final int fragment_container_result = R.id.fragment_container_result;
    public static final int history_text = R.id.history_text;
    public static final int icon_parent = R.id.icon_parent;
    public static final int infos = R.id.infos;
    public static final int item_description = R.id.item_description;
    public static final int item_title = R.id.item_title;
    public static final int iv_poster_image = R.id.iv_poster_image;
    public static final int iv_smegma = R.id.iv_smegma;
    public static final int keyword = R.id.keyword;
    public static final int list_side_bar = R.id.list_side_bar;
    public static final int ll_element_indicator_views = R.id.ll_element_indicator_views;
    public static final int media_classification = R.id.media_classification;
    public static final int media_controller = R.id.media_controller;
    public static final int media_option_icon = R.id.media_option_icon;
    public static final int media_option_text = R.id.media_option_text;
    public static final int media_play = R.id.media_play;
    public static final int media_tag = R.id.media_tag;
    public static final int media_title = R.id.media_title;
    public static final int no_internet_tips = R.id.no_internet_tips;
    public static final int no_network_text = R.id.no_network_text;
    public static final int no_result_tip = R.id.no_result_tip;
    public static final int player_view = R.id.player_view;
    public static final int poster_image = R.id.poster_image;
    public static final int process_bar = R.id.process_bar;
    public static final int process_percent = R.id.process_percent;
    public static final int progressBar = R.id.progressBar;
    public static final int replay_icon = R.id.replay_icon;
    public static final int resume_button = R.id.resume_button;
    public static final int resume_score = R.id.resume_score;
    public static final int resume_title = R.id.resume_title;
    public static final int root_view = R.id.root_view;
    public static final int search_bar_text = R.id.search_bar_text;
    public static final int search_icon = R.id.search_icon;
    public static final int search_image_bg = R.id.search_image_bg;
    public static final int search_item_icon = R.id.search_item_icon;
    public static final int search_keyword = R.id.search_keyword;
    public static final int search_keyword_voice = R.id.search_keyword_voice;
    public static final int search_result_list = R.id.search_result_list;
    public static final int search_title = R.id.search_title;
    public static final int search_view = R.id.search_view;
    public static final int section_icon = R.id.section_icon;
    public static final int section_title = R.id.section_title;
    public static final int shadow = R.id.shadow;
    public static final int status_bar = R.id.status_bar;
    public static final int subject_container = R.id.subject_container;
    public static final int subscribe_anim = R.id.subscribe_anim;
    public static final int subscribe_icon = R.id.subscribe_icon;
    public static final int title_star = R.id.title_star;
    public static final int title_subscribe = R.id.title_subscribe;
    public static final int tv_element_poster_content = R.id.tv_element_poster_content;
    public static final int tv_element_poster_title = R.id.tv_element_poster_title;
    public static final int tv_image_power_by = R.id.tv_image_power_by;
    public static final int video_classification = R.id.video_classification;
    public static final int video_info = R.id.video_info;
    public static final int video_summary = R.id.video_summary;
    public static final int vip_icon = R.id.vip_icon;
    public static final int wallpaper = R.id.wallpaper;

    private ResId() {
    }
}
