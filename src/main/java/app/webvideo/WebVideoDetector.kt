/*
 * Classifies URLs found in a page as video or subtitle media and hands the result to a DetectTask
 * queued on the WebView. detectMedia does the classification: blank URLs and URLs containing an
 * excluded site are dropped first. A MIME type is then picked from a category code or the file
 * extension, along with an optional subtitle type. Subtitles arriving through the bridge are
 * published on subtitleData. The bridge property links a JsBridge back to this detector.
 */
package app.webvideo

import android.net.Uri
import android.webkit.WebView
import androidx.annotation.WorkerThread
import com.google.android.gms.internal.ads.BlankCheck
import com.ralsadex.browser.model.data.web.AnalysisWebVideoBean
import com.ralsadex.browser.model.data.web.SubtitleBean
import com.ralsadex.common.mvvm.SingleMutableLiveData
import jsbridge.BridgeHandler
import jsbridge.JsBridge
import n3.q0_2
import id.Logger
import java.util.regex.Pattern

class WebVideoDetector : BridgeHandler {
    val videoPattern: Pattern = Pattern.compile("""\.(mp4|mp4v|mpv|m1v|m4v|mpg|mpg2|mpeg|xvid|webm|3gp|avi|mov|mkv|ogg|ogv|ogm|m3u8|mpd|ism(?:[vc]|/manifest)?)(?:[\?#]|$)""")
    val subtitlePattern: Pattern = Pattern.compile("""\.(vtt|srt|ttml|ass)(?:[\?#]|$)""")
    val videoData = SingleMutableLiveData<AnalysisWebVideoBean>()
    val subtitleData = SingleMutableLiveData<SubtitleBean>()
    /**
     * Matching is a plain substring test, so a URL is skipped if any of these strings appears
     * anywhere in it, query string included.
     */
    val blockedSites: List<String> by lazy {
        listOf(
            "dzen.ru",
            "messenger.com",
            "instagram.com",
            "tiktok.com",
            "facebook.com",
            "napchat.com",
            "twitter.com",
            "vk.com",
            "whatsapp.com"
        )
    }

    /**
     * postValue can be called from any thread; observers receive the bean on the main thread.
     */
    override fun postSubtitle(bean: SubtitleBean) {
        subtitleData.postValue(bean)
    }

    @WorkerThread
    fun detectMedia(
        pageTitle: String,
        mediaHeaders: Map<String, String>?,
        videoUrl: String?,
        webView: WebView?
    ) {
        if (BlankCheck.isBlank(videoUrl)) {
            return
        }
        // Skip URLs that belong to sites excluded from detection.
        blockedSites.forEach {
            if (videoUrl?.contains(it) == true) {
                return
            }
        }
        var type: String
        if (BlankCheck.isBlank(videoUrl)) {
            type = ""
        } else {
            try {
                val uri = Uri.parse(videoUrl)
                // Codes 0 to 3 map straight to streaming MIME types. Code 4 falls back to the
                // extension regex, and any other code gives an empty type.
                type = when (q0_2.N(uri)) {
                    0 -> "application/dash+xml"
                    1 -> "application/vnd.ms-sstr+xml"
                    2 -> "application/x-mpegURL"
                    3 -> "application/x-rtsp"
                    4 -> {
                        val matcher = videoPattern.matcher(
                            videoUrl?.lowercase().toString()
                        )
                        // Extensions the pattern accepts but the inner when does not list, such as
                        // webm or avi, produce an empty type.
                        if (matcher.find()) {
                            when (matcher.group(1)) {
                                "mp4", "mp4v" -> "video/mp4"
                                "mpd" -> "application/dash+xml"
                                "m3u8" -> "application/x-mpegURL"
                                "m4v" -> "video/mp4"
                                "mkv" -> "video/x-matroska"
                                else -> ""
                            }
                        } else {
                            ""
                        }
                    }
                    else -> ""
                }
            } catch (e: Exception) {
                // A parse or classification failure is logged and leaves the type empty rather
                // than aborting detection.
                e.printStackTrace()
                Logger.log("getVideoMimeType *** $e /n $videoUrl")
                type = ""
            }
        }
        // subtype is null when no subtitle extension matches; otherwise it holds a MIME string.
        // For example, subs.srt gives application/x-subrip, while ttml and ass share one generic
        // value.
        var subtype: String? = ""
        if (!BlankCheck.isBlank(videoUrl)) {
            val matcher =
                subtitlePattern.matcher(videoUrl?.lowercase().toString())
            if (matcher.find()) {
                subtype = when (matcher.group(1)) {
                    "vtt" -> "text/vtt"
                    "srt" -> "application/x-subrip"
                    "ttml", "ass" -> "video/subtitle"
                    else -> null
                }
            } else {
                subtype = null
            }
        }

        // Nothing is posted when webView is null. Otherwise the task runs later on the WebView's
        // UI thread.
        webView?.post(DetectTask(type, videoUrl, webView, mediaHeaders,
            this, pageTitle, subtype))
    }

    var bridge = JsBridge().apply {
        detector = this@WebVideoDetector
    }
}
