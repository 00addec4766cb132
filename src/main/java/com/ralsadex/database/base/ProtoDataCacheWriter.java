package com.ralsadex.database.base;

/** Writes a protobuf cache of message type R from a creator of its values. */
public interface ProtoDataCacheWriter<R, C extends ProtoDataCreator<R>> {
    void updateData(C dataCreator);
}
