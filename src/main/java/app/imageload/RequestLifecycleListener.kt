package app.imageload

import androidx.lifecycle.Lifecycle
import app.holder.MultiHolder
import com.bumptech.glide.manager.LifecycleListener

/** Forgets the request manager kept for [lifecycle] once that lifecycle is destroyed. */
class RequestLifecycleListener(private val holder: MultiHolder, private val lifecycle: Lifecycle?) : LifecycleListener {
    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {
        @Suppress("UNCHECKED_CAST")
        (holder.holderCreator as HashMap<Any?, Any?>).remove(lifecycle)
    }
}
