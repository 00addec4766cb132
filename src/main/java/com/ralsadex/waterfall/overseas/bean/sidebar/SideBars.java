/*
 * Models the sidebar setup: a version code, main page, md5 string and a list of tab entries, each
 * with an id, title and four icon strings for closed and spread states. Tab ids are fixed int
 * constants. SideBars itself is a mutable holder with getters and setters, and its toString
 * expands every entry through WaterfallSideBar.toString. Neither class implements Serializable.
 */
package com.ralsadex.waterfall.overseas.bean.sidebar;

import androidx.annotation.NonNull;

import java.util.List;

public class SideBars {
    /**
     * 侧边栏各标签页id
     */
    public static final int SIDE_BAR_ID_HOME = 1;
    /**
     * The five ids are distinct ints 1 to 5, so a switch over getId can tell tabs apart.
     */
    public static final int SIDE_BAR_ID_LIVE = 2;
    public static final int SIDE_BAR_ID_KID = 3;
    public static final int SIDE_BAR_ID_SEARCH = 4;
    public static final int SIDE_BAR_ID_MEDIA = 5;

    /**
     * Static nested, so entries can be created without a SideBars instance; the closed state has
     * normal and select icons, and the spread state has normal and focus icons.
     */
    public static final class WaterfallSideBar {
        private int id;
        private String title;
        private String closeStateNormalIcon;
        private String closeStateSelectIcon;
        private String spreadStateNormalIcon;
        private String spreadStateFocusIcon;

        public String getCloseStateNormalIcon() {
            return closeStateNormalIcon;
        }

        public String getCloseStateSelectIcon() {
            return closeStateSelectIcon;
        }

        public int getId() {
            return id;
        }

        public String getSpreadStateFocusIcon() {
            return spreadStateFocusIcon;
        }

        public String getSpreadStateNormalIcon() {
            return spreadStateNormalIcon;
        }

        public String getTitle() {
            return title;
        }

        public void setCloseStateNormalIcon(String closeStateNormalIcon) {
            this.closeStateNormalIcon = closeStateNormalIcon;
        }

        public void setCloseStateSelectIcon(String closeStateSelectIcon) {
            this.closeStateSelectIcon = closeStateSelectIcon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSpreadStateFocusIcon(String spreadStateFocusIcon) {
            this.spreadStateFocusIcon = spreadStateFocusIcon;
        }

        public void setSpreadStateNormalIcon(String spreadStateNormalIcon) {
            this.spreadStateNormalIcon = spreadStateNormalIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints every field, including all four icon strings, which makes the outer toString
            // long when the list is large.
            return "WaterfallSideBar{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", closeStateNormalIcon='" + closeStateNormalIcon + '\'' +
                    ", closeStateSelectIcon='" + closeStateSelectIcon + '\'' +
                    ", spreadStateNormalIcon='" + spreadStateNormalIcon + '\'' +
                    ", spreadStateFocusIcon='" + spreadStateFocusIcon + '\'' +
                    '}';
        }
    }

    private int versionCode;
    private int mainPage;
    private String md5;
    /**
     * Stays null until setSideBarList is called; toString then prints "sideBarList=null".
     */
    private List<WaterfallSideBar> sideBarList;

    public int getMainPage() {
        return mainPage;
    }

    public String getMd5() {
        return md5;
    }

    public List<WaterfallSideBar> getSideBarList() {
        return sideBarList;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setMainPage(int mainPage) {
        this.mainPage = mainPage;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSideBarList(List<WaterfallSideBar> sideBarList) {
        this.sideBarList = sideBarList;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the list is printed; versionCode, mainPage and md5 are left out.
        return "SideBars{" +
                "sideBarList=" + sideBarList +
                '}';
    }
}
