package app.util

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Finds the views a binding holds under a root (the root itself does not count), and runs
 * scripts in a web page for their result.
 */
object ViewFinder {

    /** The first descendant of [root] with [id], searched child by child, or null. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View?): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun findChild(id: Int, root: View?): View? = findChildViewById(id, root)

    @JvmStatic
    fun findChildById(id: Int, root: View?): View? = findChildViewById(id, root)

    @JvmStatic
    fun findView(id: Int, root: View?): View? = findChildViewById(id, root)

    /** Like [findChildViewById], but a missing view is an error naming its id. */
    @JvmStatic
    fun findRequiredView(id: Int, root: View): View =
        findChildViewById(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /** Runs [script] in the page on the main thread and returns its result as JSON text. */
    @JvmStatic
    suspend fun evaluateJs(webView: WebView, script: String): String = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { c ->
            webView.evaluateJavascript(script) { result -> if (c.isActive) c.resume(result ?: "null") }
        }
    }

    @JvmStatic
    suspend fun evaluateJavascript(webView: WebView, script: String): String = evaluateJs(webView, script)

    /**
     * Puts the events of [dao]'s report table that a run left marked as in flight back to waiting
     * (status 0), so the next report run sends them again.
     */
    @JvmStatic
    fun process(dao: app.data.ScheduledCanceller) {
        app.db.DbExecutor.run(dao.primary as com.tools.web.hi.browser.db.RensaTro_Impl, false, true, app.data.DatabaseQuery(9))
    }
}
