package app.common.lib.core.ui.search;

import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested keywords now on screen, kept by the keyword list as their views attach and
 * detach.
 */
public final class ExposureManager {
    public static final List<KeywordItem> exposedKeywords = new ArrayList<>();

    private ExposureManager() {
    }
}
