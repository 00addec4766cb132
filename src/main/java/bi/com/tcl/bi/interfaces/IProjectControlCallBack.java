/*
 * Callback contract that supplies a version code and sub-project ids and receives control-info
 * updates.
 */
package bi.com.tcl.bi.interfaces;

import com.ralsadex.bi.plugin.bean.ControlBean;

import java.util.List;

public interface IProjectControlCallBack {
    int getVersionCode();

    List<String> getSubProjectIds();

    void onControlInfoUpdate(ControlBean.DataBean info);
}
