/*
 * Two int codes, 1 and 2, that tell the IMA SDK types apart.
 */
package com.ralsadex.ff.component.ad.overseas.core;

/**
 * @ClassName: ImaType
 * @description: ima sdk type
 */
public interface ImaType {
    int IMA_TYPE_GOOGLE = 1;
    int IMA_TYPE_TCL = 2;
}
