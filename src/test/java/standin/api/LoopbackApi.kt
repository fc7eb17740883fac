package standin.api

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf

/**
 * One stand-in server for the test JVM (the app's client keeps the base URL it is first built
 * with), and the data its answers come from, which each test gives for its paths.
 */
object LoopbackApi {
    private val data = JsonObject()
    private var server: ApiStandIn? = null

    /** The paths the stand-in has received. */
    val received: List<String> get() = server?.let { synchronized(it) { ArrayList(it.received) } } ?: emptyList()

    fun give(path: String, json: String) {
        if (server == null && System.getProperty("api.base.url") == null) {
            server = ApiStandIn(data).also { System.setProperty("api.base.url", it.start()) }
        }
        data.add(path, JsonParser.parseString(json))
    }

    /**
     * The app's download engine is a process-wide single instance that its start installs once and
     * refuses a second time; each test starts the app anew in this JVM, so a test ends by clearing it.
     */
    fun afterTest() = com.tools.web.hi.browser.AppProcess.end()

    /** Runs [block] while the stand-in holds back its answers: a call made meanwhile is answered after it. */
    fun <T> holdingAnswers(block: () -> T): T = synchronized(server!!) { block() }

    /** Runs the main looper until [done] holds, for at most 15 s. */
    fun await(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }
}
