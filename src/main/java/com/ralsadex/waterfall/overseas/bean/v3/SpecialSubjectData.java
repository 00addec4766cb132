/*
 * Response envelope from BaseResponse carrying a single SubjectData payload for one
 * special-subject block.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

/**
 * 专题json数据
 **/
public class SpecialSubjectData extends BaseResponse {

    private static final long serialVersionUID = 7527259893180823303L;

    private SubjectData data;

    public SubjectData getData() {
        return data;
    }

    public void setData(SubjectData data) {
        this.data = data;
    }
}
