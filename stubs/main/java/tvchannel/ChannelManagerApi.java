package tvchannel;

import android.content.Context;

import tvapi.TvManagerApi;

/** The TV API over the platform's channel manager (com.ralsadex.tvmanager.TTvChannelManager). */
public final class ChannelManagerApi extends TvManagerApi {
    public static ChannelManagerApi instance;

    public Context context;

    public ChannelManagerApi(Context context) {
        this.context = context;
    }

    /** The channel manager grants no authorization, as licence checks here always refuse. */
    @Override
    public boolean getAuthorization() {
        return false;
    }
}
