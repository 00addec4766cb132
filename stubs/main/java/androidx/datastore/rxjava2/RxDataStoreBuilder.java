/*
 * Stand-in for androidx.datastore:datastore-rxjava2 (RxDataStoreBuilder), which the registry does
 * not serve: builds the file-backed RxDataStore stand-in for files/datastore/<fileName>.
 */
package androidx.datastore.rxjava2;

import android.content.Context;

import androidx.datastore.core.Serializer;

import java.io.File;

public final class RxDataStoreBuilder<T> {
    private final File file;
    private final Serializer<T> serializer;

    public RxDataStoreBuilder(Context context, String fileName, Serializer<T> serializer) {
        this.file = new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
        this.serializer = serializer;
    }

    public RxDataStore<T> build() {
        return new RxDataStore<>(file, serializer);
    }
}
