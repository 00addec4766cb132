/*
 * Presents the blocks of UI type 3, and every block no other presenter takes, as LaneTypeBottomMultiTitle views, the
 * same way as LaneTypeBottomMultiTitlePresenter; the view shows the one title line the block has.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

public class LaneTypeBottomTitlePresenter extends LaneTypeBottomMultiTitlePresenter {
}
