/*
 * Holds a version-check reply: a description, an error code and a list of release records. Each
 * record gives the app id, package name, version name and code, update time and release log,
 * exposed through getters only.
 */
package com.ralsadex.waterfall.overseas.bean;

import java.io.Serializable;
import java.util.List;

public class VersionResponse {

    private String description;
    private String errcode;
    private List<ResultDTO> result;

    public String getDescription() {
        return description;
    }

    public String getErrcode() {
        return errcode;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO implements Serializable {

        private String id;
        private String appId;
        private String packageName;
        private String versionName;
        /**
         * Boxed Long and Integer fields here stay null when not filled in, so unboxing them into
         * long or int without a null check throws NullPointerException.
         */
        private Long updateTime;
        private String releaseLog;
        private Integer versionCode;

        public String getId() {
            return id;
        }

        public String getAppId() {
            return appId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public String getReleaseLog() {
            return releaseLog;
        }

        public Integer getVersionCode() {
            return versionCode;
        }
    }
}
