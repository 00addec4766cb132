/*
 * Batches report strings in a queue and posts them, together with a base info JSON, to a report
 * endpoint. addToQueue, addToQueueRightNow, sendMsgWithCallBack and sendErrorMsg first create the
 * queue and a Timer whose task flushes the queue periodically. addToQueue flushes early when the
 * item count or the estimated byte size passes its limit, and every early flush restarts the
 * timer. Adds and flushes are synchronized on the manager, so sending and clearing act as one step
 * against concurrent adds. sendMsgToServer is the common exit: it checks the JSON, builds form
 * parameters and hands a POST to HTTPServer, then maps the response onto an optional
 * ReportCallBack.
 */
package bi.com.tcl.bi.net.cn;

import android.content.Context;
import android.text.TextUtils;

import bi.com.tcl.bi.DataReport;
import bi.com.tcl.bi.common.Const;
import bi.com.tcl.bi.http.BasicPostRequest;
import bi.com.tcl.bi.http.HTTPServer;
import bi.com.tcl.bi.http.HttpResponseHandler;
import bi.com.tcl.bi.interfaces.ReportCallBack;
import bi.com.tcl.bi.utils.BILog;
import bi.com.tcl.bi.utils.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkManager {
    /**
     * JSON template; each send replaces the bi_currentTimeOnly token in it with the current time
     * and posts the result as basicInfo.
     */
    public String baseMessage;
    public String baseUrl;
    public Context mContext;

    /**
     * Set once by initNetThread; until then iMsgQueue and mTimer are null.
     */
    public boolean ifInitTimer = false;

    public IMsgQueue iMsgQueue;

    public Timer mTimer;
    public ReportTimerTask mTimerTask;

    /**
     * Only stores settings and initializes the shared HTTPServer with the given executor; the
     * queue and timer are created on the first send call.
     */
    public NetWorkManager(Context mContext, String baseMessage, String baseUrl, ExecutorService executorService) {
        BILog.i("init NetWorkManager");
        this.mContext = mContext;
        this.baseMessage = baseMessage;
        this.baseUrl = baseUrl;

        HTTPServer.getInstance().init(executorService);
    }

    private void init() {
        iMsgQueue = new MessageQueue();

        mTimer = new Timer();
        mTimerTask = new ReportTimerTask();
        // The first flush runs 1000 ms after start, then every Const.PEROID_NETWORK_TIME ms, and
        // each run sends whatever the queue holds.
        mTimer.schedule(mTimerTask, 1000, Const.PEROID_NETWORK_TIME);
    }

    /**
     * Synchronized, so concurrent first calls run init only once and create a single timer.
     */
    private synchronized void initNetThread() {
        if (!ifInitTimer) {
            init();
            ifInitTimer = true;
        }
    }

    public synchronized void addToQueue(String data) {
        initNetThread();
        if (iMsgQueue == null) {
            return;
        }
        iMsgQueue.addQueue(data);
        // Estimated payload size is the queue's toString byte length plus the base message; for
        // example 300 queued bytes and a 200-byte base give 500 for the size check.
        int size = iMsgQueue.getQueueByteSize() + baseMessage.getBytes().length;
        int count = iMsgQueue.getQueueList().size();
        ifMatchConditionToReport(size, count);
    }

    private void ifMatchConditionToReport(int size, int count) {
        // The count limit is checked first, and the byte size decides only when the count is
        // within its limit. Either way the queue is flushed and the timer restarts with a full
        // period, so the next timed flush does not follow right after this one.
        if (count > Const.NETWORK_SEND_MIN_COUNTS) {
            sendQueueMsg();
            // A cancelled Timer cannot schedule again and a TimerTask can be scheduled only once,
            // so both are replaced.
            mTimer.cancel();
            mTimer = new Timer();
            mTimerTask = new ReportTimerTask();
            mTimer.schedule(mTimerTask, Const.PEROID_NETWORK_TIME, Const.PEROID_NETWORK_TIME);
        } else if (size > Const.NETWORK_SEND_SIZE) {
            sendQueueMsg();
            mTimer.cancel();
            mTimer = new Timer();
            mTimerTask = new ReportTimerTask();
            mTimer.schedule(mTimerTask, Const.PEROID_NETWORK_TIME, Const.PEROID_NETWORK_TIME);
        }
    }

    /**
     * Runs on the Timer thread; sendQueueMsg holds the same lock as the callers' adds and sends.
     */
    public class ReportTimerTask extends TimerTask {
        @Override
        public void run() {
            sendQueueMsg();
        }
    }

    private synchronized void sendQueueMsg() {
        if (iMsgQueue == null) {
            return;
        }
        // sendMsgToServer turns the list into a JSON string before it returns, so clearing
        // afterwards does not empty the payload.
        sendMsgToServer(iMsgQueue.getQueueList(), getUrl(), null);
        // Clearing comes right after the send is handed off; adds hold the same lock, so no item
        // can land between the two calls.
        iMsgQueue.removeQueueData();
    }

    /**
     * Adds the item if it is not empty, then flushes the whole queue at once regardless of limits
     * and restarts the timer; an empty argument just forces a flush.
     */
    public synchronized void addToQueueRightNow(String data) {
        initNetThread();
        if (!TextUtils.isEmpty(data)) {
            iMsgQueue.addQueue(data);
        }
        this.sendQueueMsg();
        mTimer.cancel();
        mTimer = new Timer();
        mTimerTask = new ReportTimerTask();
        mTimer.schedule(mTimerTask, Const.PEROID_NETWORK_TIME, Const.PEROID_NETWORK_TIME);
    }

    /**
     * Sends a single item directly with its own callback, bypassing the queue and its limits;
     * initNetThread only makes sure the batching timer exists.
     */
    public void sendMsgWithCallBack(String data, ReportCallBack reportCallBack) {
        initNetThread();
        ArrayList<String> msg = new ArrayList<>();
        msg.add(data);
        this.sendMsgToServer(msg, this.getUrl(), reportCallBack);
    }

    /**
     * Same direct single-item send as sendMsgWithCallBack, but to the error-report host and with
     * no callback.
     */
    public void sendErrorMsg(String data) {
        initNetThread();
        BILog.i("sendErrorMsg()");
        ArrayList<String> msg = new ArrayList<>();
        msg.add(data);
        this.sendMsgToServer(msg, this.getErrorReportUrl(), null);
    }

    private String getErrorReportUrl() {
        // The host is chosen from DataReport.isDebugModel at each call, so changing the flag
        // affects later error reports.
        return (!DataReport.isDebugModel ? Const.ERROR_URL_REGULAR_HOST : Const.ERROR_URL_TEST_HOST) + "/report/custom";
    }

    public void sendMsgToServer(final List<String> list, String postUrl, final ReportCallBack callback) {
        // For a null or empty list nothing is sent and the callback is not called.
        if (list == null || list.size() == 0) {
            return;
        }
        JSONArray params = new JSONArray(list);

        // The timestamp is taken at send time, so all items in one batch share one value.
        String basicData = baseMessage.replace("bi_currentTimeOnly", String.valueOf(System.currentTimeMillis()));
        String dataData = params.toString();

        boolean isGoodBasic = DataUtil.isGoodJson(basicData);
        boolean isGoodArray = DataUtil.isGoodJsonArray(dataData);
        // If either part is not valid JSON, the batch is dropped without a request and without
        // calling the callback.
        if (!isGoodBasic || !isGoodArray) {
            return;
        }

        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("basicInfo", basicData);
        httpParams.put("dataInfo", dataData);

        BasicPostRequest postRequest = new BasicPostRequest(postUrl, httpParams, new HttpResponseHandler() {
            @Override
            public void onResponse(int status, String body) {
                BILog.i("onResponse " + status + " " + body);
                // Success needs both HTTP 200 and a returnCode of 200 in the body; HTTP 200 with
                // returnCode 500 calls onFail with returnMessage, while any other HTTP status
                // passes the raw body to onFail.
                if (status == 200) {
                    try {
                        JSONObject json = new JSONObject(body);

                        String errorCode = json.getString("returnCode");
                        String errorMsg = json.getString("returnMessage");
                        int code = Integer.valueOf(errorCode);
                        if (code != 200) {
                            if (callback != null) {
                                callback.onFail(errorMsg);
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess(errorMsg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(body);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(body);
                    }
                }
            }
        });
        HTTPServer.getInstance().doRequest(postRequest);
    }

    public String getUrl() {
        return baseUrl + "/report/custom";
    }
}
