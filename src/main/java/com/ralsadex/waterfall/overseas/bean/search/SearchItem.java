package com.ralsadex.waterfall.overseas.bean.search;

import java.io.Serializable;

/**
 * One title or person of a search result row.
 */
public class SearchItem implements Serializable {
}
