/*
 * Defines the contract for a view surface that a player can bind to. Implementers must report
 * whether they are visible on screen and must bind the player. Every other method has a default
 * that does nothing or returns a neutral value (no height cap, empty status, type -1). Status
 * lists the page states a surface can be in.
 */
package com.ralsadex.videoad.widget;

/**
 * 绑定到Player的Surface
 */
public interface SurfaceTarget {
    enum Status {
        FULL_SCREEN, // 全屏
        NORMAL, // 普通
        PAGE_STOP, // 页面停止
        LOSE_FOCUS, // 失去焦点
        DETACHED, // 已脱离
    }
    /**
     * Gets the surface itself, so one listener can serve several targets.
     */
    interface SurfaceEventListener {
        void onEvent(SurfaceTarget surfaceTarget);
    }

    /**
     * 是否在屏幕可见范围
     * */
    boolean isVisibleOnScreen();
    /**
     * 绑定到播放器
     * */
    void bindPlayer();
    /**
     * 从播放器解绑
     * */
    default void unbindPlayer() { }

    /**
     *  最大绑定视频高度，默认 Integer.MAX_VALUE
     * */
    default int getMaxVideoHeight() {
        // No cap on video height unless an implementer overrides this.
        return Integer.MAX_VALUE;
    }

    /**
     * 上报 Surface 状态
     */
    default String getCurrentPageStatus() {
        // An empty string means no status is reported.
        return "";
    }

    /**
     * get Surface video type
     */
    default int getVideoType() { return -1; };

    /**
     * player ready, notify the surface
     */
    default void notifyPlayerReady() { }

    /**
     * 设置事件监听
     */
    default void setEventListener(SurfaceEventListener listener) { }
}
