/*
 * Keeps a TabResponse in an RxJava2 DataStore whose file name each subclass supplies. Reads go
 * through getData, which can substitute a response parsed from launcher/tab.json in the app
 * assets. Writes from a TabResponseCreator are turned into a TabResponse and merged onto the
 * stored value by handleTabs inside updateDataAsync. The context and store are set once in the
 * constructor and shared by all calls.
 */
package com.ralsadex.database.impl.proto.tab;

import android.content.Context;
import android.text.TextUtils;

import androidx.datastore.rxjava2.RxDataStore;
import androidx.datastore.rxjava2.RxDataStoreBuilder;

import com.google.android.gms.internal.ads.ScreenFlavor;
import com.ralsadex.database.CacheManager;
import com.ralsadex.database.TabResponse;
import com.ralsadex.database.base.BaseProtoDataCacheManager;
import com.ralsadex.database.impl.proto.serializer.TabProtoCacheSerializer;
import com.ralsadex.database.json.tab.AssetsTabResponseCreator;
import com.ralsadex.database.json.tab.GeneratedTypeTab;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.util.Objects;

public abstract class TabProtoCacheManager extends
        BaseProtoDataCacheManager<TabResponse, TabResponse, TabResponseCreator> {
    private final RxDataStore<TabResponse> dataStore;
    private Context context;
    private static final String TABNAME = "launcher/tab.json";


    /**
     * createDataStore calls the abstract getFileName before any subclass fields are set. Overrides
     * must therefore return a value that does not depend on subclass state.
     */
    public TabProtoCacheManager(Context api) {
        this.context = api;
        this.dataStore = createDataStore(api);
    }

    private TabResponse getAssetsData() {
        // Returns null when the asset is missing or empty. Otherwise the JSON goes through
        // GeneratedTypeTab and AssetsTabResponseCreator to build the message.
        String textFileFromAssets = CacheManager.readTextFileFromAssets(context, TABNAME);
        if (TextUtils.isEmpty(textFileFromAssets)) return null;
        GeneratedTypeTab resultFromJsonString = CacheManager
                .getResultFromJsonString(textFileFromAssets, GeneratedTypeTab.class);
        TabResponse.Builder builder = TabResponse.newBuilder();
        TabResponseCreator assetsTabResponseCreator = new AssetsTabResponseCreator(resultFromJsonString);
        // getTabs is null when the JSON has no data block, and then data stays unset.
        if (assetsTabResponseCreator.getTabs() != null) {
            builder.setData(assetsTabResponseCreator.getTabs());
        }
        builder.setMsg(assetsTabResponseCreator.getErrorMsg());
        builder.setErrorCode(assetsTabResponseCreator.getErrorCode());
        return builder.build();
    }

    /**
     * des:this method should return what  origin tabResponse return,make sure view  display the new data
     *
     * @param origin  the new value
     * @param compare the older data
     */
    private TabResponse handleTabs(TabResponse origin, TabResponse compare) {
        // Starts from the stored message, so fields the new response does not set are kept.
        TabResponse.Builder reuseBuilder = compare.toBuilder();
        if (origin.hasData())
            reuseBuilder.setData(origin.getData());
        // Error code and message are always taken from the new response.
        return reuseBuilder.setErrorCode(origin.getErrorCode())
                .setMsg(origin.getMsg())
                .build();
    }

    @Override
    public RxDataStore<TabResponse> createDataStore(Context context) {
        return new RxDataStoreBuilder<>(context, getFileName(), new TabProtoCacheSerializer()).build();
    }

    @Override
    public boolean deleteCache(Context context) {
        // Returns false when the file is missing or could not be deleted.
        String cacheFilePath = getFilePath(context) + getFileName();
        File file = new File(cacheFilePath);
        if (file.exists()) return file.delete();
        return false;
    }

    @Override
    public Flowable<TabResponse> getData() {
        // Only in this branch is the first stored value read, blocking the caller.
        if (TextUtils.equals(ScreenFlavor.name, "launcher")) {
            // When the stored response has no data, the asset response is returned as a
            // single-item Flowable. That stream will not emit later updates to the store.
            if (dataStore.data().blockingFirst().hasData()) {
                return dataStore.data();
            } else {
                // fall back to the bundled assets when the store is empty
                TabResponse assetsData = getAssetsData();
                // Throws NullPointerException when the asset file is absent or empty.
                Objects.requireNonNull(assetsData);
                return Flowable.just(assetsData);
            }
        }
        return dataStore.data();
    }

    @Override
    public TabResponse getDataDirectly() {
        return dataStore.data().blockingFirst();
    }


    @Override
    public Single<TabResponse> updateData(TabResponse data) {
        // t is the value currently stored. The result of handleTabs replaces it.
        return dataStore.updateDataAsync(t -> Single.create(emitter -> emitter.onSuccess(handleTabs(data, t))));
    }

    @Override
    public void updateData(TabResponseCreator dataCreator) {
        // dataCreator must not be null. Unlike the sidebar cache, it is dereferenced without a
        // check.
        TabResponse.Builder builder = TabResponse.newBuilder();
        if (dataCreator.getTabs() != null) {
            builder.setData(dataCreator.getTabs());
        }
        builder.setMsg(dataCreator.getErrorMsg());
        builder.setErrorCode(dataCreator.getErrorCode());
        updateData(builder.build());
    }

    /**
     * Called from the constructor, so it must be usable before subclass construction finishes.
     */
    public abstract String getFileName();
}
