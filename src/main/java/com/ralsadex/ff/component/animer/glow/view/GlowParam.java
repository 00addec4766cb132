package com.ralsadex.ff.component.animer.glow.view;

/** The glow looks a glow layout can take; posters use Poster. */
public enum GlowParam {
    Poster
}
