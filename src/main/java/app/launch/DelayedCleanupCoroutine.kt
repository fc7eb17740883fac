/*
 * Suspends for one second, then calls AdManager.cleanup().
 */
package app.launch

import app.ads2.AdManager
import kotlinx.coroutines.delay

/**
 * 延期清理协程
 * 延迟1000ms后调用广告管理器
 */
class DelayedCleanupCoroutine {

    suspend fun execute() {
        delay(1000)
        AdManager.cleanup()
    }
}
