package u7

/**
 * Stand-in for Firebase sessions' stored session data under its shrunk name (firebase-sessions is
 * not served): the session id read from its data store, null when none is stored.
 */
data class w_2(val sessionId: String?)
