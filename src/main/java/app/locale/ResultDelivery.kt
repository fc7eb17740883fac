package app.locale

import kotlinx.coroutines.CoroutineScope

/** Hands success, the built overlay blocks and the OCR blocks they came from to [callback]. */
class ResultDelivery(
    private val callback: Function3<Any?, Any?, Any?, Any?>,
    private val blocks: List<TranslatedBlock>,
    private val source: List<*>,
    private val extra: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(true, blocks, source)
    }
}
