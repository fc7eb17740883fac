package audiocompat

import android.media.AudioAttributes

/** AudioAttributes.Builder calls that exist from API 29. */
object AudioAttributesApi29 {
    /** Lets any app capture the audio played with these attributes. */
    @JvmStatic
    fun setAllowedCapturePolicy(builder: AudioAttributes.Builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
    }
}
