package ads.mediation

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/**
 * The mediation's placements as the adapter factory reads them: [config] is null until
 * [AdConfigLoadTask] has read them ([loaded]); [fetchJob] is the read under way.
 */
object AdConfigRepository {
    /** The same object under the name the Java callers use. */
    @JvmField val instance = this

    @JvmField val loaded = AtomicBoolean(false)
    @JvmField var fetchJob: Job? = null
    @Volatile @JvmField var config: AdConfigStore? = null
}

/** Reads the stored placements into [AdConfigRepository.config]. */
class AdConfigLoadTask(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = AdConfigStore()
        store.refresh(context, true)
        AdConfigRepository.config = store
        AdConfigRepository.loaded.set(true)
    }
}
