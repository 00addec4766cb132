package app.debugstr;

import charmap.CharMapper;

import com.google.android.gms.internal.ads.o12;
import com.ralsadex.telrovex.tuniplayer.TUniConfig;

public final class DebugStrings {
    /**
     * Appends the config's identity hash in hex, passes the result with text to o12.i, and returns
     * that string.
     */
    public static String appendIdentity(TUniConfig config, StringBuilder stringBuilder, String text) {
        stringBuilder.append(Integer.toHexString(System.identityHashCode(config)));
        String identity = stringBuilder.toString();
        o12.i(identity, text);
        return identity;
    }

    /**
     * Appends the mapped character and returns the whole buffer contents.
     */
    public static String appendChar2(CharMapper mapper, char c, StringBuffer stringBuffer) {
        stringBuffer.append(mapper.map(c));
        return stringBuffer.toString();
    }
}
