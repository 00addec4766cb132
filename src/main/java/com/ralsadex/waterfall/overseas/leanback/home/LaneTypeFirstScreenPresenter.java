/*
 * The row presenter of the home "first screen" lane (lane type 504): the lane's cards are shown as
 * a home list row.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

import com.ralsadex.waterfall.overseas.leanback.HomeListRowPresenter;

public class LaneTypeFirstScreenPresenter extends HomeListRowPresenter {
}
