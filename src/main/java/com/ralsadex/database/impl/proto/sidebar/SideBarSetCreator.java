/*
 * Supplies the values SideBarCacheManager copies into a SideBarSet: sidebars, version code, md5
 * and main page. A null list is skipped, and an empty md5 keeps the stored one.
 */
package com.ralsadex.database.impl.proto.sidebar;

import com.ralsadex.database.SideBar;
import com.ralsadex.database.SideBarSet;
import com.ralsadex.database.base.ProtoDataCreator;

import java.util.List;

public interface SideBarSetCreator extends ProtoDataCreator<SideBarSet> {

    public interface SideBarCreator {
        int getId();

        String getType();

        String getNormalIcon();

        String getSelectIcon();

        String getSpreadNormalIcon();

        String getSpreadSelectIcon();

        String getTitle();
    }

    List<SideBar> getSidebarList();

    int versionCode();

    String getMd5();

    int getMainPage();

}
