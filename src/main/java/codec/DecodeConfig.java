package codec;

/** The decoder kinds chosen for video and audio (the engine's decode type values). */
public final class DecodeConfig {
    public int videoDecodeType;
    public int audioDecodeType;
}
