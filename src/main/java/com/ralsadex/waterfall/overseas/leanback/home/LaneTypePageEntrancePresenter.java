/*
 * Presents the blocks of UI type 1000, entrance tiles whose click action opens their page, as LaneTypeNoTitleView
 * views, the same way as LaneTypeNoTitlePresenter.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

public class LaneTypePageEntrancePresenter extends LaneTypeNoTitlePresenter {
}
