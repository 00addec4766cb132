/*
 * Buffers report strings in a database table and uploads them in batches through a subclass's
 * postReal. Each add stores the string Base64-encoded and, once the tracked row count reaches
 * MIN_REPORT_COUNT, calls doPost. doPost skips the upload without network or on mobile data, and
 * in those cases trims the table by half once it holds MAX_DB_COUNT rows or more. A batch of up to
 * REPORT_LIMIT rows is read with its ids kept in postCacheID, and the subclass reports the outcome
 * back through this class's ReportCallBack methods. Success deletes those rows on a dedicated
 * handler thread and then clears isReporting; failure clears the flag at once and leaves the rows
 * for the next batch.
 */
package bi.com.tcl.bi.reporter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;

import bi.com.tcl.bi.interfaces.ReportCallBack;
import bi.com.tcl.bi.room.dao.PostDataDao;
import bi.com.tcl.bi.room.entity.PostDataEntity;
import bi.com.tcl.bi.utils.BILog;

import com.ralsadex.ff.component.utils.common.NetworkUtils.NetworkType;
import com.ralsadex.ff.component.utils.common.TrackUtils;

import support.network.NetworkInfoUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReporter implements ReportCallBack {
    /**
     * True from the start of a batch until onFail, or until the clear after onSuccess ends; doPost
     * skips while it is set.
     */
    public boolean isReporting;
    /**
     * Set while a clear or trim job is queued or running on the handler thread.
     */
    public boolean isClearing;
    public PostDataDao postDataDao;
    public HandlerThread handlerThread;
    public Handler handler;
    public final int MIN_REPORT_COUNT = 100;
    public final int MAX_DB_COUNT = 2000;
    public final int REPORT_LIMIT = 100;
    public boolean gdprOpen;
    /**
     * Row count kept in memory: loaded in the constructor, incremented on each add, and reread
     * from the table after every clear or trim.
     */
    public int count;
    /**
     * Ids of the rows in the batch last read by getAll; after a successful upload, clear deletes
     * exactly these.
     */
    public List<Long> postCacheID = new ArrayList<>();

    public BaseReporter(PostDataDao postDataDao) {
        this.postDataDao = postDataDao;
        // A dedicated thread runs the deletions, so clear and trim jobs run one at a time in the
        // order they are posted.
        handlerThread = new HandlerThread("BI_SDK_REPORTER");

        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        try {
            // If the count cannot be read it starts at zero, so the first size-triggered post
            // waits for 100 new adds.
            count = postDataDao.getCount();
        } catch (Exception e) {
            BILog.e("getCount error: " + e.getMessage());
            count = 0;
        }
    }

    public void doPost() {
        NetworkType networkType;
        ConnectivityManager manager =
                (ConnectivityManager) TrackUtils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnectedEthernet = false;
        if (manager != null) {
            NetworkInfo ethernetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (ethernetInfo != null) {
                NetworkInfo.State state = ethernetInfo.getState();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    isConnectedEthernet = true;
                }
            }
        }
        // A connected or connecting ethernet link counts as network by itself; otherwise the
        // active network's type decides, and for mobile its subtype.
        if (isConnectedEthernet) {
            networkType = NetworkType.NETWORK_ETHERNET;
        } else {
            NetworkInfo activeInfo = NetworkInfoUtils.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isAvailable()) {
                if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = NetworkType.NETWORK_WIFI;
                } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Subtype codes are grouped into generations as listed; an unlisted code
                    // counts as 3G only when its subtype name is TD-SCDMA, WCDMA or CDMA2000, and
                    // as unknown otherwise.
                    switch (activeInfo.getSubtype()) {
                        case 13:
                        case 18: {
                            networkType = NetworkType.NETWORK_4G;
                            break;
                        }
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                        case 16: {
                            networkType = NetworkType.NETWORK_2G;
                            break;
                        }
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                        case 17: {
                            networkType = NetworkType.NETWORK_3G;
                            break;
                        }
                        case 20: {
                            networkType = NetworkType.NETWORK_5G;
                            break;
                        }
                        default: {
                            String subtypeName = activeInfo.getSubtypeName();
                            // getSubtypeName may return null, which is treated as unknown.
                            if (subtypeName == null
                                    || (!subtypeName.equalsIgnoreCase("TD-SCDMA")
                                    && !subtypeName.equalsIgnoreCase("WCDMA")
                                    && !subtypeName.equalsIgnoreCase("CDMA2000"))) {
                                networkType = NetworkType.NETWORK_UNKNOWN;
                                break;
                            }
                            networkType = NetworkType.NETWORK_3G;
                        }
                    }
                } else {
                    networkType = NetworkType.NETWORK_UNKNOWN;
                }
            } else {
                networkType = NetworkType.NETWORK_NO;
            }
        }

        // Without network nothing is uploaded, but the table is still trimmed once it reaches
        // MAX_DB_COUNT rows.
        if (networkType == NetworkType.NETWORK_NO) {
            checkClearHalf();
            return;
        }

        NetworkInfo activeNetworkInfo = NetworkInfoUtils.getActiveNetworkInfo();
        // The active network is checked apart from the ethernet test, so the upload is also
        // skipped when ethernet is up but the active network is mobile.
        boolean isMobileNetwork = activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;

        if (isMobileNetwork) {
            checkClearHalf();
            BILog.i("mobile data, skip this post");
            return;
        }

        if (isReporting) {
            BILog.i("previous post not finish, skip this post");
            return;
        }

        // An empty result, from an empty table or a read error before the first row, leaves
        // isReporting unset so a later call can try again.
        List<String> datas = getAll();
        if (datas.isEmpty()) {
            return;
        }
        // Set before postReal, so adds that arrive during the upload do not start a second batch.
        isReporting = true;
        postReal(datas);
    }

    public abstract void postReal(List<String> datas);

    private List<String> getAll() {
        List<String> result = new ArrayList<>();
        try {
            postCacheID.clear();
            // Reads at most REPORT_LIMIT rows, and the ids were cleared first so postCacheID holds
            // only this batch; if reading fails midway, the rows already decoded are kept along
            // with their ids.
            for (PostDataEntity postData : postDataDao.getAll(REPORT_LIMIT)) {
                result.add(new String(Base64.decode(postData.getMessage(), Base64.NO_WRAP)));
                postCacheID.add(postData.getId());
            }
        } catch (Exception e) {
            BILog.e("getAll error: " + e.getMessage());
        }

        return result;
    }

    public void add(String data) {
        BILog.i("add data to db: " + data);
        try {
            PostDataEntity entity = new PostDataEntity();
            // Stored Base64-encoded from the default-charset bytes; getAll decodes back with the
            // same default charset.
            entity.setMessage(Base64.encodeToString(data.getBytes(), Base64.NO_WRAP));
            postDataDao.insert(entity);
            count++;
            BILog.i("db count after add: " + count);

            // Each add at or past MIN_REPORT_COUNT tries a post on the caller's thread; for
            // example the add that takes count from 99 to 100 calls doPost, and so does every
            // later add while count stays at 100 or more.
            if (count >= MIN_REPORT_COUNT) {
                doPost();
            }
        } catch (Exception e) {
            BILog.e("insert error: " + e.getMessage());
        }
    }

    public void checkClearHalf() {
        // Trims only at MAX_DB_COUNT rows or more, with at most one trim job queued at a time; the
        // job removes MAX_DB_COUNT / 2, that is 1000 rows, through clearLimit and then rereads the
        // count.
        if (count < MAX_DB_COUNT) {
            return;
        }

        if (isClearing) {
            return;
        }
        isClearing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    postDataDao.clearLimit(MAX_DB_COUNT / 2);
                    count = postDataDao.getCount();
                    BILog.i("db count after clear half: " + count);
                } catch (Exception e) {
                    BILog.e("clear error: " + e.getMessage());
                }
                isClearing = false;
            }
        });
    }

    /**
     * Marker type with no methods; clear accepts only null or a ReportingResetCallback, since it
     * casts the callback to that class.
     */
    public interface ClearCallback {

    }

    // Passed by onSuccess so that the reporting flag is reset once the reported rows are cleared
    private class ReportingResetCallback implements ClearCallback {
        private BaseReporter reporter;

        ReportingResetCallback(BaseReporter reporter) {
            this.reporter = reporter;
        }
    }

    /**
     * When a clear is already running this one is queued behind it on the handler thread, so
     * isReporting is still reset afterwards.
     */
    public void clear(ClearCallback callback) {
        isClearing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy of the ids; a failed delete is logged and the remaining ids
                // are still deleted.
                for (long anPostCacheI : new ArrayList<>(postCacheID)) {
                    try {
                        postDataDao.deleteById(anPostCacheI);
                    } catch (Exception e) {
                        BILog.e("mobileAccessDao deleteById " + e.getMessage());
                    }
                }

                try {
                    // The count is reread from the table, so rows added during the upload stay
                    // counted.
                    count = postDataDao.getCount();
                    BILog.d("db count after clear reported: " + count);
                } catch (Exception e) {
                    BILog.e("getCount error: " + e.getMessage());
                }

                postCacheID.clear();
                isClearing = false;

                if (callback != null) {
                    ReportingResetCallback resetCallback = (ReportingResetCallback) callback;
                    // isReporting is reset only after the rows are gone, so a doPost in between
                    // cannot read and resend the same rows.
                    resetCallback.reporter.isReporting = false;
                }
            }
        });
    }

    @Override
    public void onSuccess(String response) {
        clear(new ReportingResetCallback(this));
    }

    @Override
    public void onFail(String err) {
        // On failure the rows stay in the table and their ids stay in postCacheID until the next
        // getAll replaces them, so the next batch sends them again.
        isReporting = false;
    }

    public void setGdprOpen(boolean open) {
        gdprOpen = open;
    }
}
