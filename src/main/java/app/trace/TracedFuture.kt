package app.trace

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import com.google.common.util.concurrent.ListenableFuture

/** An operation run in the background: its state as it goes ([getState]) and its result. */
class TracedFuture(
    private val state: MutableLiveData<Operation.State>,
    private val result: ListenableFuture<Operation.State.SUCCESS>,
) : Operation {

    override fun getState(): LiveData<Operation.State> = state

    override fun getResult(): ListenableFuture<Operation.State.SUCCESS> = result

    companion object {
        /** The state an operation starts in, before it has run. */
        @JvmField
        val ERROR_VALUE: Operation.State = Operation.IN_PROGRESS
    }
}
