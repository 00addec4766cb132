/*
 * Marker interface whose nested enum names where an ad container sits, here only the home browse
 * page.
 */
package com.ralsadex.videoad.home;

/**
 * 广告容器
 */
public interface HomeAdPageContainer {
    enum AdPageContainerType {
        HOME_BROWSE_PAGE,       // 首页 -> 浏览页
    }
}
