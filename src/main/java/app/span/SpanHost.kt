package app.span

/** The dependency a single component provider is built around. */
interface SpanHost
