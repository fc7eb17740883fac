package com.tools.web.hi.browser.db

import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/** Runs [block] on a worker thread and waits for it: the database is not to be used on the main (test) thread. */
fun <T> offMain(block: () -> T): T {
    val executor = Executors.newSingleThreadExecutor()
    try {
        return executor.submit(block).get()
    } catch (e: ExecutionException) {
        throw e.cause!!
    } finally {
        executor.shutdown()
    }
}
