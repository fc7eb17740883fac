package app.callbacks

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** Hears that a task failed. Kind 24: the document scanner could not start; the reason is logged. */
class FailureCallback(private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("FailureCallback", "task $kind failed: ${e.message}")
    }
}
