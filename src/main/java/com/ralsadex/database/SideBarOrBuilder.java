/*
 * Read-only accessors for a protobuf sidebar entry: an id, a title, four icon strings and a type,
 * each string also readable as bytes.
 */
package com.ralsadex.database;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;


public interface SideBarOrBuilder extends MessageLiteOrBuilder {

    int getId();

    String getTitle();

    ByteString getTitleBytes();

    String getIconNormal();

    ByteString getIconNormalBytes();

    String getIconSelect();

    ByteString getIconSelectBytes();

    /**
     * Spread icons give a second normal/selected pair beside getIconNormal and getIconSelect.
     */
    String getIconSpreadNormal();

    ByteString getIconSpreadNormalBytes();

    String getIconSpreadSelect();

    ByteString getIconSpreadSelectBytes();

    String getType();

    ByteString getTypeBytes();

    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
