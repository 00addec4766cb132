/*
 * Reacts to each video the page reports. The first time a page URL is seen, it captures the page's
 * HTML through JavaScript, schedules any configured injection script, and requests player
 * recommendations. On every call it converts the info into an AnalysisWebVideoBean and merges it
 * into the activity's video list without duplicating URLs. If showDialog is set, it shows the
 * result dialog once. It then makes sure the floating entrance is visible. All state it reads and
 * writes lives on the activity, so calls are expected on the UI thread.
 */
package app.browse.callback

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ralsadex.browser.model.data.web.AnalysisWebVideoBean
import com.ralsadex.browser.model.data.web.WebVideoInfo
import com.ralsadex.browser.portal.browse.R
import com.ralsadex.ff.component.utils.common.ResourceUtils
import com.ralsadex.ff.component.utils.common.TrackUtils
import com.ralsadex.waterfall.overseas.ui.browse.BrowsePageActivity
import dialog.CommonDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import pg.o0_2
import state.GlobalState
import id.Logger
import id.SpUtils
import androidx.lifecycle.lifecycleScope

class WebVideoInfoHandler(private val activity: BrowsePageActivity) : (WebVideoInfo?) -> Unit {
    override fun invoke(it: WebVideoInfo?) {
        it?.let { webVideoInfo ->
            if (activity.visitedUrls.add(webVideoInfo.webUrl)) {
                // The script returns the document's inner HTML re-wrapped in html tags, and
                // VideoHtmlCallback receives the result.
                val html = "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
                activity.webView?.evaluateJavascript(
                    html,
                    VideoHtmlCallback(activity, webVideoInfo)
                )
                val url = activity.webView?.url
                val config = activity.injectConfig.value
                var scripts = ""
                if (!TextUtils.isEmpty(url)) {
                    for ((index, u) in config.urls.withIndex()) {
                        val _url = u.toString().trim()
                        if (url?.contains(_url) == true) {
                            Logger.log("**getWebInjectJs: ** ${config.scripts[index]}")
                            scripts = config.scripts[index]
                            break
                        }
                    }
                }
                if (!TextUtils.isEmpty(scripts)) {
                    // The script is loaded as a javascript: URL on the UI thread after 3000 ms. It
                    // is skipped when nothing matched.
                    activity.uiHandler().postDelayed({
                        activity.runOnUiThread {
                            activity.webView?.loadUrl("javascript:$scripts")
                        }
                    }, 3000)
                }

                activity.viewModel.getPlayerRecommendData(activity.webView?.url)
            }
            val bean = AnalysisWebVideoBean()
            // The current WebView URL overwrites webUrl after the visited check has already used
            // the reported value.
            webVideoInfo.webUrl = activity.webView?.url
            bean.url = webVideoInfo.videoUrl
            bean.duration = activity.viewModel.timeConversion(webVideoInfo.duration)
            bean.format = webVideoInfo.resolution
            bean.title = webVideoInfo.videoTitle
            bean.mimeType = webVideoInfo.videoType
            bean.headers = webVideoInfo.headers
            activity.videoList.add(bean)

            // Keep only the first entry for each video URL.
            activity.videoList.distinctBy {
                it.url
            }.toMutableList().also {
                // The de-duplicated copy exists before clearing, so the list is refilled in place
                // and other holders of videoList see the result.
                activity.videoList.clear()
                activity.videoList.addAll(it)
            }

            // showDialog is a one-shot flag. It is cleared below even when dialogBlocked prevents
            // showing, so a blocked dialog is not retried by later calls.
            if (activity.showDialog) {
                // The dialog is built once and reused. The positive button saves the no-remind
                // checkbox state, and the negative button only dismisses.
                if (activity.videoDialog == null) {
                    val view = LayoutInflater.from(activity).inflate(R.layout.layout_web_video_result, null)
                    val noRemindCheckBox = view.findViewById<CheckBox>(R.id.cb_no_remind)
                    val builder = CommonDialog.Builder(activity).setView(view)
                        .setPositiveButton(activity.getString(R.string.portal_browse_dialog_ok)) { dialog, which ->
                            activity.viewModel.saveVideoSetting(noRemindCheckBox.isChecked)
                        }
                        .setNegativeButton(activity.getString(R.string.portal_browser_btn_cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                    activity.videoDialog = builder.create()
                    val window = activity.videoDialog?.window
                    val params = window?.attributes
                    // Sizes the dialog from dimension resources and pins it to the top-end corner
                    // with equal x and y offsets.
                    params?.height = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_416)
                    params?.width = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_768)
                    params?.gravity = Gravity.TOP or Gravity.END
                    params?.x = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_64)
                    params?.y = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_64)

                    // The computed attributes are applied to activity.dialog's window, with
                    // background dimming turned off for it.
                    val window2 = activity.dialog?.window
                    window2?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window2?.attributes = params
                }
                if (!GlobalState.dialogBlocked) {
                    activity.videoDialog?.positiveButton?.requestFocus()
                    // The countdown runs only when the stored recommend preference
                    // video_count_down is exactly "1".
                    val setting = SpUtils.get(TrackUtils.getApp().applicationContext, "recommend")
                        .getString("video_count_down")
                    if ("1" == setting) {
                        // The holder is created before the coroutine starts, so the dismiss
                        // listener can cancel it later. Its element is only filled once the
                        // coroutine runs, so a dismissal before that cancels nothing.
                        val job = Ref.ObjectRef<Job>()
                        activity.videoDialog?.setOnDismissListener(DialogDismissListener(job))
                        activity.videoDialog?.positiveButton?.text =
                            activity.getString(R.string.portal_browse_dialog_ok) + " ( 3 )"
                        // Starts at 3 to match the " ( 3 )" suffix just written on the positive
                        // button.
                        activity.uiHandler().countDown = 3
                        activity.lifecycleScope.launch(o0_2.b_3) {
                            job.element = coroutineContext[Job]
                            activity.uiHandler().startUpdates()
                        }
                    }
                    activity.videoDialog?.show()
                }
                activity.showDialog = false
            }

            // The entrance button is created once and added to the container root, vertically
            // centred at the end edge. In right-to-left layouts it uses the mirrored drawable.
            if (activity.floatingEntrance == null) {
                activity.floatingEntrance = ImageView(activity)
                val floatingLayoutParams = RelativeLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.dimen_116), ResourceUtils.getDimensionPixelSize(R.dimen.dimen_96))
                floatingLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                floatingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                if (activity.layoutDirection.value == View.LAYOUT_DIRECTION_RTL) {
                    activity.floatingEntrance?.setImageResource(R.drawable.btn_videos_entrance_rtl)
                } else {
                    activity.floatingEntrance?.setImageResource(R.drawable.btn_videos_entrance)
                }
                activity.binding.portalBrowseWebContainerRoot
                    .addView(activity.floatingEntrance, floatingLayoutParams)
                activity.floatingEntrance?.setOnClickListener(BrowseClickListener(activity))
            }
            // Re-shown on every call, even if it was hidden before.
            activity.floatingEntrance?.visibility = View.VISIBLE
            activity.floatingEntrance?.visibility = View.VISIBLE
        }
    }
}
