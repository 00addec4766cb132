/*
 * The Gson-mapped reply from the host-table endpoint, with accessors that turn missing parts into
 * sentinels or null for HttpHostCache to act on.
 */
package com.ralsadex.ff.component.core.http.core.hostchanger;

import com.ralsadex.ff.component.utils.common.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseBean {

    public int code;
    public String msg;
    public DataBean data;

    public Map<String, String> getResult() {
        Map<String, String> map = new HashMap<>();
        // Only code 10000 with a non-null list gives a map. Duplicate keys keep the last value,
        // and an empty list gives an empty map.
        if (code == 10000 && data != null) {
            List<DataBean.TerminalConfigListBean> terminalConfigListBeanList = data.terminalConfigList;
            if(terminalConfigListBeanList != null) {
                for (DataBean.TerminalConfigListBean terminalConfigListBean : terminalConfigListBeanList) {
                    map.put(terminalConfigListBean.key, terminalConfigListBean.value);
                }
                return map;
            }
        }
        LogUtils.log(2, "http", (Object) "\u672a\u80fd\u6b63\u786e\u83b7\u53d6\u4e91\u7aef\u57df\u540d\u8f6c\u6362\u8868");
        // A null result makes HttpHostCache.updateCache delete the stored table.
        return null;
    }

    public String getEtag() {
        // When the data object is present, its etag is returned even if that etag is null; only a
        // missing data object gives "NO_ETAG".
        if(data != null) {
            return data.etag;
        }
        return "NO_ETAG";
    }

    public String getPackageName() {
        if(data != null) {
            return data.packageName;
        }
        return "NO_PACKAGENAME";
    }

    public static class DataBean {

        public String etag;
        public String packageName;
        public List<TerminalConfigListBean> terminalConfigList;

        public static class TerminalConfigListBean {

            public String key;
            public String value;
        }
    }
}
