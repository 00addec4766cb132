package com.ralsadex.ff.component.telrovex.data;

/** What a player reports about the video it plays. */
public class PlayerVideoInfo {
}
