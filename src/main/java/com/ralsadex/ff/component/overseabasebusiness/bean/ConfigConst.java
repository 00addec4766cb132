/*
 * Groups the integer codes defined for ImaType as interface constants.
 */
package com.ralsadex.ff.component.overseabasebusiness.bean;

/**
 * 配置表的各字段约束
 */
public class ConfigConst {

    public interface ImaType {

        int IMA_TYPE_GOOGLE = 1;

        int IMA_TYPE_TCL = 2;
    }
}
