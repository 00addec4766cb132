package factory;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import codec.DecodeConfig;

/** The player's renderers factory, holding the decode types the app asked for. */
public final class DecoderRenderersFactory extends DefaultRenderersFactory {
    public DecodeConfig decodeConfig = new DecodeConfig();

    public DecoderRenderersFactory(Context context) {
        super(context);
    }
}
