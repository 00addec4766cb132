package com.ralsadex.ff.component.ad.overseas.info;

/**
 * An image ad (pause image, banner) of the ad component that a view binds.
 */
public class AdsInfo {
}
