/*
 * Checks how ResponseResumeCallback resumes a waiting coroutine for each case number. Case 0 gives
 * the body, throws HttpException on an error response and NullPointerException on a null body;
 * case 1 gives the Response itself and throws on an error; case 2 gives Unit even for an error.
 * The await helper wraps the caller's continuation in a Callback, lets ResponseResumeCallback
 * resume it, and hands back its result through runBlocking.
 */
package app.http

import app.coroutines.Callback
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** How a server call's response resumes the caller waiting on it (the Retrofit awaits). */
@RunWith(RobolectricTestRunner::class)
class ResponseResumeCallbackTest {

    /** Suspends the way AwaitResponseCollector does and hands [response] to case [kind]. */
    private fun await(kind: Int, response: Response<*>): Any? = runBlocking {
        // The lambda's return value is the coroutine's result: either a value given straight back
        // or the suspension marker, after which runBlocking waits for the resume.
        suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
            val continuation = Callback(1, uCont.intercepted())
            // Cancellability is set up before the resume, in the order a real await uses.
            continuation.initCancellability()
            ResponseResumeCallback(continuation, kind).invoke(response)
            // The resume has already run by this point, so getResult reports what invoke resumed
            // with, or the exception it carried.
            continuation.getResult()
        }
    }

    @Test
    fun bodyOrResponseOnSuccess_failureOnAnErrorOrAMissingBody() {
        assertEquals("ok", await(0, Response.success("ok")))
        val error = Response.error<String>(500, "down".toResponseBody(null))
        // The thrown HttpException carries the error response's status code: 500 here.
        assertEquals(500, assertThrows(HttpException::class.java) { await(0, error) }.code())
        assertThrows(NullPointerException::class.java) { await(0, Response.success<String>(null)) }

        // A successful response with no body: case 1 hands back this same object rather than its
        // body.
        val empty = Response.success<String>(null)
        assertSame(empty, await(1, empty))
        assertThrows(HttpException::class.java) { await(1, error) }
        // Case 2 ignores the response's status and always resumes with Unit.
        assertEquals(Unit, await(2, error))
    }
}
