/*
 * Reads and writes the cached TabResponse protobuf for an AndroidX DataStore.
 */
package com.ralsadex.database.impl.proto.serializer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.core.Serializer;

import com.ralsadex.database.TabResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public class TabProtoCacheSerializer implements Serializer<TabResponse> {


    @Override
    public TabResponse getDefaultValue() {
        return TabResponse.getDefaultInstance();
    }

    /**
     * A stream that fails to parse with an IOException gives the default TabResponse instance
     * instead of an error, so corrupt stored data reads as the default.
     */
    @Nullable
    @Override
    public TabResponse readFrom(@NonNull InputStream input, @NonNull Continuation<? super TabResponse> continuation) {
        TabResponse test = null;
        try {
            test = TabResponse.parseFrom(input);
        } catch (IOException exception) {
            exception.printStackTrace();
            test = getDefaultValue();
        }
        return test;
    }


    @Nullable
    @Override
    public Object writeTo(TabResponse t, @NonNull OutputStream output, @NonNull Continuation<? super Unit> continuation) {
        try {
            t.writeTo(output);
            return continuation;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
