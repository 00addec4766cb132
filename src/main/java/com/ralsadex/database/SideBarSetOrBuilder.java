/*
 * Read access shared by SideBarSet and its Builder: the sidebar list, its count and indexed
 * entries, version code, md5 string and main page.
 */
package com.ralsadex.database;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;


import java.util.List;

public interface SideBarSetOrBuilder extends MessageLiteOrBuilder {

    int getMainPage();

    String getMd5();

    ByteString getMd5Bytes();

    SideBar getSideBars(int i);

    int getSideBarsCount();

    List<SideBar> getSideBarsList();

    int getVersionCode();

    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
