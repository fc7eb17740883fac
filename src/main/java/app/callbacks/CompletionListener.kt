package app.callbacks

import app.text.TextBindingAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The end of a task chain chosen by [kind]. Kind 3: a live config update was activated; the
 * outcome (whether new values became active, or the failure) is traced.
 */
class CompletionListener(private val kind: Int) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        TextBindingAdapter.trace(if (task.isSuccessful) task.result else task.exception)
    }
}
