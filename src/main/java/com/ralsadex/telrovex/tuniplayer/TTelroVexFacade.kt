/*
 * Forwards a named event and value to an optional MonitorLogger held in player. It first writes
 * the calling thread's stack to logcat, but only when both the config debug flag and StackPrinter
 * are on. Nothing is reported until player is assigned.
 */
package com.ralsadex.telrovex.tuniplayer

import android.util.Log
import monitor.MonitorLogger
import tools.StackPrinter

internal class TTelroVexFacade {
    var player: MonitorLogger? = null

    init {
        if (!TUniConfig.getInstance().debug) {
            TUniConfig.getInstance()
        }
    }

    fun logStackTrace(key: String) {
        if (TUniConfig.getInstance().debug && StackPrinter.enabled) {
            val stacks = Thread.currentThread().stackTrace
            if (stacks != null) {
                for (element in stacks) {
                    if (element != null) {
                        Log.v("UniPrintStack_$key", element.toString())
                    }
                }
            }
        }
    }

    fun dispatchEvent(method: String, value: String, monitor: HashMap<String, String>?) {
        logStackTrace("$method _ $value")
        if (player == null) {
            return
        }
        // An empty map is passed on as null, so report never receives an empty map.
        val monitorFinal: HashMap<String, String>? = monitor?.takeIf { it.isNotEmpty() }
        player?.report(method, value, monitorFinal)
    }
}
