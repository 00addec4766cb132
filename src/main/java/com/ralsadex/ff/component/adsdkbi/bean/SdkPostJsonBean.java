/*
 * Plain holder for a post body: app identity strings, a type string, and an ordered list of
 * key/value extras stored as ExtraMapBean. Nothing here checks or fills values. All fields start
 * null and change only through the setters.
 */
package com.ralsadex.ff.component.adsdkbi.bean;

import java.util.List;

/**
 * post send to sdk bi bean
 */
public class SdkPostJsonBean {

    private String userId;
    private String projectId;
    private String channel;
    private String appNm;
    private String appVersionName;
    private String appVersionCode;
    private String packageNm;
    private String type;
    /**
     * The extras are kept as a List of pairs rather than a map, so duplicate keys and insertion
     * order stay exactly as given.
     */
    private List<ExtraMapBean> extra_map;

    /**
     * extra_map is appended through List.toString, which prints each ExtraMapBean with its own
     * toString. A null list prints as "null".
     */
    @Override public String toString() {
        return new StringBuilder("SdkPostJsonBean{").append("userId='")
                .append(userId)
                .append('\'')
                .append(", projectId='")
                .append(projectId)
                .append('\'')
                .append(", channel='")
                .append(channel)
                .append('\'')
                .append(", packageNm='")
                .append(packageNm)
                .append('\'')
                .append(", appNm='")
                .append(appNm)
                .append('\'')
                .append(", appVersionName='")
                .append(appVersionName)
                .append('\'')
                .append(", appVersionCode='")
                .append(appVersionCode)
                .append('\'')
                .append(", type='")
                .append(type)
                .append('\'')
                .append(", extra_map=")
                .append(extra_map)
                .append('}')
                .toString();
    }

    public String getAppNm () {
        return appNm;
    }

    public String getAppVersionCode () {
        return appVersionCode;
    }

    public String getAppVersionName () {
        return appVersionName;
    }

    public String getChannel () {
        return channel;
    }

    public List<ExtraMapBean> getExtra_map () {
        return extra_map;
    }

    public String getPackageNm () {
        return packageNm;
    }

    public String getProjectId () {
        return projectId;
    }

    public String getType () {
        return type;
    }

    public String getUserId () {
        return userId;
    }

    public void setAppNm (String appNm) {
        this.appNm = appNm;
    }

    public void setAppVersionCode (String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName (String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setChannel (String channel) {
        this.channel = channel;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through this
     * bean.
     */
    public void setExtra_map (List<ExtraMapBean> extra_map) {
        this.extra_map = extra_map;
    }

    public void setPackageNm (String packageNm) {
        this.packageNm = packageNm;
    }

    public void setProjectId (String projectId) {
        this.projectId = projectId;
    }

    public void setType (String type) {
        this.type = type;
    }

    public void setUserId (String userId) {
        this.userId = userId;
    }

    /**
     * One key/value pair of the extras. Both parts are plain strings and may be null.
     */
    public static class ExtraMapBean {

        private String key;
        private String value;

        /**
         * Quotes both parts: key "a" with value "1" prints as ExtraMapBean{key='a', value='1'}.
         */
        @Override public String toString() {
            return new StringBuilder("ExtraMapBean{").append("key='")
                    .append(key)
                    .append('\'')
                    .append(", value='")
                    .append(value)
                    .append('\'')
                    .append('}')
                    .toString();
        }

        public String getKey () {
            return key;
        }

        public String getValue () {
            return value;
        }

        public void setKey (String key) {
            this.key = key;
        }

        public void setValue (String value) {
            this.value = value;
        }
    }
}
