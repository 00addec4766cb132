/*
 * Holds size, corner and request-parameter settings for a standard banner, read by BannerAd.init.
 * The fields shadow BaseConfig's copies and the getters and setters are overridden, so reads and
 * writes after construction touch only this class's fields. Instances come from Builder, whose
 * build passes the accumulated width, height, corner and params.
 */
package com.ralsadex.ff.component.bannerad.data.config;

import com.ralsadex.ff.component.overseabasebusiness.requestparams.RequestParams;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BannerConfig extends BaseConfig {

    private int width;
    private int height;
    private int corner;
    private RequestParams requestParams;

    /**
     * Each set bit in mask swaps an argument for its default: 1 width 0, 2 height 0, 4 corner 0, 8
     * params null. Example: mask = 12 keeps width and height and gives corner 0 and params null. The
     * corner default here is 0, not BaseConfig's -1.
     */
    public BannerConfig(int width, int height, int corner, RequestParams requestParams, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0 : width, (mask & 2) != 0 ? 0 : height, (mask & 4) != 0 ? 0 : corner, (mask & 8) != 0 ? null : requestParams);
    }

    private BannerConfig(int width, int height, int corner, RequestParams requestParams) {
        // The superclass gets the same values at construction; later setters change only this
        // class's fields.
        super(width, height, corner, requestParams);
        this.width = width;
        this.height = height;
        this.corner = corner;
        this.requestParams = requestParams;
    }

    public BannerConfig(int width, int height, int corner, RequestParams requestParams, DefaultConstructorMarker defaultConstructorMarker) {
        this(width, height, corner, requestParams);
    }

    @Override
    public int getCorner() {
        return corner;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public RequestParams getRequestParams() {
        return requestParams;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setCorner(int corner) {
        this.corner = corner;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    public final static class Builder extends BaseBuilder<Builder> {

        @Override
        public Builder builder() {
            return this;
        }

        @Override
        public BannerConfig build() {
            // Corner arrives as -1 unless withCorner or setCorner was called, because the base
            // builder starts it at -1.
            return new BannerConfig(getWidth(), getHeight(), getCorner(), getRequestParams(), null);
        }
    }
}
