package tracker;

import android.text.TextUtils;

import com.ralsadex.ff.component.overseabasebusiness.bi.BiReportBasicParams;

import util.TrackerHolder;

/** A click tracker of an ad: the tracker url is sent as it is; an empty one has no payload. */
public final class ClickTracker extends TrackerHolder {
    public final BiReportBasicParams reportConfig;

    public ClickTracker(String url, BiReportBasicParams reportConfig) {
        this.reportConfig = reportConfig;
        this.payload = TextUtils.isEmpty(url) ? null : url;
    }
}
