/*
 * Waits 500 ms, then references AppInitializer, which runs that object's initializer if it has not
 * run yet.
 */
package app.bootstrap

import app.browser.ads.AppInitializer
import kotlinx.coroutines.delay

/**
 * 延迟 500 毫秒后访问 AppInitializer
 */
suspend fun shortDelayJob() {
    delay(500L)
    AppInitializer
}
