/*
 * An AdInfoProvider that builds a fresh VastTagRequest on each getCustomParams call and keeps it.
 * getAdTag returns that request's cb value, or an empty string before getCustomParams has run.
 */
package vast.ads;

import android.support.v4.media.e_2;

import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.waterfall.overseas.bean.advertise.VastTagRequest;

import java.util.HashMap;

import videoad.AdInfoProvider;

public final class VastTagProvider implements AdInfoProvider {
    public VastTagRequest tagRequest;

    @Override
    public HashMap<String, Object> getCustomParams() {
        tagRequest = new VastTagRequest();
        tagRequest.setup();
        return tagRequest.toBasicHashMap(2);
    }

    @Override
    public String getSetting(String s) {
        // The converted signal is appended after the literal prefix "001".
        return e_2.a("001").append(AdUtil.parseAndConvertTypeSignal(s)).toString();
    }

    @Override
    public String getAdTag() {
        return tagRequest != null ? tagRequest.getCb() : "";
    }
}
