package app.base;

/** Player callback a player holds for its backend; the players here report no such event. */
public interface VideoResolutionChangedListener {
}
