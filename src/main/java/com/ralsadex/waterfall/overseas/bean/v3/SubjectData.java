/*
 * Describes one subject block on a grid page. It covers layout (display type, row and column
 * counts, grid start position, strip size), the kind of content, title and i18n text, ltr and rtl
 * strings, decoration for virtual blocks, and the poster resources it shows. It is a plain
 * Serializable holder: getters return the stored value or reference, and setters replace it with
 * no validation or derived values.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SubjectData implements Serializable {

    /**
     * 运营专题id
     */
    private int blockId;
    /**
     * 1、长条110*420 2、小方格 110*200 3、大方格 420*420
     */
    private int displayType;
    /**
     * 0=连续剧专题; 1=影片专题 ;  -100=虚拟数据块
     */
    private int contentType;
    /**
     * 本数据块行数
     */
    private int row;
    /**
     * 本数据块列数
     */
    private int column;
    /**
     * Plain title of the block, kept apart from nameI18n and specialInnerTitle.
     */
    private String title;
    /**
     * 网格开始坐标  [x, y]
     */
    private int[] gridXY;
    /**
     * 长条高度
     */
    private int height;
    /**
     * 长条宽度
     */
    private int width;
    /**
     * K3展示专题的语言表达
     */
    private String ltr;
    /**
     * Stored and printed exactly as received, like ltr.
     */
    private String rtl;
    /**
     * k5专题标题
     */
    private String nameI18n;
    /**
     * k5专题推荐强度
     */
    private String recommend;
    /**
     * k5专题推荐对比
     */
    private String than;
    /**
     * k5专题属性
     */
    private String attribute;
    /**
     * 虚拟资源位名
     */
    private String resourceBlockSpecialName;
    /**
     * 虚拟资源位背景图
     */
    private String specialBackground;
    /**
     * 虚拟资源位内部标题
     */
    private String specialInnerTitle;

    /**
     * 海报资源
     */
    private List<BlockResource> resources;

    /**
     * Held as an int here, whereas SingleEpisode keeps its blockId as a String, so a value passed
     * between the two must be converted.
     */
    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    /**
     * Returns the raw code, 1, 2 or 3 as documented on the field; no range check is made, so any
     * other number passes through unchanged.
     */
    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * Returns the raw code, for example -100 for a virtual block; nothing here maps or checks it.
     */
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored array itself, so writing into it changes this block's start position. The
     * expected layout is two entries, x first and then y.
     */
    public int[] getGridXY() {
        return gridXY;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show up here.
     */
    public void setGridXY(int[] gridXY) {
        this.gridXY = gridXY;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getLtr() {
        return ltr;
    }

    public void setLtr(String ltr) {
        this.ltr = ltr;
    }

    public String getRtl() {
        return rtl;
    }

    public void setRtl(String rtl) {
        this.rtl = rtl;
    }

    /**
     * Returns the stored list itself, which may be null when no resources were supplied.
     */
    public List<BlockResource> getResources() {
        return resources;
    }

    public void setResources(List<BlockResource> resources) {
        this.resources = resources;
    }

    public String getResourceBlockSpecialName() {
        return resourceBlockSpecialName;
    }

    public void setResourceBlockSpecialName(String resourceBlockSpecialName) {
        this.resourceBlockSpecialName = resourceBlockSpecialName;
    }

    public String getSpecialBackground() {
        return specialBackground;
    }

    public void setSpecialBackground(String specialBackground) {
        this.specialBackground = specialBackground;
    }

    public String getSpecialInnerTitle() {
        return specialInnerTitle;
    }

    public void setSpecialInnerTitle(String specialInnerTitle) {
        this.specialInnerTitle = specialInnerTitle;
    }

    public String getNameI18n() {
        return nameI18n;
    }

    public void setNameI18n(String nameI18n) {
        this.nameI18n = nameI18n;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getThan() {
        return than;
    }

    public void setThan(String than) {
        this.than = than;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    @Override
    public String toString() {
        // Arrays.toString prints gridXY as its values, for example [0, 2], instead of an array
        // identity. resources rely on BlockResource's own toString. row, column, title,
        // resourceBlockSpecialName and specialInnerTitle do not appear in this output.
        return "SubjectData{" +
                "blockId=" + blockId +
                ", displayType=" + displayType +
                ", contentType=" + contentType +
                ", resources=" + resources +
                ", gridXY=" + Arrays.toString(gridXY) +
                ", width=" + width +
                ", height=" + height +
                ", nameI18n='" + nameI18n + '\'' +
                ", attribute='" + attribute + '\'' +
                ", than='" + than + '\'' +
                ", specialBackground='" + specialBackground + '\'' +
                ", recommend='" + recommend + '\'' +
                ", ltr='" + ltr + '\'' +
                ", rtl='" + rtl + '\'' +
                '}';
    }
}
