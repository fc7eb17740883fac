package support

/** Something a [calls.Caller] is matched against. */
interface Target
