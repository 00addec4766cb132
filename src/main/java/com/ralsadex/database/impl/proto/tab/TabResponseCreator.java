/*
 * Describes the source a TabResponse is built from: the Tabs block, an error message and an error
 * code. TabsCreator supplies the fields of Tabs, and transferToTabResponse returns null unless
 * overridden.
 */
package com.ralsadex.database.impl.proto.tab;

import com.ralsadex.database.Tab;
import com.ralsadex.database.TabResponse;
import com.ralsadex.database.Tabs;
import com.ralsadex.database.base.ProtoDataCreator;

import java.util.List;

public interface TabResponseCreator extends ProtoDataCreator<TabResponse> {
    public interface TabsCreator {
        int getVersionCode();

        List<Tab> getWaterfallTabs();

        String getSignature();

        int getTemplateId();

        boolean hasKidMode();
        int adStrategy();
    }

    Tabs getTabs();

    String getErrorMsg();

    int getErrorCode();

    default TabResponse transferToTabResponse() {
        return null;
    }
}
