package app.core

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableOptionsBundle

/**
 * The options matcher of [TaggedWrapper.createAndListen] (kind 0): each camera request option that
 * the source config holds is copied, with its priority, into the wrapper's options bundle.
 */
class TaggedCallback(
    @JvmField val kind: Int,
    private val wrapper: TaggedWrapper,
    private val config: Config,
) : Config.OptionMatcher {
    override fun onOptionMatched(option: Config.Option<*>): Boolean {
        @Suppress("UNCHECKED_CAST")
        val key = option as Config.Option<Any?>
        (wrapper.target as MutableOptionsBundle).insertOption(key, config.getOptionPriority(key), config.retrieveOption(key))
        return true
    }
}
