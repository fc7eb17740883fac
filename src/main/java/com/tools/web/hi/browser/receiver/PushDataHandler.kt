package com.tools.web.hi.browser.receiver

import push.PushCheckCoroutine

/** A data message from FCM wakes the app to run the same push check as the periodic one. */
object PushDataHandler {
    suspend fun handle(data: Map<String, String>) {
        PushCheckCoroutine().run()
    }
}
