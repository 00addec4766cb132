package adsloader;

/** The player-facing side of an ad tag loader, which the player asks for ad and content progress. */
public interface AdComponentListener {
}
