/*
 * Describes one VAST ad request: its URL, an optional fallback URL, request ID, ad unit, platform
 * code, width and ad type. Builder validates and logs the values, and the constructor derives
 * vastTag from the URL path. activeGuarantee switches getVastUrl and vastTag to the fallback link
 * at most once. forkedAdRequest builds a fresh request with another URL and no fallback.
 */
package com.ralsadex.ff.component.media.ima.api;

import android.net.Uri;
import android.text.TextUtils;

import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabase.base.util.StringUtils;
import com.ralsadex.ff.component.overseahttp.http.sign.EncryptUtils;

import java.util.Objects;

/**
 * VAST广告请求
 */
@SuppressWarnings("all")
public class VastRequest {
    /**
     * 广告类型
     */
    private final AdType adType;

    /**
     * 广告播放链接
     */
    private final String vastUrl;

    /**
     * 保底链接
     */
    private final String guaranteeLink;

    /**
     * 请求ID
     */
    private final String requestID;

    /**
     * 广告平台
     */
    private final String adPlatformCode;

    /**
     * adUnitId
     */
    private final String adUnitID;

    /**
     * 广告内容宽度
     */
    private final int width;

    /**
     * 最大重定向层级
     */
    private int maxRedirect;

    /**
     * 场景标识
     */
    private String vastTag;

    public String getGuaranteeLink() {
        return guaranteeLink;
    }

    public String getRequestID() {
        return requestID;
    }

    public int getMaxRedirect() {
        return maxRedirect;
    }

    public String getAdPlatformCode() {
        return adPlatformCode;
    }

    public String getAdUnitID() {
        return adUnitID;
    }

    public int getWidth() {
        return width;
    }

    /**
     * maxRedirect is not set by Builder, so it stays 0 until this is called, and forkedAdRequest
     * does not carry it over.
     */
    public void setMaxRedirect(int maxRedirect) {
        this.maxRedirect = maxRedirect;
    }

    /**
     * vastTag is derived from vastUrl here and changes only if activeGuarantee later succeeds.
     */
    private VastRequest(Builder builder) {
        vastUrl = builder.vastUrl;
        guaranteeLink = builder.guaranteeLink;
        requestID = builder.requestID;
        adUnitID = builder.adUnitID;
        width = builder.width;
        adType = builder.adType;
        vastTag = generateVastTag(vastUrl);
        adPlatformCode = builder.adPlatformCode;
    }

    /**
     * @return 请求链接（保底生效时为保底链接），附带 requestId 参数
     */
    public String getVastUrl() {
        // Chooses the fallback only after activeGuarantee succeeded, then sets requestId on the
        // chosen URL on each call, leaving both stored URLs unchanged.
        String deep = GUARANTEE_SUCCESS == guaranteeActive ? guaranteeLink : vastUrl;
        return StringUtils.INSTANCE.replaceOrAddParameter(deep, "requestId", requestID);
    }

    /**
     * @return 场景标识：当前链接的路径部分
     */
    public String getVastTag() {
        return vastTag;
    }

