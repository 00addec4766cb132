/*
 * Wraps one Google URL recommendation request as an RxJava source. Each subscription builds a
 * fresh request from the six stored strings and runs it. A GoogleUrlRecommendSubscriber then
 * relays the response or the failure to that subscription's emitter. Nothing is fetched until
 * subscribe is called, and subscribing again repeats the request.
 */
package app.recommend;

import com.ralsadex.browser.model.api.GoogleUrlRecommendApi;
import com.ralsadex.browser.model.data.web.VideoRecommendBean;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Objects;

public final class GoogleUrlRecommendSource implements ObservableOnSubscribe<VideoRecommendBean> {
    public final String category;
    public final String language;
    public final PlayerEventListener owner;
    public final String pageId;
    public final String region;
    public final String token;
    public final String url;

    public GoogleUrlRecommendSource(PlayerEventListener owner, String url, String region, String language, String category, String pageId, String token) {
        this.owner = owner;
        this.url = url;
        this.region = region;
        this.language = language;
        this.category = category;
        this.pageId = pageId;
        this.token = token;
    }

    @Override
    public final void subscribe(ObservableEmitter<VideoRecommendBean> emitter) throws Exception {
        PlayerEventListener owner = this.owner;
        String url = this.url;
        String region = this.region;
        String language = this.language;
        String category = this.category;
        String pageId = this.pageId;
        String token = this.token;
        // owner is only checked for null here; a null owner throws before any request is built.
        Objects.requireNonNull(owner);
        // The argument order is url, region, language, category, pageId, token, and it must stay
        // in step with the GoogleUrlRecommendApi constructor.
        ApiExecutor.execute(new GoogleUrlRecommendApi(url, region, language, category, pageId, token).build(), new GoogleUrlRecommendSubscriber(emitter));
    }
}
