package imasdk;

/**
 * Settings of the video ad SDK stand-in.
 */
public interface ImaSdkSettings {
    void setDebugMode(boolean debugMode);

    void setAutoPlayAdBreaks(boolean autoPlayAdBreaks);
}