    /**
     * Returns the URI path, which Uri.getPath gives as null for non-hierarchical URIs; any parse
     * exception is printed and yields an empty string.
     */
    private String generateVastTag(String url) {
        try {
            return Uri.parse(url).getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public AdType getAdType() {
        return adType;
    }

    /**
     * Uses a subset of the fields equals compares, so equal requests always hash alike; vastTag,
     * adType, guaranteeLink and adPlatformCode do not affect the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(vastUrl, requestID, adUnitID, width);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VastRequest that = (VastRequest) o;
        // Compares vastTag, so after a fallback is activated a request can stop equaling an
        // otherwise identical one while their hashes stay the same; guaranteeLink and
        // adPlatformCode are ignored.
        return width == that.width &&
                adType == that.adType &&
                Objects.equals(vastUrl, that.vastUrl) &&
                Objects.equals(adUnitID, that.adUnitID) &&
                Objects.equals(vastTag, that.vastTag) &&
                Objects.equals(requestID, that.requestID);
    }

    // 静态内部类 Builder
    public static class Builder {
        private AdType adType;
        private String vastUrl;
        private String guaranteeLink;
        private String requestID;
        private String adPlatformCode;
        private String adUnitID;
        private int width;

        public VastRequest build() {
            // Logs before validating, so a rejected Builder is still logged.
            Logger.i("AdRequest", toString());
            if (check()) return new VastRequest(this);

            throw new IllegalArgumentException("check failed, url or adType occur null");
        }

        /**
         * Passes both URLs through EncryptUtils.encrypt before they reach the log; requestID and
         * adUnitID appear as given and adPlatformCode is omitted.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "adType=" + adType +
                    ", deep='" + EncryptUtils.encrypt(vastUrl) + '\'' +
                    ", guarantee='" + EncryptUtils.encrypt(guaranteeLink) + '\'' +
                    ", requestID='" + requestID + '\'' +
                    ", adUnitID='" + adUnitID + '\'' +
                    ", width=" + width +
                    '}';
        }

        /**
         * Only a non-empty vastUrl and a non-null adType are required; the fallback link, IDs and
         * width may be left unset, width then being 0.
         */
        private boolean check() {
            return !TextUtils.isEmpty(vastUrl) && adType != null;
        }

        /**
         * 设置广告平台标识
         *
         * @param adPlatformCode 广告平台标识
         * @return Builder
         */
        public Builder setAdPlatformCode(String adPlatformCode) {
            this.adPlatformCode = adPlatformCode;
            return this;
        }

        /**
         * 设置广告类型
         *
         * @param adType AdType
         * @return Builder
         */
        public Builder setAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder setAdUnitID(String adUnitID) {
            this.adUnitID = adUnitID;
            return this;
        }

        public Builder setGuaranteeLink(String guaranteeLink) {
            this.guaranteeLink = guaranteeLink;
            return this;
        }

        public Builder setRequestID(String requestID) {
            this.requestID = requestID;
            return this;
        }

        public Builder setVastUrl(String url) {
            this.vastUrl = url;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }


    /**
     * Fallback states: INIT before any attempt, ACTIVE after an attempt with no fallback link,
     * SUCCESS once the fallback link is in use.
     */
    private final int GUARANTEE_INIT = -1;
    private final int GUARANTEE_ACTIVE = 0;
    private final int GUARANTEE_SUCCESS = 1;
    private int guaranteeActive = GUARANTEE_INIT;

    /***
     * 触发 保底加载 逻辑
     *
     * @return 返回当前是否开启 guarantee 链接加载
     */
    public synchronized boolean activeGuarantee() {
        if (guaranteeActive != GUARANTEE_INIT) {
            Logger.i("VastRequest", "already be active");
            return false;
        }
        guaranteeActive = GUARANTEE_ACTIVE;
        if (!TextUtils.isEmpty(guaranteeLink)) {
            guaranteeActive = GUARANTEE_SUCCESS;
            vastTag = generateVastTag(guaranteeLink);
        }
        return GUARANTEE_SUCCESS == guaranteeActive;
    }


    /**
     * @return 是否开启 保底, true:开启了保底 false:没有开启
     */
    public boolean useGuarantee() {
        return GUARANTEE_SUCCESS == guaranteeActive;
    }


    /**
     * 以新的 vastUrl 复制 VastRequest 对象（不复制保底链接）
     *
     * @param vastUrl vastUrl
     * @return VastRequest Instance
     */
    public VastRequest forkedAdRequest(String vastUrl) {
        // The copy passes through build, so an empty vastUrl throws; it starts in INIT with no
        // fallback link, maxRedirect 0 and vastTag taken from the new URL.
        return new Builder()
                .setAdUnitID(getAdUnitID())
                .setAdPlatformCode(getAdPlatformCode())
                .setRequestID(getRequestID())
                .setAdType(getAdType())
                .setVastUrl(vastUrl)
                .setWidth(getWidth())
                .build();
    }
}
