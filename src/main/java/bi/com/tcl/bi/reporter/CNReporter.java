/*
 * Sends BaseReporter batches to NetWorkManager's report URL, passing itself as the callback so
 * that the response ends the batch through onSuccess or onFail.
 */
package bi.com.tcl.bi.reporter;

import bi.com.tcl.bi.net.cn.NetWorkManager;
import bi.com.tcl.bi.room.dao.PostDataDao;

import java.util.List;

public class CNReporter extends BaseReporter {
    public NetWorkManager mNetWorkManager;

    public CNReporter(PostDataDao postDataDao, NetWorkManager netWorkManager) {
        super(postDataDao);

        this.mNetWorkManager = netWorkManager;
    }

    @Override
    public void postReal(List<String> datas) {
        mNetWorkManager.sendMsgToServer(datas, mNetWorkManager.getUrl(), CNReporter.this);
    }
}
