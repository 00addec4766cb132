package imasdk;

/**
 * Plays the loaded ads of a request (video ad SDK stand-in).
 */
public interface AdsManager {
}
