/*
 * Keeps a most-recent-first list of search keys, at most six long, where re-adding an existing key
 * moves it to the front.
 */
package com.ralsadex.waterfall.overseas.bean.search;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {
    public List<String> histories = new ArrayList<>(5);

    private void checkDuplicated(String key) {
        if (histories.contains(key)) {
            histories.remove(key);
        }
    }

    /**
     * Example: with [a,b,c,d,e,f], add("g") inserts at index 0 giving seven entries, then drops f.
     * add("c") first removes c, then puts it at the front.
     */
    public void add(String key) {
        checkDuplicated(key);
        histories.add(0, key);
        if (histories.size() > 6) {
            histories.remove(histories.size() - 1);
        }
    }

    /**
     * Returns the same list that add changes, so edits made by a caller alter the stored history.
     */
    public List<String> loadHistory() {
        return histories;
    }
}
