package com.ralsadex.waterfall.overseas.bean.live;

import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

import java.util.List;

/**
 * The answer of the live programme pages (liveProgramPage) and of the programmes by channel
 * (liveInfoByChannelId): one entry per genre.
 */
public class TVDataInfo extends BaseResponse {
    private List<TypedTVChannels> data;

    public List<TypedTVChannels> getData() {
        return data;
    }
}
