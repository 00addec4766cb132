package exposure;

import com.ralsadex.waterfall.overseas.bi.CollectInfo;

/**
 *Provides element exposure related info.
 */
public interface ExposureItem {

    /**
     * Has been exposed.
     */
    boolean isExposure();


    /**
     * Marks whether this item has already been reported as exposed.
     */
    void setExposure(boolean exposure);

    /**
     * Current exposure info.
     */
    String getExposureInfo();

    /**
     * Can be exposed.
     */
    default boolean isExposable() {
        // Items are exposable by default; override to exclude one.
        return true;
    }

    /**
     * Remaining information for reporting.
     */
    default String getReportStr() {
        // Empty by default, so reports add no extra information.
        return "";
    }

    /**
     * Remaining information for exposure.
     */
    default String getExposedId() {
        return "";
    }

    /**
     * The content reported when the item is exposed; null reports an empty entry.
     */
    default CollectInfo getCollectInfo() {
        return null;
    }
}
