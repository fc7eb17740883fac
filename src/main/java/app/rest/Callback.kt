package app.rest

/** Told how a [Request] ended: with its parsed response or with the error that stopped it. */
interface Callback {
    fun onSuccess(request: Request?, response: ParsedResponse?)
    fun onError(request: Request?, error: Throwable)
}
