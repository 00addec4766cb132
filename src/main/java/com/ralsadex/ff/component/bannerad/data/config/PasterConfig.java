/*
 * Configures a paster ad image: the shared size, corner and request params, plus a tip text, a tip
 * icon and an ad-label text. Its Builder adds setters for the three extra values to the base size,
 * corner and params setters, and build passes everything to the constructor. As in the other
 * configs, this class keeps its own copies of the base fields and overrides their getters and
 * setters, so the superclass copies only hold the construction-time values.
 */
package com.ralsadex.ff.component.bannerad.data.config;

import android.graphics.drawable.Drawable;

import com.ralsadex.ff.component.overseabasebusiness.requestparams.RequestParams;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PasterConfig extends BaseConfig {

    private int width;
    private int height;
    private int corner;
    private RequestParams requestParams;
    private String tipContent;
    private String adLogoContent;
    private Drawable tipIcon;

    /**
     * The mask covers only the first four arguments: 1 width 0, 2 height 0, 4 corner 0, 8 params
     * null. Tip text, label text and icon are always passed as given.
     */
    public PasterConfig(int width, int height, int corner, RequestParams requestParams, String tipContent, String adLogoContent, Drawable tipIcon, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0 : width, (mask & 2) != 0 ? 0 : height,
                (mask & 4) != 0 ? 0 : corner,
                (mask & 8) != 0 ? null : requestParams, tipContent, adLogoContent, tipIcon);
    }

    private PasterConfig(int width, int height, int corner, RequestParams requestParams, String tipContent, String adLogoContent, Drawable tipIcon) {
        super(width, height, corner, requestParams);
        this.width = width;
        this.height = height;
        this.corner = corner;
        this.requestParams = requestParams;
        this.tipContent = tipContent;
        this.adLogoContent = adLogoContent;
        this.tipIcon = tipIcon;
    }

    public PasterConfig(int width, int height, int corner, RequestParams requestParams, String tipContent, String adLogoContent, Drawable tipIcon, DefaultConstructorMarker defaultConstructorMarker) {
        this(width, height, corner, requestParams, tipContent, adLogoContent, tipIcon);
    }

    /**
     * 广告标识文案
     */
    public final String getAdLogoContent() {
        return adLogoContent;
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

    /**
     * 提示文案
     */
    public final String getTipContent() {
        return tipContent;
    }

    /**
     * 提示文案小图标
     */
    public final Drawable getTipIcon() {
        return tipIcon;
    }

    public int getWidth() {
        return width;
    }

    /**
     * 广告标识文案
     */
    public final void setAdLogoContent(String adLogoContent) {
        this.adLogoContent = adLogoContent;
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

    /**
     * 提示文案
     */
    public final void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    /**
     * 提示文案小图标
     */
    public final void setTipIcon(Drawable tipIcon) {
        this.tipIcon = tipIcon;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    public final static class Builder extends BaseBuilder<Builder> {

        @Override
        public Builder builder() {
            return this;
        }

        /**
         * The builder keeps its own corner field, shadowing the private one in BaseBuilder. These
         * overrides make withCorner, getCorner and build all use it, so the base builder's corner
         * stays at -1 and unused.
         */
        @Override
        public int getCorner() {
            return corner;
        }

        @Override
        public void setCorner(int corner) {
            this.corner = corner;
        }

        /**
         * 图片圆角
         */
        private int corner = -1;

        /**
         * 提示文案
         */
        private String tipContent;

        /**
         * 广告标识文案
         */
        private String adLogoContent;

        /**
         * 提示文案小图标
         */
        private Drawable tipIcon;

        /**
         * 广告标识文案
         */
        public final Builder setAdLogoContent(String adLogoContent) {
            this.adLogoContent = adLogoContent;
            return builder();
        }

        /**
         * 提示文案
         */
        public final Builder setTipContent(String tipContent) {
            this.tipContent = tipContent;
            return builder();
        }

        /**
         * 提示文案小图标
         */
        public final Builder setTipIcon(Drawable tipIcon) {
            this.tipIcon = tipIcon;
            return builder();
        }

        @Override
        public PasterConfig build() {
            // Unset tip text, label text and icon arrive as null, since this builder gives them no
            // default.
            return new PasterConfig(getWidth(), getHeight(), getCorner(),
                    getRequestParams(), tipContent, adLogoContent, tipIcon, null);
        }

        @Override
        public Builder withCorner(int corner) {
            // Same as the inherited withCorner; setCorner resolves to this class's override either
            // way.
            setCorner(corner);
            return builder();
        }

    }
}
