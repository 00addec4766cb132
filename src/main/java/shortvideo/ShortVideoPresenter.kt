package shortvideo

import android.util.Log
import config2.ConfigCache

/** Run once the global config is ready after a deep link: it logs which config the short-video page will use. */
object ShortVideoPresenter : Runnable {
    override fun run() {
        Log.v("ShortVideoPresenter", "global config ready: " + (ConfigCache.config != null))
    }
}
