package app.shared.res;

import com.ralsadex.waterfall.overseas.R;

/** The app's layout resources under the names the modules read (each is the R.layout value). */
public final class ResLayout {
    public static final int activity_subject = R.layout.activity_subject;
    public static final int browse_fragment_layout = R.layout.browse_fragment_layout;
    public static final int element_layout_indicator = R.layout.element_layout_indicator;
    public static final int new_vp_sub_item = R.layout.new_vp_sub_item;
    public static final int filter_icon_view = R.layout.filter_icon_view;
    public static final int fragment_search_result = R.layout.fragment_search_result;
    public static final int fragment_voice_result = R.layout.fragment_voice_result;
    public static final int keyword_item = R.layout.keyword_item;
    public static final int keyword_section_title_item = R.layout.keyword_section_title_item;
    public static final int search_activity_voice = R.layout.search_activity_voice;
    public static final int search_history_item = R.layout.search_history_item;
    public static final int search_icon_parent_view = R.layout.search_icon_parent_view;
    public static final int subscribe_item_block_view = R.layout.subscribe_item_block_view;
    public static final int main_media_content_layout = R.layout.main_media_content_layout;
    public static final int media_option_play_layout = R.layout.media_option_play_layout;
    public static final int continue_watch_dialog_view = R.layout.continue_watch_dialog_view;

    private ResLayout() {
    }
}
