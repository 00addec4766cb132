/*
 * Base for the banner, EPG banner, paster and pause-image configs: width, height, corner radius
 * and request parameters, plus a generic fluent builder. Subclasses bind the builder's type
 * parameter to their own builder, so setSize, withCorner and withRequestParams return the concrete
 * type. Each subclass overrides build to produce its own config.
 */
package com.ralsadex.ff.component.bannerad.data.config;

import com.ralsadex.ff.component.overseabasebusiness.requestparams.RequestParams;

import util.StringBuilderFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseConfig {

    /**
     * Defaults are a size of 0 and a corner of -1.
     */
    private int width = 0;
    private int height = 0;
    private int corner = -1;
    private RequestParams requestParams = null;

    @Override
    public String toString() {
        // Uses the getters, so subclasses that override them print their own values; the label
        // reads BannerConfig for every subclass, and requestParams is left out.
        return StringBuilderFactory.create("BannerConfig(width=").append(getWidth()).append(", height=").append(getHeight())
                .append(", corner=").append(getCorner()).append(')').toString();
    }

    public BaseConfig(final int width, int height, int corner, RequestParams requestParams) {
        this.width = width;
        this.height = height;
        this.corner = corner;
        this.requestParams = requestParams;
    }

    public BaseConfig() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four arguments are replaced: width 0, height 0,
        // corner -1, params null.
        this(0, 0,0,null, 15, null);
    }

    public BaseConfig(int width, int height, int corner, RequestParams requestParams, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit picks a default over the argument: 1 width 0, 2 height 0, 4 corner -1, 8
        // params null.
        this((mask & 1) != 0 ? 0 : width, (mask & 2) != 0 ? 0 : height, (mask & 4) != 0 ? -1 : corner, (mask & 8) != 0 ? null : requestParams);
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

    public abstract static class BaseBuilder<T> {

        /**
         * Concrete builders return this, which lets the chained setters below return the subclass
         * type.
         */
        public abstract T builder();

        private int width;
        private int height;
        /**
         * -1 is the corner used when none is set.
         */
        private int corner = -1;
        private RequestParams requestParams;

        public void setCorner(int corner) {
            this.corner = corner;
        }

        public final void setRequestParams(RequestParams requestParams) {
            this.requestParams = requestParams;
        }


        /**
         * 设置banner宽高
         */
        public final T setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return builder();
        }

        /**
         * 设置图片圆角
         */
        public T withCorner(int corner) {
            // Goes through setCorner so a subclass builder that overrides it, as
            // PasterConfig.Builder does, receives the value.
            setCorner(corner);
            return builder();
        }

        /**
         * 设置请求参数
         */
        public final T withRequestParams(RequestParams requestParams) {
            this.requestParams = requestParams;
            return builder();
        }

        public BaseConfig build() {
            // getCorner is called rather than reading the field, so an overriding builder's corner
            // is used.
            return new BaseConfig(width, height, getCorner(), requestParams);
        }

        /**
         * 图片圆角
         */
        public int getCorner() {
            return corner;
        }


        public final int getHeight() {
            return height;
        }

        public final RequestParams getRequestParams() {
            return requestParams;
        }

        public final int getWidth() {
            return width;
        }


        public final void setHeight(int height) {
            this.height = height;
        }

        public final void setWidth(int width) {
            this.width = width;
        }
    }
}
