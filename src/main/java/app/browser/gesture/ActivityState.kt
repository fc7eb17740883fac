package app.browser.gesture

/** Builds the decoder for one kind of source from the shared [ActionType] registry. */
interface ActivityState {
    fun applyActionToCache(cacheOperation: ActionType): StreamDecoder
}

/** A decoder that turns a source model into data. */
interface StreamDecoder

/** The model class of a stream source, used as the registry key. */
class StreamSource

/** Registry of decoders by model and data class. */
class ActionType {
    private val decoders = HashMap<Pair<Class<*>, Class<*>>, StreamDecoder>()

    fun register(model: Class<*>, data: Class<*>, decoder: StreamDecoder) {
        decoders[model to data] = decoder
    }

    fun resolve(model: Class<*>, data: Class<*>): StreamDecoder? = decoders[model to data]
}

/** A decoder that hands its source on to [delegate]; [kind] says which source it reads. */
class History(@JvmField val delegate: StreamDecoder?, @JvmField val kind: Int) : StreamDecoder
