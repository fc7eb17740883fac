package app.options

/** How strongly a request option overrides one set before it. */
enum class Priority {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
