/*
 * Loads a subject page on a worker thread: the subject's blocks from the server (POST of a
 * SpecialRequest to UrlConfig.specialUrl) become one row whose lane type is the subject's display
 * type, titled with the subject's inner title, that the page lays out as a grid. The result goes
 * to the page on the handler: code 200 with the row, 410 with no rows when the subject cannot be
 * had.
 */
package base.app.home.core.presenter.browse;

import android.os.Handler;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.RowItems;
import com.ralsadex.waterfall.overseas.bean.v3.SpecialSubjectData;
import com.ralsadex.waterfall.overseas.bean.v3.SubjectData;
import com.ralsadex.waterfall.overseas.httpApi.request.SpecialRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.http.HttpClientUtils;
import app.tv.launcher.core.ui.subject.SubjectParams;
import browse.BrowsePresenter;
import config.UrlConfig;
import config2.ActionFlags;
import device.AppConfig;
import helper.JsonParser;
import id.Logger;
import okhttp3.Response;
import row.ColumnData2;

public final class SubjectPresenter extends BrowsePresenter {

    public volatile boolean loading;

    public final void loadContent(SubjectParams params, int page, Handler handler) {
        SubjectData subject = request(params);
        List<ColumnData2> rows = null;
        if (subject != null && subject.getResources() != null && !subject.getResources().isEmpty()) {
            BlockInfo block = new BlockInfo();
            block.setResources(subject.getResources());
            RowItems rowItems = new RowItems(1);
            rowItems.setDisplayType(subject.getDisplayType());
            rowItems.setTitle(subject.getSpecialInnerTitle());
            rowItems.setItems(Collections.singletonList(block));
            ColumnData2 row = new ColumnData2(rowItems, null);
            row.laneType = subject.getDisplayType();
            row.columnId = subject.getBlockId();
            rows = new ArrayList<>();
            rows.add(row);
        }
        final List<ColumnData2> result = rows;
        final int code = result != null ? 200 : 410;
        handler.post(() -> {
            loading = false;
            if (view != null) {
                view.onColumnLoaded(result, true, code, page);
            }
        });
    }

    public static SubjectData request(SubjectParams params) {
        SpecialRequest request = new SpecialRequest();
        request.setResourceId(String.valueOf(params.id));
        request.setBlockId(params.blockId);
        request.setMode(ActionFlags.getInstance().getModeName(ActionFlags.mode));
        request.setVideoProvider(AppConfig.getInstance().videoProvider);
        Response response = HttpClientUtils.executePost(UrlConfig.specialUrl, request);
        if (response == null) {
            return null;
        }
        try {
            if (response.code() != 200 || response.body() == null) {
                return null;
            }
            SpecialSubjectData data = JsonParser.parse(response.body().string(), SpecialSubjectData.class);
            return data != null ? data.getData() : null;
        } catch (IOException e) {
            Logger.log("SubjectPresenter", "subject response failed: " + e.getMessage());
            return null;
        } finally {
            response.close();
        }
    }
}
