/*
 * Keeps a SideBarSet in an RxJava2 DataStore file named sidebar.pb. It offers a live stream, a
 * blocking read of the current value, and deletion of the file. Writes can come from a
 * SideBarSetCreator or as a finished SideBarSet. Both paths end in updateDataAsync, where update
 * merges the new message onto the stored one. The store is built once in the constructor and
 * shared by every read and write.
 */
package com.ralsadex.database.impl.proto.sidebar;

import android.content.Context;
import android.text.TextUtils;

import androidx.datastore.rxjava2.RxDataStore;
import androidx.datastore.rxjava2.RxDataStoreBuilder;

import com.ralsadex.database.SideBarSet;
import com.ralsadex.database.base.BaseProtoDataCacheManager;
import com.ralsadex.database.impl.proto.serializer.SideBarProtoCacheSerializer;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;

public class SideBarCacheManager
        extends BaseProtoDataCacheManager<SideBarSet, SideBarSet, SideBarSetCreator> {

    private final RxDataStore<SideBarSet> rxDataStore;

    public SideBarCacheManager(Context context) {
        this.rxDataStore = createDataStore(context);
    }


    /**
     * Starts from the stored message, so fields not set here keep their stored values. The sidebar
     * list is replaced rather than appended: clear first, then add. An empty md5 leaves the stored
     * md5 unchanged. Main page and version code are always overwritten, even with 0.
     */
    private SideBarSet update(SideBarSet newData, SideBarSet current) {
        SideBarSet.Builder builder = current.toBuilder();
        builder.clearSideBars();
        if (newData.getSideBarsList() != null) {
            builder.addAllSideBars(newData.getSideBarsList());
        }
        if (!TextUtils.isEmpty(newData.getMd5())) {
            builder.setMd5(newData.getMd5());
        }
        return builder.setMainPage(newData.getMainPage())
                .setVersionCode(newData.getVersionCode())
                .build();
    }

    @Override
    public RxDataStore<SideBarSet> createDataStore(Context context) {
        return new RxDataStoreBuilder<>(context, getFileName(), new SideBarProtoCacheSerializer()).build();
    }

    @Override
    public boolean deleteCache(Context context) {
        // The file path is getFilePath plus the file name, concatenated with no separator added.
        // The method returns false when the file is missing or cannot be deleted.
        String cacheFilePath = getFilePath(context) + getFileName();
        File file = new File(cacheFilePath);
        if (file.exists()) return file.delete();
        return false;
    }

    @Override
    public SideBarSet getDataDirectly() {
        Flowable<SideBarSet> dataStore = rxDataStore.data();
        // Blocks the calling thread until the store emits its first value.
        return dataStore.blockingFirst();
    }

    @Override
    public void updateData(SideBarSetCreator SideBarSetCreator) {
        SideBarSet.Builder builder = SideBarSet.newBuilder();

        // With a null creator an empty message is written. Through update, this clears the
        // sidebars and sets main page and version code to 0, but keeps the stored md5.
        if (SideBarSetCreator != null) {
            if (SideBarSetCreator.getSidebarList() != null) {
                builder.addAllSideBars(SideBarSetCreator.getSidebarList());
            }
            builder.setVersionCode(SideBarSetCreator.versionCode());


            if (!TextUtils.isEmpty(SideBarSetCreator.getMd5())) {
                builder.setMd5(SideBarSetCreator.getMd5());
            }
            builder.setMainPage(SideBarSetCreator.getMainPage());
        }
        updateData(builder.build());
    }

    @Override
    public Single<SideBarSet> updateData(SideBarSet newData) {
        // The lambda argument t is the value currently stored. The merged result becomes the new
        // stored value.
        return rxDataStore.updateDataAsync(t ->
                Single.create(emitter -> emitter.onSuccess(update(newData, t)))
        );
    }

    private String getFileName() {
        return "sidebar.pb";
    }

    @Override
    public Flowable<SideBarSet> getData() {
        return rxDataStore.data();
    }
}
