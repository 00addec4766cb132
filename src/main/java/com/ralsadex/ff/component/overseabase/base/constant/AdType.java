/*
 * Enumerates ad placements, each pairing a string descriptor with an int code; the paster code
 * uses CORNER both to fetch its remote config and to load material. The codes run from 0 to 9 in
 * declaration order, while Live uses -10000.
 */
package com.ralsadex.ff.component.overseabase.base.constant;

public enum AdType {
	/**
	 * Pre-roll ad
	 */
	PRE_ROLL("preRoll", 0),
	/**
	 * Mid-roll ad
	 */
	MID_ROLL("midRoll", 1),
	/**
	 * Home page ad
	 */
	WATERFALL("home", 2),
	/**
	 * Pause ad
	 */
	PAUSE("pause", 3),
	/**
	 * Floating ad
	 */
	FLOAT("float", 4),
	/**
	 * Small Window Advertising
	 */
	PIP("pip", 5),
	/**
	 * Banner ad
	 */
	BANNER("banner", 6),
	/**
	 * Corner image shown during playback
	 */
	CORNER("corner", 7),

	EPG_BANNER("epg_banner", 8),

	PAUSE_IMAGE("pause_img", 9), // pause image ad


	/*
	 * Live ad
	 */
	Live("live", -10000);

	AdType(String desc, int value) {
		this.desc = desc;
		this.value = value;
	}

	private final String desc;
	private final int value;

	public String getDesc() {
		return desc;
	}

	public int getValue() {
		return value;
	}
}
