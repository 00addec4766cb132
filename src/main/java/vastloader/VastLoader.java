/*
 * Fetches the VAST document of a request, follows Wrapper ads to their VASTAdTagURI (at most
 * maxRedirects times) and returns the playable ads: one VideoAdInfo for each Linear creative with
 * a media file, numbered in document order.
 */
package vastloader;

import android.text.TextUtils;

import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.tcl.convert.XmlConverter;
import com.ralsadex.ff.component.media.ima.tcl.data.VideoAdInfo;
import com.ralsadex.ff.component.media.ima.tcl.xmlmodels.Ad;
import com.ralsadex.ff.component.media.ima.tcl.xmlmodels.BaseAdInfo;
import com.ralsadex.ff.component.media.ima.tcl.xmlmodels.Creative;
import com.ralsadex.ff.component.media.ima.tcl.xmlmodels.Linear;
import com.ralsadex.ff.component.media.ima.tcl.xmlmodels.MediaFile;
import com.ralsadex.ff.component.media.ima.tcl.xmlmodels.VAST;
import com.ralsadex.ff.component.overseahttp.http.HttpRequester;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class VastLoader {
    public static final int ERROR_MALFORMED = 100;
    public static final int ERROR_REQUEST = 301;
    public static final int ERROR_TOO_MANY_REDIRECTS = 302;
    public static final int ERROR_NO_ADS = 303;

    private final HttpRequester httpRequester;
    private final VastRequest request;
    private final int maxRedirects;
    /** VAST error code of the last failed load. */
    public int error;

    public VastLoader(HttpRequester httpRequester, VastRequest request, int maxRedirects) {
        this.httpRequester = httpRequester;
        this.request = request;
        this.maxRedirects = maxRedirects;
    }

    /** Returns the ads, or null with error set. */
    public List<VideoAdInfo> load() {
        List<Linear> linears = new ArrayList<>();
        List<String> creativeIds = new ArrayList<>();
        if (!collect(request.getVastUrl(), 0, linears, creativeIds)) {
            return null;
        }
        List<VideoAdInfo> ads = new ArrayList<>();
        for (int i = 0; i < linears.size(); i++) {
            Linear linear = linears.get(i);
            MediaFile mediaFile = linear.getMediaFiles().getMediaFile().get(0);
            VideoAdInfo info = new VideoAdInfo(mediaFile, i, linears.size(), creativeIds.get(i), linear.getDuration());
            info.setFrom(request);
            ads.add(info);
        }
        if (ads.isEmpty()) {
            error = ERROR_NO_ADS;
            return null;
        }
        return ads;
    }

    private boolean collect(String url, int depth, List<Linear> linears, List<String> creativeIds) {
        if (depth > maxRedirects) {
            error = ERROR_TOO_MANY_REDIRECTS;
            return false;
        }
        String xml = null;
        try {
            Response response = httpRequester.getXmlSync(url);
            if (response != null && response.isSuccessful() && response.body() != null) {
                xml = response.body().string();
            }
        } catch (Exception e) {
            xml = null;
        }
        if (xml == null) {
            error = ERROR_REQUEST;
            return false;
        }
        VAST vast = new XmlConverter<VAST>().convert(xml, VAST.class);
        if (vast == null) {
            error = ERROR_MALFORMED;
            return false;
        }
        if (vast.getAd() == null) {
            return true;
        }
        for (Ad ad : vast.getAd()) {
            if (ad.getInLine() != null && ad.getInLine().check()) {
                addLinears(ad.getInLine(), linears, creativeIds);
            } else if (ad.getWrapper() != null && ad.getWrapper().check()) {
                if (!collect(ad.getWrapper().getVastAdTagURI(), depth + 1, linears, creativeIds)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void addLinears(BaseAdInfo adInfo, List<Linear> linears, List<String> creativeIds) {
        if (!adInfo.getCreatives().check()) {
            return;
        }
        for (Creative creative : adInfo.getCreatives().getCreative()) {
            if (!creative.check()) {
                continue;
            }
            for (Linear linear : creative.getLinear()) {
                MediaFile mediaFile = linear.check() ? linear.getMediaFiles().getMediaFile().get(0) : null;
                if (mediaFile != null && !TextUtils.isEmpty(mediaFile.value)) {
                    mediaFile.value = mediaFile.value.trim();
                    linears.add(linear);
                    creativeIds.add(creative.getId());
                }
            }
        }
    }
}
