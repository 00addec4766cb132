package vastloader;

import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.overseahttp.http.HttpRequester;

/**
 * Makes the document loader of one VAST request.
 */
public class VastLoaderFactory {
    private final HttpRequester httpRequester;

    public VastLoaderFactory(HttpRequester httpRequester) {
        this.httpRequester = httpRequester;
    }

    public VastLoader create(int maxRedirects, VastRequest request) {
        return new VastLoader(httpRequester, request, Math.max(maxRedirects, request.getMaxRedirect()));
    }
}
