/*
 * Uploads report data through a shared HTTP core. One lazily created instance configures HttpCore
 * with app credentials, logging and sign checking, and installs an RxJava error handler. post
 * checks that the payload is JSON, AES-encrypts it and runs an upload API call, reporting the
 * outcome through the single ReportCallBack set by setReportCallback. Failures at the validation,
 * encryption or network stage end in onFail; success passes the server's return message to
 * onSuccess.
 */
package bi.com.tcl.bi.net.oversea;

import android.content.Context;
import android.text.TextUtils;

import bi.com.tcl.bi.api.BiUploadApi;
import bi.com.tcl.bi.bean.PostReturnMessage;
import bi.com.tcl.bi.common.Const;
import bi.com.tcl.bi.interfaces.ReportCallBack;
import bi.com.tcl.bi.utils.AESEncryptor;
import bi.com.tcl.bi.utils.BILog;
import bi.com.tcl.bi.utils.DataUtil;
import bi.com.tcl.bi.utils.KeyUtils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.core.http.core.HttpCore;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public class OkHttpUtils {
    public static OkHttpUtils okHttpUtils;
    public static Context context;
    public static boolean debugModel;

    public ReportCallBack reportCallback;
    public static final String HTTP_APPID = "YOUR_APP_ID";
    public static final String HTTP_APPKEY = KeyUtils.decode("YkhBVgOamWZFDa4sDLaLVTQpkGDgsd00NhYkYPUbtXVaVfOWZSRTYZcZwZBDTEd5XR==");

    /**
     * Each call overwrites the static context and debugModel, but only the first call constructs
     * the instance, so HttpCore keeps the debugModel passed first.
     */
    public static OkHttpUtils getInstance(Context context1, boolean debugModel1) {
        context = context1;
        debugModel = debugModel1;

        if (okHttpUtils == null) {
            okHttpUtils = new OkHttpUtils();
        }

        return okHttpUtils;
    }

    public OkHttpUtils() {
        initHttpPlugin();
    }

    private void initHttpPlugin() {
        HttpCore.getInstance().setLogEnable(true);
        HttpCore.getInstance().setDebugMode(debugModel);
        HttpCore.getInstance().initialize(Const.HOST_USED);
        HttpCore.getInstance().setAppInfo(HTTP_APPID, HTTP_APPKEY);
        HttpCore.getInstance().enableSignCheck(true);

        // Installs a process-wide RxJava error handler, so errors that RxJava cannot deliver are
        // logged instead of rethrown.
        RxJavaPlugins.setErrorHandler(throwable -> {
            // 处理throwable
            BILog.e("RxJavaPlugins is Error : " + throwable.getMessage());
        });

        if (debugModel) {
            Const.HOST_USED = Const.HOST_DEBUG;
        }
    }

    private void releaseDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void post(String string) {
        BILog.i("post report data : " + string);
        boolean isGoodBasic = DataUtil.isGoodJson(string);
        // Input that fails the JSON check or is empty ends at once in onFail with an empty
        // message, and no request is made.
        if (!isGoodBasic || TextUtils.isEmpty(string)) {
            reportFail("");
            return;
        }

        String getCodes;
        try {
            getCodes = AESEncryptor.encrypt("YOUR_AES_KEY_16B", string);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail("");
            return;
        }
        BILog.i("start report : " + getCodes);
        // A one-element array lets the subscriber reach the Disposable that execute returns, since
        // a captured local would have to be final before it could be assigned.
        final Disposable[] disposables = new Disposable[1];
        disposables[0] = ApiExecutor.execute(new BiUploadApi(getCodes).build(), new ApiSubscriber<PostReturnMessage>() {
            @Override
            public void onNext(PostReturnMessage postReturnMessage) {
                // The subscription is disposed on either outcome, releasing it after its single
                // result.
                releaseDisposable(disposables[0]);
                BILog.i("BI SDK report success returnCode : " + postReturnMessage.getReturnCode() + " ; returnMessage : " + postReturnMessage.getReturnMessage());
                if (reportCallback != null) {
                    reportCallback.onSuccess(postReturnMessage.getReturnMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                releaseDisposable(disposables[0]);
                BILog.i("BI SDK report error : " + e.getMessage());
                reportFail(e.getMessage());
            }
        });
    }

    /**
     * The instance is shared, so this callback receives the results of all later posts, including
     * posts already in flight.
     */
    public void setReportCallback(ReportCallBack reportCallback) {
        this.reportCallback = reportCallback;
    }

    private void reportFail(String msg) {
        if (reportCallback != null) {
            reportCallback.onFail(msg);
        }
    }
}
