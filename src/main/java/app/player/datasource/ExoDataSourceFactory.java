package app.player.datasource;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * The player's data source factory: the data source of the current item (mediaItem) carries that
 * item's request headers over the HTTP stack in httpDataSourceFactory, which the app may replace.
 * netEngine is the network engine the item asked for ("2" unless its headers name another).
 */
public final class ExoDataSourceFactory implements DataSource.Factory {
    public Context context;
    public HttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
    public HashMap factories = new HashMap();
    public Map<String, String> headers;
    public MediaItem mediaItem;
    public String netEngine = "2";
    public DataSource dataSource;

    public ExoDataSourceFactory(Context context) {
        this.context = context;
    }

    @Override
    public DataSource createDataSource() {
        if (headers != null) {
            httpDataSourceFactory.setDefaultRequestProperties(headers);
        }
        dataSource = new DefaultDataSource.Factory(context, httpDataSourceFactory).createDataSource();
        return dataSource;
    }

    /** License requests of DRM content go over the same HTTP stack. */
    public HttpDataSource.Factory createDrmDataSourceFactory(Context context) {
        return httpDataSourceFactory;
    }
}
