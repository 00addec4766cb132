/*
 * Same settings as BannerConfig, as a separate type for EPG banners: width, height, corner and
 * request params. They are held in this class's own fields, which shadow and override
 * BaseConfig's, and are built through its Builder.
 */
package com.ralsadex.ff.component.bannerad.data.config;

import com.ralsadex.ff.component.overseabasebusiness.requestparams.RequestParams;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EpgBannerConfig extends BaseConfig {

    /**
     * 图片宽
     */
    private int width;
    /**
     * 图片高
     */
    private int height;
    /**
     * 图片圆角
     */
    private int corner;
    /**
     * 请求参数
     */
    private RequestParams requestParams;

    /**
     * Bits in mask pick defaults: 1 width 0, 2 height 0, 4 corner 0, 8 params null. Example: mask = 4
     * keeps everything but sets corner to 0.
     */
    public EpgBannerConfig(int width, int height, int corner, RequestParams requestParams, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0 : width, (mask & 2) != 0 ? 0 : height, (mask & 4) != 0 ? 0 : corner, (mask & 8) != 0 ? null : requestParams);
    }

    private EpgBannerConfig(int width, int height, int corner, RequestParams requestParams) {
        // The superclass gets the same values. Setters afterwards update only the fields here,
        // which the overridden getters, and so BaseConfig.toString, read.
        super(width, height, corner, requestParams);
        this.width = width;
        this.height = height;
        this.corner = corner;
        this.requestParams = requestParams;
    }

    public EpgBannerConfig(int width, int height, int corner, RequestParams requestParams, DefaultConstructorMarker defaultConstructorMarker) {
        this(width, height, corner, requestParams);
    }

    public int getCorner() {
        return corner;
    }

    public int getHeight() {
        return height;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public int getWidth() {
        return width;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public final static class Builder extends BaseBuilder<Builder> {

        @Override
        public Builder builder() {
            return this;
        }

        @Override
        public EpgBannerConfig build() {
            // Builder values pass straight through; an unset corner arrives as -1 from
            // BaseBuilder.
            return new EpgBannerConfig(getWidth(), getHeight(), getCorner(), getRequestParams(), null);
        }
    }
}
