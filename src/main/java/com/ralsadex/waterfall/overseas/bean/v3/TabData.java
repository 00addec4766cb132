/*
 * Holds a parsed waterfall tab response: a message, a timestamp and a DataBean with page settings,
 * sidebar entries and the list of tabs. Gson maps JSON keys to fields, with SerializedName
 * supplying the keys that differ from the field names. isEmptyTab and isSupportLive only read the
 * tab list. setup() writes each tab's list position into its tabIndex, so tabIndex holds only what
 * the JSON gave it until setup() runs. Tab display modes, tab types and content types are compared
 * against the constants declared here.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.waterfall.overseas.main.data.BaseTabInfo;
import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class TabData extends BaseResponse {
    private static final long serialVersionUID = 1820936389401854503L;
    /**
     * Values of a tab's titleDisplay: 1 shows the title as text, 2 shows it as a background image.
     */
    public static final int TAB_TYPE_TEXT = 1;
    public static final int TAB_TYPE_IMAGE = 2;
    /**
     * Compared with a tab's tabType.
     */
    public static final int TAB_APPLICATION = 1;
    /**
     * Values of a tab's isLane field, which holds the tab content type; isSupportLive looks for
     * the EPG live value.
     */
    public static final String TAB_CONTENT_TYPE_SHORT_VIDEO = "3";
    public static final String TAB_CONTENT_TYPE_EPG_LIVE = "4";

    private String msg;
    private DataBean data;
    private long timestamp;//时间戳

    /**
     * True when there is no data, no tab list or an empty tab list; msg and timestamp play no
     * part.
     */
    public boolean isEmptyTab() {
        return getData() == null || getData().getWaterFallTabs() == null || getData().getWaterFallTabs().isEmpty();
    }

    /**
     * True when any tab's isLane equals TAB_CONTENT_TYPE_EPG_LIVE. TextUtils.equals gives false
     * when only one side is null, so a tab with no content type never counts. No data, a null list
     * or an empty list all give false.
     */
    public boolean isSupportLive() {
        // Reads the field once into a local so the null check and the later use see the same
        // object.
        final DataBean data = this.data;
        if (data != null) {
            final List<DataBean.WaterFallTabsBean> waterFallTabs = data.getWaterFallTabs();
            if (waterFallTabs == null || waterFallTabs.isEmpty()) {
                return false;
            }
            // anyMatch stops at the first live tab, so later tabs are not examined once one
            // matches.
            return waterFallTabs.stream().anyMatch(tab -> TextUtils.equals(TAB_CONTENT_TYPE_EPG_LIVE, tab.isLane));
        }
        return false;
    }

    /**
     * Writes each tab's position in the list into its tabIndex; for tabs [A, B, C], A gets 0, B
     * gets 1 and C gets 2. With no data or no tab list it returns without changing anything.
     */
    public void setup() {
        final DataBean data = this.data;
        if (data == null) return;
        final List<DataBean.WaterFallTabsBean> waterFallTabs = data.getWaterFallTabs();
        if (waterFallTabs == null) return;
        for (DataBean.WaterFallTabsBean tab : waterFallTabs) tab.setTabIndex(waterFallTabs.indexOf(tab));
    }

    /**
     * Payload of the response: template and publish info, feature switches, ad strategy, main
     * page, data signatures, sidebar entries and tabs.
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 605887302491225893L;
        /**
         * Transient, so Java serialization does not write it; objects built through the
         * constructor start at 2.
         */
        private transient int versionCode = 2;
        private int templateId;//样板参数

        private long publishTime;//更新时间
        private boolean searchTabSwitch;//搜索Tab开关
        private boolean hasTabSubcribe;//是否有Tab订阅
        private boolean hasKidsMode;//是否有小朋友模式

        private int adStrategy;

        /**
         * The JSON key matches the field name; the annotation keeps that key tied to the field
         * even if the field is renamed.
         */
        @SerializedName(value = "mainPage")
        private int mainPage;

        private String signature;//数据签名

        /**
         * Signature for the sidebar data, kept apart from the signature of the tab data.
         */
        @SerializedName(value = "sideBarSignature")
        private String sideBarSignature;//侧边栏数据签名

        /**
         * Filled from the JSON key "sidebarList", not from the field name.
         */
        @SerializedName(value = "sidebarList")
        private List<SideBarInfo> sideBarInfoList;

        private List<WaterFallTabsBean> waterFallTabs;

        /**
         * Final with a constant initializer, so getSideBarVersion always returns 1; being
         * transient, it is also left out of Java serialization.
         */
        private final transient int sideBarVersion = 1;

        @Override
        public String toString() {
            // Prints only some of the fields; mainPage, versionCode and the sidebar fields are
            // left out.
            return "DataBean{" +
                    "templateId=" + templateId +
                    ", publishTime=" + publishTime +
                    ", searchTabSwitch=" + searchTabSwitch +
                    ", hasTabSubcribe=" + hasTabSubcribe +
                    ", hasKidsMode=" + hasKidsMode +
                    ", adStrategy=" + adStrategy +
                    ", signature='" + signature + '\'' +
                    ", waterFallTabs=" + waterFallTabs +
                    '}';
        }

        public int getAdStrategy() {
            return adStrategy;
        }

        public int getMainPage() {
            return mainPage;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public List<SideBarInfo> getSideBarInfoList() {
            return sideBarInfoList;
        }

        public String getSideBarSignature() {
            return sideBarSignature;
        }

        public int getSideBarVersion() {
            return sideBarVersion;
        }

        public String getSignature() {
            return signature;
        }

        public int getTemplateId() {
            return templateId;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public List<WaterFallTabsBean> getWaterFallTabs() {
            return waterFallTabs;
        }

        public boolean isHasKidsMode() {
            return hasKidsMode;
        }

        public boolean isHasTabSubcribe() {
            return hasTabSubcribe;
        }

        public boolean isSearchTabSwitch() {
            return searchTabSwitch;
        }

        public void setAdStrategy(int adStrategy) {
            this.adStrategy = adStrategy;
        }

        public void setHasKidsMode(boolean hasKidsMode) {
            this.hasKidsMode = hasKidsMode;
        }

        public void setHasTabSubcribe(boolean hasTabSubcribe) {
            this.hasTabSubcribe = hasTabSubcribe;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public void setSearchTabSwitch(boolean searchTabSwitch) {
            this.searchTabSwitch = searchTabSwitch;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setWaterFallTabs(List<WaterFallTabsBean> waterFallTabs) {
            this.waterFallTabs = waterFallTabs;
        }

        /**
         * One sidebar entry with icons for the collapsed and the expanded sidebar, each in a
         * normal and a focused state, plus a name, an id, a status and a display title.
         */
        public static final class SideBarInfo implements Serializable {

            private static final long serialVersionUID = 985151721626740420L;
            /**
             * The JSON keys use collapse/expand and blur/focus, while the fields use close/expand
             * and normal/select or focus; match them through these annotations.
             */
            @SerializedName(value = "collapseBlurIcon")
            private String closeStateNormalIcon = "";// 折叠模式下默认态icon,
            @SerializedName(value = "collapseFocusIcon")
            private String closeStateSelectIcon = "";// 折叠模式下选中态icon,
            @SerializedName(value = "expandBlurIcon")
            private String expandStateNormalIcon = "";// 展开模式下默认态icon,
            @SerializedName(value = "expandFocusIcon")
            private String expandStateFocusIcon = "";// 展开模式下选中地icon


            /**
             * Strings start out empty, so an entry built through the constructor whose JSON lacks
             * a key reads "" rather than null.
             */
            private String name = "";
            private int id;

            private int status; // 侧边栏状态
            /**
             * The display title comes from the "i18nName" key and is separate from name.
             */
            @SerializedName(value = "i18nName")
            private String title = "";

            public String getCloseStateNormalIcon() {
                return closeStateNormalIcon;
            }

            public String getCloseStateSelectIcon() {
                return closeStateSelectIcon;
            }

            public String getExpandStateFocusIcon() {
                return expandStateFocusIcon;
            }

            public String getExpandStateNormalIcon() {
                return expandStateNormalIcon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * One waterfall tab. titleDisplay chooses between text (TAB_TYPE_TEXT) and background
         * image (TAB_TYPE_IMAGE). The three icon fields cover the focused and unfocused looks.
         * tabIndex is written by setup().
         */
        public static class WaterFallTabsBean extends BaseTabInfo {

            private static final long serialVersionUID = -1164172679927515166L;

            private boolean active;//Tab子项选中状态
            private int titleDisplay;//Tab显示 1：文字  2：背景图
            private int titleDisplayStyle;//Tab显示样式
            private String title;//Tab的文字内容
            private String tabName;//Tab的名称
            private String tabFocusInIcon;//Tab焦点态的图标
            private String tabFocusOutIconStay;//Tab静止失焦态图标
            private String tabFocusOutIconStayOut;//Tab失焦态图标
            private int tabIndex;// tab 的位置
            private int tabId;//Tab的id
            private String isLane;// Tab内容类型，如 TAB_CONTENT_TYPE_EPG_LIVE
            private int tabType;// Tab类型，如 TAB_APPLICATION
            /**
             * Transient, so Java serialization leaves it out; it is set only through
             * setContainsWatchNow and starts false.
             */
            private transient boolean containsWatchNow;
            @SerializedName(value = "tabAd")
            private int tabAd;//广告状态

            @Override
            public String toString() {
                // tabType and tabAd are not printed.
                return "WaterFallTabsBean{" +
                        "tabId=" + tabId +
                        ", tabName='" + tabName + '\'' +
                        ", active=" + active +
                        ", titleDisplay=" + titleDisplay +
                        ", title='" + title + '\'' +
                        ", tabIndex=" + tabIndex +
                        ", isLane='" + isLane + '\'' +
                        ", tabFocusInIcon='" + tabFocusInIcon + '\'' +
                        ", tabFocusOutIconStay='" + tabFocusOutIconStay + '\'' +
                        ", tabFocusOutIconStayOut='" + tabFocusOutIconStayOut + '\'' +
                        ", titleDisplayStyle=" + titleDisplayStyle +
                        ", containsWatchNow=" + containsWatchNow +
                        '}';
            }

            public String getIsLane() {
                return isLane;
            }

            public int getTabAd() {
                return tabAd;
            }

            public String getTabFocusInIcon() {
                return tabFocusInIcon;
            }

            public String getTabFocusOutIconStay() {
                return tabFocusOutIconStay;
            }

            public String getTabFocusOutIconStayOut() {
                return tabFocusOutIconStayOut;
            }

            public int getTabId() {
                return tabId;
            }

            public int getTabIndex() {
                return tabIndex;
            }

            public String getTabName() {
                return tabName;
            }


            public int getTabType() {
                return tabType;
            }

            public String getTitle() {
                return title;
            }

            public int getTitleDisplay() {
                return titleDisplay;
            }

            public int getTitleDisplayStyle() {
                return titleDisplayStyle;
            }

            public boolean isActive() {
                return active;
            }

            public boolean isContainsWatchNow() {
                return containsWatchNow;
            }

            public void setActive(boolean active) {
                this.active = active;
            }

            public void setContainsWatchNow(boolean containsWatchNow) {
                this.containsWatchNow = containsWatchNow;
            }

            public void setIsLane(String isLane) {
                this.isLane = isLane;
            }

            public void setTabAd(int tabAd) {
                this.tabAd = tabAd;
            }

            public void setTabFocusInIcon(String tabFocusInIcon) {
                this.tabFocusInIcon = tabFocusInIcon;
            }

            public void setTabFocusOutIconStay(String tabFocusOutIconStay) {
                this.tabFocusOutIconStay = tabFocusOutIconStay;
            }

            public void setTabFocusOutIconStayOut(String tabFocusOutIconStayOut) {
                this.tabFocusOutIconStayOut = tabFocusOutIconStayOut;
            }

            public void setTabId(int tabId) {
                this.tabId = tabId;
            }

            /**
             * Called by TabData.setup() with the tab's position in the tab list.
             */
            public void setTabIndex(int tabIndex) {
                this.tabIndex = tabIndex;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }


            public void setTabType(int tabType) {
                this.tabType = tabType;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleDisplay(int titleDisplay) {
                this.titleDisplay = titleDisplay;
            }

            public void setTitleDisplayStyle(int titleDisplayStyle) {
                this.titleDisplayStyle = titleDisplayStyle;
            }
        }
    }

    @Override
    public String toString() {
        return "TabData{" +
                "msg='" + msg + '\'' +
                ", data=" + data +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * May return null; isEmptyTab and isSupportLive both check for that before reading the tabs.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


}
