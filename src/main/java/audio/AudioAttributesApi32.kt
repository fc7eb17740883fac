package audio

import android.media.AudioAttributes

/** AudioAttributes.Builder calls that exist from API 32. */
object AudioAttributesApi32 {
    @JvmStatic
    fun setSpatializationBehavior(builder: AudioAttributes.Builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
    }

    /** The content is not already spatialized. */
    @JvmStatic
    fun setContentSpatialized(builder: AudioAttributes.Builder) {
        builder.setIsContentSpatialized(false)
    }
}
