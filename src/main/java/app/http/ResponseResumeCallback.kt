package app.http

import app.api.ParsedResponse
import retrofit2.HttpException as ResponseException
import app.coroutines.Callback
import app.result.ResultUtils

// Resumes the suspended continuation with a value derived from the response.
//   caseIndex:
//     0 -> the body, or a failure if the response is unsuccessful or has no body
//     1 -> the response itself, or a failure if it is unsuccessful
//     2 -> Unit
//     otherwise -> the value as given
class ResponseResumeCallback(
    private val continuation: Callback,
    private val caseIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val next: Any? = value
        val result: Any? = when (caseIndex) {
            0 -> {
                val parsed = next as ParsedResponse
                try {
                    if (!parsed.raw().isSuccessful) {
                        throw ResponseException(parsed)
                    }
                    // A successful response with a null body still resumes as a failure.
                    parsed.body() ?: throw NullPointerException("Response body is null: $parsed")
                } catch (t: Throwable) {
                    // Errors become a failure value and are not thrown, so the continuation is
                    // resumed exactly once either way.
                    ResultUtils.createFailure(t)
                }
            }
            1 -> {
                val parsed = next as ParsedResponse
                try {
                    if (!parsed.raw().isSuccessful) {
                        throw ResponseException(parsed)
                    }
                    parsed
                } catch (t: Throwable) {
                    ResultUtils.createFailure(t)
                }
            }
            // Case 2 discards the response and resumes with Unit.
            2 -> Unit
            else -> value
        }
        val failure = ResultUtils.exceptionOrNull(result)
        continuation.resumeWith(if (failure != null) Result.failure(failure) else Result.success(result))
    }
}
