/*
 * Connects a Flowable subscription to the column-file read in ColumnsFileCacheManager; the manager
 * is stored as Object and cast back on each subscribe, so it must be a ColumnsFileCacheManager.
 */
package com.ralsadex.database.impl.file;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import te.ResultBase;

public final class ColumnsFileSubscriber implements FlowableOnSubscribe, ResultBase.SubscriberMarker {
    public final Object manager;

    public ColumnsFileSubscriber(Object manager) {
        this.manager = manager;
    }

    @Override // io.reactivex.FlowableOnSubscribe
    public final void subscribe(FlowableEmitter flowableEmitter) {
        ColumnsFileCacheManager.subscribeGetData((ColumnsFileCacheManager) this.manager, flowableEmitter);
    }
}
