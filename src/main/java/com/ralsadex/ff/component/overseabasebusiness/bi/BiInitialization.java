/*
 * Starts the BI reporting SDK, then fills the shared report fields that every event reads. init
 * sets up DataReport with the application context, the OVERSEA area and SDK reporting turned on.
 * It then posts a task through MainHandler that loads the device aid and the app package, name and
 * version into the BiReportBasicParams singleton.
 */
package com.ralsadex.ff.component.overseabasebusiness.bi;

import android.content.Context;

import com.ralsadex.ff.component.adsdkbi.DataReport;
import com.ralsadex.ff.component.overseabase.base.device.DeviceInfoGeneratorImpl;
import com.ralsadex.ff.component.overseabase.base.util.BasicParameters;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabase.base.util.MainHandler;

public class BiInitialization {
    /**
     * The try covers only the DataReport setup and the post call; an exception thrown later inside
     * the posted Runnable is not caught here.
     */
    public static void init(final Context context){
        Logger.i("BiInitialization", "init------");
        try {
            DataReport.setContext(context.getApplicationContext()).setArea("OVERSEA").setEnableSDKReport(true).init();
            // Until this task runs, BiReportBasicParams holds null aid and app fields, so events
            // reported before then carry nulls for them.
            MainHandler.opt().post(new Runnable() {
                @Override
                public void run() {
                    DeviceInfoGeneratorImpl infoGenerator = new DeviceInfoGeneratorImpl(context);
                    BiReportBasicParams.getInstance().setAid(infoGenerator.getAid());
                    BiReportBasicParams.getInstance().setAppBundle(BasicParameters.get().getPackageName());
                    BiReportBasicParams.getInstance().setAppName(BasicParameters.get().getAppName());
                    BiReportBasicParams.getInstance().setAppVersion(BasicParameters.get().getVersionName());
                }
            });
        }catch (Exception e){
            Logger.i("BiInitialization", "init, exception = " + e.getMessage());
            e.printStackTrace();
        }
    }
}
