/*
 * Response model for notification popups. data holds a list of windows, and each WindowList
 * describes one popup: its layout and window type, titles, button texts, focus and blur colors,
 * poster, start and end times, priority, countdown and attached BlockResource items. Apart from
 * replacing the whole data object and changing a window's style, everything is read-only once
 * built.
 */
package com.ralsadex.waterfall.overseas.bean;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class NotificationResponseEntity extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * windowList is null when the response carries no list, so check it before iterating; an empty
     * list means there are no windows.
     */
    public class Data implements Serializable {
        private List<WindowList> windowList;

        public List<WindowList> getWindowList() {
            return windowList;
        }
    }

    /**
     * Declared as a non-static inner class, so each instance belongs to an enclosing
     * NotificationResponseEntity instance.
     */
    public class WindowList implements Serializable {
        private int layoutType;  //布局类型
        private int windowType;  //弹窗类型
        private int style;  //排版样式
        private int id;    //弹窗id
        private String firstTitle;
        private String secondTitle;   //弹窗标题，次标题
        private String continuePlayTitle;    //续播弹框标题
        private long startTime;    //开始播放时间
        private long endTime;     //结束播放时间
        private int priority;   //优先级
        private int mediaType;   //媒资类型
        private int countDownTime;  //倒计时
        private List<BlockResource> resources;  //组件key为array
        private String confirmText;    //确认按钮文案
        private String exitText;      //取消按钮
        private String commonFocusColor;  //聚焦后遮罩颜色
        private String commonBlurColor;   //失焦后遮罩颜色
        private String windowPoster;

        public String getFirstTitle() {
            return firstTitle;
        }

        public String getSecondTitle() {
            return secondTitle;
        }

        public String getContinuePlayTitle() {
            return continuePlayTitle;
        }

        public String getConfirmText() {
            return confirmText;
        }

        public String getCommonFocusColor() {
            return commonFocusColor;
        }

        public String getCommonBlurColor() {
            return commonBlurColor;
        }

        public String getWindowPoster() {
            return windowPoster;
        }

        public String getExitText() {
            return exitText;
        }

        public int getId() {
            return id;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public List<BlockResource> getResources() {
            return resources;
        }

        public int getMediaType() {
            return mediaType;
        }

        public int getStyle() {
            return style;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getPriority() {
            return priority;
        }

        public int getCountDownTime() {
            return countDownTime;
        }

        public int getWindowType() {
            return windowType;
        }

        /**
         * The only setter on a window, so style is the one display property that can be changed
         * after the response is built.
         */
        public void setStyle(int style) {
            this.style = style;
        }
    }
}
