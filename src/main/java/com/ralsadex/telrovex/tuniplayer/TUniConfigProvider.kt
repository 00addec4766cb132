/*
 * Hands the TUniConfig singleton to the SDK. It throws IllegalAccessError when called on the
 * application's main thread, so callers must request it from another thread.
 */
package com.ralsadex.telrovex.tuniplayer

import android.content.Context
import com.google.android.gms.internal.ads.a52
import sdk.SdkConfigProvider

class TUniConfigProvider : SdkConfigProvider() {
    override fun getSdkConfig(context: Context): a52 {
        if (context.applicationContext.mainLooper.thread == Thread.currentThread()) {
            throw IllegalAccessError(String.format("sdkConfig must be child thread.\nCurrent thread: '%s'\nExpected thread: '%s'\n", Thread.currentThread().getName(), context.applicationContext.mainLooper.thread.name))
        }
        return TUniConfig.getInstance()
    }
}
