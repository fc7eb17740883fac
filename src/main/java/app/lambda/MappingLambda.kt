package app.lambda

/** A one-argument mapping. */
fun interface MappingLambda {
    operator fun invoke(o: Any?): Any?
}
