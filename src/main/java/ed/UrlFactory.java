package ed;

import android.net.Uri;

import config.UrlConfig;

/**
 * Builds the addresses of the in-home search page: the recommendation pages (a path on
 * {@link AppConstants#BASE_URL}) and the paged keyword search.
 */
public final class UrlFactory {

    private UrlFactory() {
    }

    public static String buildRecommendUrl(int pageNum) {
        return "/overseas-search/api/v2/searchRecommend?pageNum=" + pageNum;
    }

    public static String buildSearchUrl(String keyword, int page, String suggestId, String language) {
        return UrlConfig.searchHost + "/overseas-search/api/v3/search?keyword=" + Uri.encode(keyword)
                + "&page=" + page + "&suggestId=" + Uri.encode(suggestId) + "&language=" + language;
    }
}
