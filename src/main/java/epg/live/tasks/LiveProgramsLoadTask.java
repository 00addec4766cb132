/*
 * Sends the channel ids in a POST request, parses the JSON reply into TVDataInfo, and appends one
 * live-tagged ChannelItem per returned channel to the shared result list. The list goes to a
 * SidebarListRefreshTask on the task executor only when the number of items equals the number of
 * requested ids. A failed request, a parse error, or a count mismatch leaves the sidebar
 * untouched. executePost hands back the Response directly, so the calling thread waits for the
 * network.
 */
package epg.live.tasks;

import android.util.Log;

import com.google.android.gms.internal.ads.h0_2;
import com.ralsadex.waterfall.overseas.bean.live.TVChannelInfo;
import com.ralsadex.waterfall.overseas.bean.live.TVDataInfo;
import com.ralsadex.waterfall.overseas.bean.live.TypedTVChannels;
import com.ralsadex.waterfall.overseas.live2.EpgConstants;
import com.ralsadex.waterfall.overseas.live2.adapter.EPGItemPresenterSelector2;

import app.http.HttpClientUtils;
import config.UrlConfig;

import id.Logger;
import util.TaskExecutor;

import jc.ChannelItem;

import java.util.List;

import okhttp3.Response;

import helper.JsonParser;

public final class LiveProgramsLoadTask implements Runnable {
    
    public final EpgConstants fragment;
    public final List channelIds;
    public final EPGItemPresenterSelector2 presenterSelector;
    public final String categoryTag;
    public final List resultList;
    public final EpgConstants.RefreshCallback listener;

    public LiveProgramsLoadTask(EpgConstants fragment, List channelIds, EPGItemPresenterSelector2 presenterSelector, String categoryTag, List resultList, EpgConstants.RefreshCallback listener) {
        this.fragment = fragment;
        this.channelIds = channelIds;
        this.presenterSelector = presenterSelector;
        this.categoryTag = categoryTag;
        this.resultList = resultList;
        this.listener = listener;
    }

    public final void run() {
        // Stays null unless a 200 response body parses, and that null value skips all of the list
        // building below.
        TVDataInfo programsInfo = null;

        Response response = HttpClientUtils.executePost(UrlConfig.liveInfoByChannelIdUrl, h0_2.b(12, this.channelIds));
        // A null response or any code other than 200 is logged and treated as having no data.
        if (response != null && response.code() == 200) {
            try {
                Logger.log("b", "live channel programs response");
                String programsString = response.body().string();
                Logger.log("b", "live channel programs response string: " + programsString);
                programsInfo = JsonParser.fromJson(programsString, TVDataInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v("b", "epg live channel programs response empty!  ");
        }
        // Any non-null response is closed here, including non-200 ones; on the 200 path this
        // happens after the body has been read.
        if (response != null) {
            response.close();
        }

        if (programsInfo != null) {
            List dataList = programsInfo.getData();
           
            // Each TypedTVChannels entry is one group; its getGernesId and getGernes values and
            // its now-time are passed to every channel built from it.
            for(int dataIndex = 0; dataIndex < dataList.size(); ++dataIndex) {
                TypedTVChannels dataItem = (TypedTVChannels)dataList.get(dataIndex);
                int dataId = dataItem.getGernesId();
                String dataName = dataItem.getGernes();

                List channelList = dataItem.getLiveMenuList();
                // A group whose channel list is null contributes no items.
                if (channelList != null) {
                    for(int channelIndex = 0; channelIndex < channelList.size(); ++channelIndex) {
                        TVChannelInfo channelItem = (TVChannelInfo)channelList.get(channelIndex);
                        ChannelItem item = this.fragment.buildItem(this.presenterSelector, channelItem, dataItem.getNowTime(), channelItem.getPlayType(), dataId, dataName, dataItem.getGernes(), this.categoryTag);
                        // Every item built from this response is tagged live, whichever group it
                        // came from.
                        item.tag = EpgConstants.TAG_LIVE;
                        this.resultList.add(item);
                    }
                }
            }

            // Example: with three ids requested and two channels returned, the sizes are 2 and 3,
            // so the refresh is skipped. The result list is appended to, so any items it already
            // held before run also count toward its size.
            if (this.resultList.size() != this.channelIds.size()) {
                Logger.log("a", "other data not match return");
            } else {
                Logger.log("a", android.support.v4.media.e_2.a("other data size: ").append(this.resultList.size()).toString());
                // The merge is queued on TaskExecutor rather than run inline, and it receives the
                // same category tag, result list, callback and presenter selector.
                TaskExecutor.execute(new SidebarListRefreshTask(this.fragment, this.categoryTag, this.resultList, this.listener, this.presenterSelector));
            }

        }
    }
}
