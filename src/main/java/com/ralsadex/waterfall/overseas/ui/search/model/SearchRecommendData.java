/*
 * A response wrapper that exposes the search recommendation column set through a getter; nothing
 * in this class assigns data.
 */
package com.ralsadex.waterfall.overseas.ui.search.model;

import com.ralsadex.waterfall.overseas.bean.v3.ColumnDataSet;
import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

public final class SearchRecommendData extends BaseResponse {
    private ColumnDataSet data;


    /**
     * 获取搜索推荐数据
     */
    public final ColumnDataSet getData() {
        return data;
    }
}
