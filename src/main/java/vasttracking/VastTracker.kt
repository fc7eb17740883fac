package vasttracking

import com.tp.vast.VastVideoConfig
import java.util.WeakHashMap

/** Counts the clicks on each video ad. */
class VastTracker private constructor() {

    private val clicks = WeakHashMap<VastVideoConfig, Int>()

    companion object {
        private val instance = VastTracker()

        @JvmStatic
        fun getInstance(): VastTracker = instance

        /** Counts one click on [config]; a null config is not counted. */
        @JvmStatic
        fun recordClick(config: VastVideoConfig?) {
            if (config == null) return
            synchronized(instance.clicks) { instance.clicks[config] = (instance.clicks[config] ?: 0) + 1 }
        }
    }
}
