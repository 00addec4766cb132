package com.ralsadex.ff.component.telrovex.data;

/** One audio language a player offers. */
public class VideoLanguageInfo {
}
