package app.runnable

/** A value a [app.lambda.MappingLambda] produced. */
interface MappedValue
