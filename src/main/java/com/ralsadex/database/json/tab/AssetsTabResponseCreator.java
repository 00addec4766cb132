/*
 * Adapts a GeneratedTypeTab parsed from JSON to TabResponseCreator, so TabProtoCacheManager can
 * build a TabResponse from it. The data block is wrapped in a DefaultTabsCreator, which maps Data
 * fields and WaterFallTab entries to proto values. getTabs then assembles the Tabs message from
 * those values. Message and code come straight from the parsed object.
 */
package com.ralsadex.database.json.tab;

import androidx.annotation.NonNull;

import com.ralsadex.database.Tab;
import com.ralsadex.database.TabResponse;
import com.ralsadex.database.Tabs;
import com.ralsadex.database.impl.proto.tab.TabResponseCreator;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class AssetsTabResponseCreator implements TabResponseCreator {

    public static final class DefaultTabsCreator implements TabsCreator {
        public DefaultTabsCreator(Data dataBean) {
            this.dataBean = dataBean;
        }

        private Data dataBean;

        @Override
        public int getVersionCode() {
            return dataBean.versionCode;
        }

        @Override
        public List<Tab> getWaterfallTabs() {
            // A null or empty list yields an immutable empty list, never null.
            if (dataBean.waterFallTabs == null || dataBean.waterFallTabs.isEmpty()) {
                return Collections.emptyList();
            }
            // Only tab id, title, active, tab name, title style and isLane are copied. Row,
            // column, isWeb, resourceId and tabAd are dropped.
            return dataBean.waterFallTabs.stream()
                    .map(e -> com.ralsadex.database.Tab.newBuilder()
                            .setTabId(e.tabId)
                            .setTabTitle(e.title)
                            .setActive(e.active)
                            .setTabName(e.tabName)
                            .setTitleDisplayStyle(e.titleDisplayStyle)
                            .setIsLane(e.isLane)
                            .build())
                    .collect(Collectors.toList());
        }

        @Override
        public String getSignature() {
            return dataBean.signature;
        }

        @Override
        public int getTemplateId() {
            return dataBean.templateId;
        }

        @Override
        public boolean hasKidMode() {
            return dataBean.hasKidsMode;
        }

        @Override
        public int adStrategy() {
            return dataBean.adStrategy;
        }

    }

    private TabsCreator tabsCreator;

    /**
     * When result.data is null, tabsCreator stays null and getTabs returns null.
     */
    public AssetsTabResponseCreator(@NonNull GeneratedTypeTab result) {
        this.generatedTypeTab = result;
        if (result.data != null)
            this.tabsCreator = new DefaultTabsCreator(result.data);
    }

    private final GeneratedTypeTab generatedTypeTab;

    @Override
    public Tabs getTabs() {
        if (tabsCreator != null) {
            Tabs.Builder builder = Tabs.newBuilder();
            builder.setTemplateId(tabsCreator.getTemplateId())
                    .setHasKidsMode(tabsCreator.hasKidMode())
                    .setSignature(tabsCreator.getSignature())
                    .setVersionCode(tabsCreator.getVersionCode())
                    .setAdStrategy(tabsCreator.adStrategy())
            ;
            // getWaterfallTabs rebuilds its list on each call, so here it runs up to three times.
            if (tabsCreator.getWaterfallTabs() != null && !tabsCreator.getWaterfallTabs().isEmpty()) {
                for (com.ralsadex.database.Tab tab : tabsCreator.getWaterfallTabs()) {
                    builder.addWaterFallTabs(tab);
                }
            }
            return builder.build();
        }
        return null;
    }

    @Override
    public String getErrorMsg() {
        return generatedTypeTab.msg;
    }

    @Override
    public int getErrorCode() {
        return generatedTypeTab.code;
    }

    @Override
    public TabResponse transferToTabResponse() {
        // Delegates to the interface default, which returns null.
        return TabResponseCreator.super.transferToTabResponse();
    }
}
