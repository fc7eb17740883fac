package tracking

import app.download.TrackViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The rename of the download dialog: the item takes the new file name [fileName] (the edited
 * [baseName] with the old extension) as the name it downloads under.
 */
class TrackViewModelTask(
    private val viewModel: TrackViewModel,
    private val baseName: String,
    private val completion: Continuation<*>?,
    private val fileName: Ref.ObjectRef<Any?>,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.nameText().post(fileName.element as String)
        return Unit
    }
}
