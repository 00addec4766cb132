package app.debugstr;

import charmap.CharMapper;

import com.ralsadex.telrovex.tuniplayer.TUniConfig;
import kotlin.jvm.internal.Intrinsics;

public final class DebugStrings {
    /**
     * Appends the config's identity hash in hex, passes the result with text to Intrinsics.checkNotNullParameter, and returns
     * that string.
     */
    public static String appendIdentity(TUniConfig config, StringBuilder stringBuilder, String text) {
        stringBuilder.append(Integer.toHexString(System.identityHashCode(config)));
        String identity = stringBuilder.toString();
        Intrinsics.checkNotNullParameter(identity, text);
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
