package bi.com.tcl.bi.interfaces;

/** The result of one report upload: the server's answer, or the failure text. */
public interface ReportCallBack {
    void onSuccess(String response);

    void onFail(String err);
}
