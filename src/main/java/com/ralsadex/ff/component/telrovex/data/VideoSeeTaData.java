package com.ralsadex.ff.component.telrovex.data;

/** Extra stream data a player may report; none of the players here report any. */
public class VideoSeeTaData {
}
