package app.holder

import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import app.guide.GuideState
import com.getkeepsafe.taptargetview.TapTargetView
import kotlin.jvm.internal.Ref

/**
 * The codecs a player has open and the loudness controller they are offered to; [target] holds
 * the animator a listener last started.
 * Built with an action, a screen and a holder, it is the listener of a tap-target guide on that
 * screen instead: a tap on the target closes the guide and runs [action]; once the guide is gone,
 * the lifecycle observer in [observerRef] leaves the screen and the guide is forgotten.
 */
class CodecCallbacks : TapTargetView.Listener {
    @JvmField var target: Any? = null
    @JvmField var loudnessController: Any? = null
    @JvmField val codecs = HashSet<MediaCodec>()
    @JvmField var action: (() -> Any?)? = null
    @JvmField var activity: FragmentActivity? = null
    @JvmField var observerRef: Ref.ObjectRef<Any?>? = null

    constructor() : super()

    constructor(action: () -> Any?, activity: FragmentActivity, observerRef: Ref.ObjectRef<Any?>) : super() {
        this.action = action
        this.activity = activity
        this.observerRef = observerRef
    }

    fun removeCodec(codec: MediaCodec) {
        if (codecs.remove(codec) && Build.VERSION.SDK_INT >= 35) {
            (loudnessController as LoudnessCodecController?)?.removeMediaCodec(codec)
        }
    }

    override fun onTargetClick(view: TapTargetView) {
        super.onTargetClick(view)
        action?.invoke()
    }

    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
        (observerRef?.element as LifecycleObserver?)?.let { activity?.lifecycle?.removeObserver(it) }
        observerRef?.element = null
        if (GuideState.currentGuide === view) GuideState.currentGuide = null
    }
}
