package com.ralsadex.waterfall.overseas.bean.search_v2;

import java.util.List;

/**
 * The suggested words for what was typed.
 */
public class KeywordResult {
    private List<KeywordItem> result;

    public List<KeywordItem> getResult() {
        return result;
    }
}
