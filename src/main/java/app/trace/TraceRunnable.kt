package app.trace

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import java.util.concurrent.Executor

/**
 * Runs [block] on [executor] inside the trace section [label]; the operation's [state] and the
 * future it completes tell whether it succeeded or failed.
 */
class TraceRunnable(
    private val executor: Executor,
    private val tracer: Tracer,
    private val label: String,
    private val block: () -> Unit,
    private val state: MutableLiveData<Operation.State>,
) : CallbackToFutureAdapter.Resolver<Operation.State.SUCCESS> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Operation.State.SUCCESS>): Any {
        executor.execute {
            val traced = tracer.isEnabled()
            if (traced) tracer.beginSection(label)
            try {
                block()
                state.postValue(Operation.SUCCESS)
                completer.set(Operation.SUCCESS)
            } catch (t: Throwable) {
                state.postValue(Operation.State.FAILURE(t))
                completer.setException(t)
            } finally {
                if (traced) tracer.endSection()
            }
        }
        return label
    }
}
