package app.core.module.main.api;

import config.UrlConfig;

/**
 * The search screen's request addresses on the search host; each ends with "?" so the request
 * parameters follow directly. Read once the host configuration is set.
 */
public final class ApiUrls {
    public static final String SUGGEST_URL = UrlConfig.suggestUrl;
    public static final String SEARCH = UrlConfig.searchUrl;
    public static final String SEARCH_LOAD_MORE = UrlConfig.searchLeftUrl;
    public static final String VOICE_SEARCH = UrlConfig.searchHost + "/overseas-search/api/v2/voiceSearch?";

    private ApiUrls() {
    }
}
