/*
 * Tells DataStore how to persist SideBarSet protobuf messages. Reading parses the stream and
 * writing serializes the message. The message's default instance is what DataStore gets when
 * nothing has been stored yet.
 */
package com.ralsadex.database.impl.proto.serializer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.core.Serializer;

import com.ralsadex.database.SideBarSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class SideBarProtoCacheSerializer implements Serializer<SideBarSet> {
     /**
      * DataStore uses this empty message when there is no stored data yet.
      */
     @Override
     public SideBarSet getDefaultValue() {
         return SideBarSet.getDefaultInstance();
     }

     /**
      * An IOException while parsing is printed, and the default value is returned instead of being thrown.
      */
     @Override
     @Nullable
     public SideBarSet readFrom(@NonNull InputStream inputStream, @NonNull Continuation<? super SideBarSet> continuation) {
         try {
             return SideBarSet.parseFrom(inputStream);
         } catch (IOException e) {
             e.printStackTrace();
             return getDefaultValue();
         }
     }

     /**
      * An IOException from the write is rethrown unchecked, so the failure propagates out of the
      * DataStore write instead of being swallowed.
      */
     @Override
     @Nullable
     public Object writeTo(SideBarSet o, @NonNull OutputStream outputStream, @NonNull Continuation<? super Unit> continuation) {
         try {
             o.writeTo(outputStream);
             return continuation;
         } catch (IOException e) {
             throw new RuntimeException(e);
         }

     }
 }
