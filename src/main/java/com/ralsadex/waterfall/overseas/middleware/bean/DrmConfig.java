/*
 * DRM settings of a live resource: scheme type, licence server URL and expiry time.
 */
package com.ralsadex.waterfall.overseas.middleware.bean;

import java.io.Serializable;

public class DrmConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private String drmType;
    private String drmLicenseUrl;
    private long drmExpireTime;

    public String getDrmType() {
        return drmType;
    }

    public String getDrmLicenseUrl() {
        return drmLicenseUrl;
    }

    public long getDrmExpireTime() {
        return drmExpireTime;
    }
}
