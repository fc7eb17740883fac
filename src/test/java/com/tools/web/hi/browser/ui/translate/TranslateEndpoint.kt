package com.tools.web.hi.browser.ui.translate

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.locale.TranslateManager
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.util.Collections

/**
 * The translate_a endpoint on loopback: answers every request with [body] and keeps each request's
 * query. TranslateManager's endpoint list (the hosts the app picks from) is pointed at it.
 */
class TranslateEndpoint(private val body: (Map<String, String>) -> String) : AutoCloseable {
    val queries: MutableList<Map<String, String>> = Collections.synchronizedList(ArrayList())
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val saved = ArrayList(TranslateManager.endpoints)

    init {
        server.createContext("/translate_a/t") { exchange ->
            val query = exchange.requestURI.rawQuery.split("&").associate {
                val eq = it.indexOf('=')
                it.substring(0, eq) to URLDecoder.decode(it.substring(eq + 1), "UTF-8")
            }
            queries.add(query)
            val bytes = body(query).toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        connectNetwork()
        val url = "http://127.0.0.1:${server.address.port}"
        for (i in TranslateManager.endpoints.indices) TranslateManager.endpoints[i] = url
    }

    override fun close() {
        server.stop(0)
        TranslateManager.endpoints.clear()
        TranslateManager.endpoints.addAll(saved)
    }
}

/** The device's network: the default network is up with internet, as the app checks before it translates. */
fun connectNetwork() {
    val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Lets the main looper run while background work goes on, until [done] or [millis] pass. */
fun idleUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
        Thread.sleep(50)
    }
    return done()
}
