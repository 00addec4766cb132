package history2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

/** Loads a live channel's icon ahead, at the size of the EPG row icon, so that rows show it at once. */
public final class ChannelIconLoader {

    public static RequestBuilder<Drawable> createRequest(WaterfallMedia media, int height, int width) {
        return Glide.with(AppContext.context).load(media != null ? media.thumbnail : null).override(width, height);
    }

    public static void load(RequestBuilder<Drawable> request) {
        request.preload();
    }

    private ChannelIconLoader() {
    }
}
