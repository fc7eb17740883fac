package app.browser.gesture

import android.content.Context
import android.content.res.Resources
import android.view.GestureDetector
import android.view.GestureDetector.OnGestureListener as GestureListener
import android.view.ViewConfiguration
import app.web.WebGestureListener
import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceUriLoader
import java.io.InputStream

/**
 * kind 0 loads raw resources by their id as streams (Glide's direct resource loader), and any
 * other value loads resource addresses through the multiFactory's Int to AssetFileDescriptor loader.
 */
class RawResourceLoader(
    private val context: Context,
    private val kind: Int
) : ModelLoaderFactory<Any, Any> {

    /**
     * Always sets kind 2, so build takes the multiFactory branch.
     */
    constructor(context: Context, listener: GestureListener) : this(context, 2) {
        // Touch slop and detector are created but not kept
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, WebGestureListener(this, 1))
    }

    fun a(): Class<*> = InputStream::class.java

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return when (kind) {
            0 -> {
                DirectResourceLoader.inputStreamFactory(context).build(multiFactory)
            }
            else -> {
                ResourceUriLoader.newAssetFileDescriptorFactory(context).build(multiFactory)
            }
        } as ModelLoader<Any, Any>
    }

    override fun teardown() {}

    fun b(resources: Resources, resId: Int, theme: Resources.Theme?): Any? {
        // The theme is ignored, and the caller must release the stream through c.
        return resources.openRawResource(resId)
    }

    fun c(resource: Any?) {
        (resource as InputStream).close()
    }
}
