package app.shared.res;

import com.ralsadex.waterfall.overseas.R;

/** The app's string resources under the names the modules read (each is the R.string value). */
public final class ResString {
    public static final int epg_favorite_title = R.string.epg_favorite_title;
    public static final int epg_item_add_to_favorites = R.string.epg_item_add_to_favorites;
    public static final int epg_item_remove_from_favorites = R.string.epg_item_remove_from_favorites;
    public static final int epg_item_unavailable = R.string.epg_item_unavailable;
    public static final int error_text = R.string.error_text;
    public static final int fail_to_obtain_mode_data = R.string.fail_to_obtain_mode_data;
    public static final int favorite_items_limit_toast = R.string.favorite_items_limit_toast;
    public static final int input_search_hint = R.string.input_search_hint;
    public static final int network_error = R.string.network_error;
    public static final int off = R.string.off;
    public static final int play = R.string.play;
    public static final int play_on = R.string.play_on;
    public static final int resume = R.string.resume;
    public static final int search_power_by = R.string.search_power_by;
    public static final int search_status_item_hint = R.string.search_status_item_hint;
    public static final int speech_search_tips = R.string.speech_search_tips;
    public static final int speech_search_waiting_result_tip = R.string.speech_search_waiting_result_tip;

    private ResString() {
    }
}
