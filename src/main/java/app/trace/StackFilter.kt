package app.trace

/** The trimming stage applied last, when the others left the trace too long. */
interface StackFilter : TraceTrimmer
