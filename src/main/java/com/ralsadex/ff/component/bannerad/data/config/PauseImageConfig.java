/*
 * Configures a pause-screen ad image: the shared size, corner and request params, plus a tip text,
 * a tip icon and a bottom label text. Its Builder adds setters for those three, and build passes
 * everything to the constructor. Fields shadow BaseConfig's and their getters and setters are
 * overridden, so reads and writes after construction touch only this class's copies.
 */
package com.ralsadex.ff.component.bannerad.data.config;

import android.graphics.drawable.Drawable;

import com.ralsadex.ff.component.overseabasebusiness.requestparams.RequestParams;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PauseImageConfig extends BaseConfig {

    private int width;
    private int height;
    private int corner;
    private RequestParams requestParams;
    private Drawable pauseAdTipDrawable;
    private String pauseAdLogoContent;
    private String pauseAdTipContent;

    public PauseImageConfig(int width, int height, int corner, RequestParams requestParams, String pauseAdTipContent, Drawable pauseAdTipDrawable, String pauseAdLogoContent, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Seven mask bits: 1 width 0, 2 height 0, 4 corner -1, 8 params null, 16 tip text empty,
        // 32 icon null, 64 label text empty. Example: mask = 48 (16 + 32) keeps size, corner, params
        // and label but gives an empty tip text and no icon. The corner default of -1 matches
        // BaseConfig, unlike the banner configs' 0.
        this((mask & 1) != 0 ? 0 : width, (mask & 2) != 0 ? 0 : height, (mask & 4) != 0 ? -1 : corner, (mask & 8) != 0 ? null : requestParams, (mask & 16) != 0 ? "" : pauseAdTipContent, (mask & 32) != 0 ? null : pauseAdTipDrawable, (mask & 64) != 0 ? "" : pauseAdLogoContent);
    }

    private PauseImageConfig(int width, int height, int corner, RequestParams requestParams, String pauseAdTipContent, Drawable pauseAdTipDrawable, String pauseAdLogoContent) {
        // The superclass receives only the four shared values; the pause-specific ones live only
        // in this class.
        super(width, height, corner, requestParams);
        this.width = width;
        this.height = height;
        this.corner = corner;
        this.requestParams = requestParams;
        this.pauseAdTipContent = pauseAdTipContent;
        this.pauseAdTipDrawable = pauseAdTipDrawable;
        this.pauseAdLogoContent = pauseAdLogoContent;
    }

    public PauseImageConfig(int width, int height, int corner, RequestParams requestParams, String pauseAdTipContent, Drawable pauseAdTipDrawable, String pauseAdLogoContent, DefaultConstructorMarker defaultConstructorMarker) {
        this(width, height, corner, requestParams, pauseAdTipContent, pauseAdTipDrawable, pauseAdLogoContent);
    }

    public int getCorner() {
        return corner;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Bottom label text; empty unless set through the builder or the setter.
     */
    public final String getPauseAdLogoContent() {
        return this.pauseAdLogoContent;
    }
    /**
     * 图片暂停tip 文案
     */
    public final String getPauseAdTipContent() {
        return this.pauseAdTipContent;
    }

    /**
     * 图片暂停tip图标
     */
    public final Drawable getPauseAdTipDrawable() {
        return this.pauseAdTipDrawable;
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

    public final void setPauseAdLogoContent(String pauseAdLogoContent) {
        this.pauseAdLogoContent = pauseAdLogoContent;
    }
    /**
     * 图片暂停tip 文案
     */
    public final void setPauseAdTipContent(String pauseAdTipContent) {
        this.pauseAdTipContent = pauseAdTipContent;
    }

    /**
     * 图片暂停tip图标
     */
    public final void setPauseAdTipDrawable(Drawable pauseAdTipDrawable) {
        this.pauseAdTipDrawable = pauseAdTipDrawable;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public final static class Builder extends BaseBuilder<Builder> {

        /**
         * 图片暂停tip 文案
         */
        private String pauseAdTipContent = "";

        /**
         * 图片暂停tip图标
         */
        private Drawable pauseAdTipDrawable;

        /**
         * 图片暂停tip底部标识
         */
        private String pauseAdLogoContent = "";

        /**
         * 图片暂停tip底部标识
         *
         * @return PauseImageConfig.Builder
         */
        public final Builder setPauseAdLogoContent(String pauseAdLogoContent) {
            this.pauseAdLogoContent = pauseAdLogoContent;
            return builder();
        }

        /**
         * 图片暂停tip 文案
         */
        public final Builder setPauseAdTipContent(String pauseAdTipContent) {
            this.pauseAdTipContent = pauseAdTipContent;
            return builder();
        }

        /**
         * 图片暂停tip图标
         */
        public final Builder setPauseAdTipDrawable(Drawable pauseAdTipDrawable) {
            this.pauseAdTipDrawable = pauseAdTipDrawable;
            return builder();
        }

        @Override
        public Builder builder() {
            return this;
        }

        @Override
        public PauseImageConfig build() {
            // In this builder, tip and label text start as empty strings rather than the null
            // PasterConfig uses, so an unset value reaches the config as empty; the icon stays
            // null.
            return new PauseImageConfig(getWidth(), getHeight(), getCorner(), getRequestParams(), pauseAdTipContent, pauseAdTipDrawable, pauseAdLogoContent, null);
        }
    }

}
