/*
 * Cancels the coroutine job stored in the shared reference when the dialog closes, and does
 * nothing while the reference is still empty.
 */
package app.browse.callback

import android.content.DialogInterface
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class DialogDismissListener(val job: Ref.ObjectRef<Job>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        job.element?.cancel()
    }
}
