/*
 * Reports what the user does with home content: a click on a resource, a play started from a
 * detail page, focus entering a block row and a lane row. Row reports remember the row's key, so
 * the same row is reported once until focus moves to another row. Reports go to BIReporter.
 */
package report;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bi.BIReporter;

import java.util.HashMap;

public final class ClickReporter {

    public static String lastFocusKey = "";
    public static String lastKey = "";

    private ClickReporter() {
    }

    public static void reportClick(Object data, String type, int index) {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", type);
        map.put("position", String.valueOf(index));
        if (data instanceof BlockResource) {
            BlockResource resource = (BlockResource) data;
            map.put("tabid", String.valueOf(resource.getTabId()));
            map.put("tabname", resource.getTabName());
            map.put("columnsid", String.valueOf(resource.getColumnId()));
            map.put("columnsname", resource.getColumnName());
            map.put("blockid", String.valueOf(resource.getColumnBlockId()));
            map.put("videoid", resource.getVideoId());
            map.put("title", resource.getMediaTitle());
        }
        BIReporter.reportMap("resource_click", map);
    }

    public static void report(BlockResource resource, String type, int index) {
        reportClick(resource, type, index);
    }

    public static void reportColumnFocus(String columnKey, String tabId, String tabName, String tabTitle,
            String columnId, String columnName, String columnTitle, String info) {
        lastFocusKey = columnKey;
        BIReporter.reportMap("column_focus", rowMap(tabId, tabName, tabTitle, columnId, columnName, columnTitle, info));
    }

    public static void report(String rowKey, String tabId, String tabName, String tabTitle,
            String columnId, String columnName, String columnTitle, String info) {
        lastKey = rowKey;
        BIReporter.reportMap("row_focus", rowMap(tabId, tabName, tabTitle, columnId, columnName, columnTitle, info));
    }

    private static HashMap<String, String> rowMap(String tabId, String tabName, String tabTitle, String columnId,
            String columnName, String columnTitle, String info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tabid", tabId);
        map.put("tabname", tabName);
        map.put("tabtitle", tabTitle);
        map.put("columnsid", columnId);
        map.put("columnsname", columnName);
        map.put("columntitle", columnTitle);
        map.put("info", info);
        return map;
    }

    /**
     * A play started from a detail page: its values in the order the caller gives them (tab,
     * column, video, licence, episode, play and pay type, subject and positions).
     */
    public static void reportPlay(Object... values) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            map.put("p" + (i + 1), String.valueOf(values[i]));
        }
        BIReporter.reportMap("media_play", map);
    }
}
