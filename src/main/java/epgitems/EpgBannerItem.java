package epgitems;

import com.ralsadex.ff.component.epg.EpgBannerData;

/** A banner-ad row of the live guide: the banner it shows. */
public class EpgBannerItem {
    public EpgBannerData epgBannerData;

    public EpgBannerItem(EpgBannerData epgBannerData) {
        this.epgBannerData = epgBannerData;
    }
}
