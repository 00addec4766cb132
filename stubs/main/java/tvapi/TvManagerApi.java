package tvapi;

/**
 * The TV platform API the app logs in to at the start: the tcl_tvinput service or, without it,
 * the channel manager (see player.exo.UiRunnable kind 1).
 */
public abstract class TvManagerApi {
    public static TvManagerApi instance;

    /** Whether the platform authorizes this app. */
    public abstract boolean getAuthorization();
}
