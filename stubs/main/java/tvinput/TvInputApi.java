package tvinput;

import android.content.Context;

import tvapi.TvManagerApi;

/** The TV API over the platform's tcl_tvinput service; one instance per process. */
public final class TvInputApi extends TvManagerApi {
    private static TvInputApi instance;

    public final Context context;

    private TvInputApi(Context context) {
        this.context = context;
    }

    public static synchronized TvInputApi getInstance(Context context) {
        if (instance == null) {
            instance = new TvInputApi(context);
        }
        return instance;
    }

    /** The input service grants no authorization, as licence checks here always refuse. */
    @Override
    public boolean getAuthorization() {
        return false;
    }
}
