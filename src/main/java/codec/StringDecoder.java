package codec;

import util.HostResolver;

/** The user-centre host. Nothing is decoded: like {@link HostResolver} it gives the one backend host setting. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String hidden) {
        return HostResolver.resolve(hidden);
    }
}
