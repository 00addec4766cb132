package tv.waterfall.common.ui.voice;

/**
 * Hears each change of the text typed in the search input.
 */
public interface SearchTextListener {
    void onSearchTextChanged(String text);
}
