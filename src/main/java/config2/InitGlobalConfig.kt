/*
 * Resolves the global ConfigInfo from memory, then the file cache, then a remote POST, running the
 * caller's callback exactly once along the way. A memory hit returns at once. A file hit fires the
 * callback before the remote fetch, which then only persists the fresh copy. On a file miss, the
 * callback waits for the remote attempt to finish.
 */
package config2

import android.annotation.SuppressLint
import android.util.Log

import com.google.android.gms.internal.ads.h0_2
import com.ralsadex.waterfall.overseas.bean.ConfigInfo

import app.cache.GlobalConfigWriter

import config.UrlConfig

import io.reactivex.Single

import helper.JsonParser

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import app.http.HttpClientUtils

import okhttp3.Response

import pg.o0_2

object InitGlobalConfig {

    @SuppressLint("CheckResult")
    suspend fun CoroutineScope.initGlobalConfig(runningAfter: Runnable?) {
        var hasConfig = false
        // 内存缓存
        ConfigCache.config = ConfigCache.config
        Log.v("AppBaseConfig", "memory cache config info : " + ConfigCache.config)
        if (ConfigCache.config != null) {
            runningAfter?.run()
            return
        }

        // 文件缓存
        async(o0_2.b_3) { loadFileCacheConfig() }.await()
        if (ConfigCache.config != null) {
            hasConfig = true
            runningAfter?.run()
        }

        // 远程
        async(o0_2.b_3) { fetchRemoteConfig() }.await()
        // The callback fires here only when the file tier found nothing, even if the remote fetch
        // also left config null.
        if (!hasConfig) {
            runningAfter?.run()
        }
    }

    private fun loadFileCacheConfig() {
        var info: ConfigInfo? = null
        try {
            // An error from the stream is caught and leaves info null, which still overwrites
            // ConfigCache.config below.
            info = ConfigCache.cacheManager.data.blockingFirst()

        } catch (e: Exception) {
            Log.v("AppBaseConfig", "no cached config file")
        }
        ConfigCache.config = info
        Log.v("AppBaseConfig", "file cache config info : " + ConfigCache.config)
    }

    private fun fetchRemoteConfig() {
        val response: Response = HttpClientUtils.executePost(UrlConfig.conditionConfigUrl, h0_2.a()) ?: return
        if (response.code == HttpURLConnection.HTTP_OK && response.body != null) {
            try {
                val info = JsonParser.parse<ConfigInfo?>(
                    response.body!!.string(),
                    ConfigInfo::class.java
                )
                // A config already loaded from file keeps its place in memory, but the remote copy
                // is still written to the cache.
                if (ConfigCache.config == null) { //还没得到配置
                    ConfigCache.config = info
                }
                info?.let {
                    val observable = Single.create(
                        GlobalConfigWriter(
                            ConfigCache.cacheManager,
                            it
                        )
                    )
                    // The write only starts on subscribe, and its result is ignored.
                    observable.subscribe()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached for non-200 responses and parse failures too, so the body is released on every
        // path past the null check.
        response.close()
    }
}
