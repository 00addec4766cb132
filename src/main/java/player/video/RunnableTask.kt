/*
 * Runs one of two jobs chosen by the kind number given at construction, with target and payload
 * cast to the types that job expects. Kind 0 logs a language change failure and hands the message
 * to the wrapper's listener. Any other kind fetches privacy and terms data over HTTP, parses it
 * and reports the result, or null, through the web fragment reached from the callback's listener.
 */
package player.video

import app.http.HttpClientUtils
import com.ralsadex.database.impl.file.ColumnsFileSubscriber
import com.ralsadex.waterfall.overseas.bean.PrivacyAndTerms
import com.ralsadex.waterfall.overseas.ui.web.WebFragment
import kotlin.jvm.internal.Ref
import privacy.listeners.ResultCallback
import te.ResultBase
import helper.JsonParser
import java.io.IOException
import java.net.HttpURLConnection

class RunnableTask(private val target: Any, private val payload: Any, private val kind: Int) :
    Runnable {

    override fun run() {
        // If kind is paired with a target or payload of another type, the run fails with a
        // ClassCastException at the cast, not at construction.
        when (kind) {
            0 -> {
                val instance = target as AudioWrapper
                val errorTextRef = payload as Ref.ObjectRef<String>
                android.util.Log.println(android.util.Log.ERROR, "TTelroVex_" + instance.tag, errorTextRef.element!!)
                instance.listener?.onLanguageChangeFail(errorTextRef.element!!)
            }
            else -> {
                val instance: ResultBase = target as ResultCallback
                val languageRequestUrl = payload as String
                val response = HttpClientUtils.executeGet(languageRequestUrl)
                var termsResult: PrivacyAndTerms? = null
                // Only a 200 reply is parsed; an empty body or an IOException while reading leaves
                // termsResult null, and the fragment is still notified, with null.
                if (response != null && response.code == HttpURLConnection.HTTP_OK) {
                    if (response.body != null) {
                        try {
                            termsResult = JsonParser.fromJson(
                                response.body!!.string(),
                                PrivacyAndTerms::class.java
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    instance.listener?.let {
                        ((it as ColumnsFileSubscriber).manager as WebFragment<*>).termsAndPrivacyResultNotify(termsResult)
                    }
                } else {
                    response?.close()
                    instance.listener?.let {
                        ((it as ColumnsFileSubscriber).manager as WebFragment<*>).termsAndPrivacyResultNotify(null)
                    }
                }
                // Reset after both the success and the failure outcome, once the listener has been
                // notified.
                instance.isRequesting = false
            }
        }
    }
}
