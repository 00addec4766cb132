package session;

/** Link between the player and its media session; the player drops it on release. */
public final class SessionConnector {
}
