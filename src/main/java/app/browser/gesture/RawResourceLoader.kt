package app.browser.gesture

import H3.B_2
import H3.b_2
import H3.i_2
import H3.v_2
import H3.w_2
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.view.GestureDetector
import android.view.ViewConfiguration
import app.gesture.GestureListener
import app.web.WebGestureListener
import java.io.InputStream

/**
 * kind 0 passes this loader to b_2, and any other value asks multiFactory for an Int to
 * AssetFileDescriptor creator.
 */
class RawResourceLoader(
    private val context: Context,
    private val kind: Int
) : w_2, i_2 {

    /**
     * Always sets kind 2, so D takes the multiFactory branch.
     */
    constructor(context: Context, listener: GestureListener) : this(context, 2) {
        // Touch slop and detector are created but not kept
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, WebGestureListener(this, 1))
    }

    override fun a(): Class<*> = InputStream::class.java

    override fun D(multiFactory: B_2): v_2 {
        return when (kind) {
            0 -> {
                b_2(context, this)
            }
            else -> {
                val creator = multiFactory.a(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                b_2(context, creator)
            }
        }
    }

    override fun b(resources: Resources, resId: Int, theme: Resources.Theme?): Any? {
        // The theme is ignored, and the caller must release the stream through c.
        return resources.openRawResource(resId)
    }

    override fun c(resource: Any?) {
        (resource as InputStream).close()
    }
}
