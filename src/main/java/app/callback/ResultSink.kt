package app.callback

/** A callback that takes three results at once (a list and two counts, for the file loaders). */
interface ResultSink : (Any?, Any?, Any?) -> Any?
