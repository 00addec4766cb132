/*
 * Turns Lottie keyframe JSON from a JsonReader into typed animatable values. Each method pairs
 * KeyframesParser.parse with a value parser, a scale and a final boolean. Float values are scaled
 * by ScreenUtils.dpScale() only when isDp is true, shape and mask data always use it, and colors
 * always use 1.0. Only mask parsing passes true as the final argument. As a Provider, the
 * singleton answers get() with the secondary flag from FlagHolder.
 */
package epg;

import com.airbnb.lottie.e_2;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.google.android.gms.internal.ads.gq0;

import animatable.ColorAnimatable;
import animatable.FloatAnimatable;
import animatable.MaskAnimatable;
import animatable.ShapeAnimatable;

import app.analytics.FlagSource;
import app.analytics.FlagSources;
import app.analytics.Provider;

import java.util.List;

import keyframe.ColorParser;
import keyframe.KeyframesParser;
import keyframe.MaskValueParser;
import keyframe.ValueParser;

import parsing.ParseException;

import shared.FlagHolder;
import shared.ShapeDataParser;

import util.ScreenUtils;

public final class AnimatableParser implements Provider {
    public static final  AnimatableParser INSTANCE=new AnimatableParser();
    /**
     * isDp chooses which scale is handed to KeyframesParser, dpScale() or 1.0, and gq0.p reads
     * each value.
     */
    public static FloatAnimatable parseFloatAnimatable(JsonReader reader, e_2 composition, boolean isDp) throws ParseException {
        return new FloatAnimatable(KeyframesParser.parse(reader, composition, isDp ? ScreenUtils.dpScale() : 1.0F, gq0.p, false));
    }
    public static List parseKeyframes(JsonReader reader, e_2 composition, ValueParser valueParser) throws ParseException {
        // Always unscaled (1.0), with the final flag false. Colors go through here.
        return KeyframesParser.parse(reader, composition, 1.0F, valueParser, false);
    }

    public static ColorAnimatable parseColorAnimatable(JsonReader reader, e_2 composition) throws ParseException {
        // Colors go through parseKeyframes, so they are never scaled by screen density.
        return new ColorAnimatable(parseKeyframes(reader, composition, ColorParser.INSTANCE));
    }

    public static ShapeAnimatable parseShapeData(JsonReader reader, e_2 composition) throws ParseException {
        // Shape data is scaled by dpScale(), unlike the fixed 1.0 in parseKeyframes.
        return new ShapeAnimatable(KeyframesParser.parse(reader, composition, ScreenUtils.dpScale(), ShapeDataParser.INSTANCE, false));
    }


    public static MaskAnimatable parseMaskData(JsonReader reader, e_2 composition) throws ParseException {
        // This is the one method here that passes true as the last argument to
        // KeyframesParser.parse.
        return new MaskAnimatable(KeyframesParser.parse(reader, composition, ScreenUtils.dpScale(), MaskValueParser.INSTANCE, true));
    }

    @Override
    public Object get() {
        FlagSource source = FlagSources.source;
        // Returns secondaryFlag() from the current supplier, whereas EpgCache.get returns
        // primaryFlag().
        return FlagHolder.supplier.get().secondaryFlag();
    }
}
